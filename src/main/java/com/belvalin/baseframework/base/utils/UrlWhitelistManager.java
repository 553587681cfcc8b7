/*
 * Keeps one shared list of allowed URL patterns and reports whether a URL matches any of them.
 * Callers get the single instance from getInstance and fill the list with initWhitelist or
 * addToWhitelist. They then call isUrlInWhitelist, which parses the URL and tests each entry in
 * list order: the full URL, the host, a "*." suffix and a host-plus-path prefix.
 */
package com.belvalin.baseframework.base.utils;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UrlWhitelistManager {
    /**
     * Volatile so that a thread which sees a non-null instance also sees its finished list, which
     * the double-checked lock in getInstance relies on.
     */
    private static volatile UrlWhitelistManager sInstance;
    private final List<String> mWhitelist;

    private UrlWhitelistManager() {
        mWhitelist = new ArrayList<>();
    }

    public static UrlWhitelistManager getInstance() {
        if (sInstance == null) {
            synchronized (UrlWhitelistManager.class) {
                if (sInstance == null) {
                    sInstance = new UrlWhitelistManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化白名单
     */
    public void initWhitelist(List<String> whitelist) {
        // A null or empty argument keeps the current entries instead of clearing them.
        if (null == whitelist || whitelist.isEmpty()) {
            return;
        }

        mWhitelist.clear();
        mWhitelist.addAll(whitelist);
    }

    /**
     * 添加白名单
     */
    public void addToWhitelist(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Exact string comparison keeps duplicates out, so "a.com" and "A.com" count as two
        // entries.
        if (!mWhitelist.contains(url)) {
            mWhitelist.add(url);
        }
    }

    /**
     * 判断URL是否在白名单中
     *
     * <pre>
     *     规则：
     *     1. 完整URL匹配
     *     2. 域名/ip匹配
     *     3. 通配符匹配
     *     4. 域名+路径前缀匹配
     * </pre>
     */
    public boolean isUrlInWhitelist(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (mWhitelist.isEmpty()) {
            return false;
        }

        try {
            URL u = new URL(url);
            String host = u.getHost();
            String path = u.getPath();
            String urlString = u.toString();
            for (String uString : mWhitelist) {
                if (TextUtils.isEmpty(uString)) {
                    continue;
                }

                if (urlString.equals(uString)) {
                    return true;
                }
                if (host.equals(uString)) {
                    return true;
                }
                // "*.example" 只匹配子域名，保留前导点
                if (uString.startsWith("*.") && host.endsWith(uString.substring(1))) {
                    return true;
                }
                int slash = uString.indexOf('/');
                if (slash > 0 && host.equals(uString.substring(0, slash))
                        && path.startsWith(uString.substring(slash))) {
                    return true;
                }
            }
            return false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
