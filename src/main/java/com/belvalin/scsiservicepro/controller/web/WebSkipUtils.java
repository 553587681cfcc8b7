/*
 * Opens CommonWebActivity for a web link, passing the title and link (and optionally a share link)
 * as intent extras. Links that start with the signature-page prefix get the user token and app
 * version appended as plain query parameters. Every other link has its query parameters collected
 * into a sorted map, serialized to JSON, RSA-encrypted with the server public key and
 * Base64-encoded. That result is then wrapped with a timestamp and signature into a JSON string
 * that replaces the link. The object overload first extracts a title and URL from a menu, banner
 * or service entity, adds the token and area code, and then goes through that path.
 */
package com.belvalin.scsiservicepro.controller.web;

import android.content.Context;
import android.content.Intent;

import com.apache.commons.codec.binary.Base64;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.DateUtil;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.scsiservicepro.common.data.KeyConstants;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.presenter.ParamsBuilder;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @Description : Method 通过封装的WebSkipUtils中的静态方法 enter() 来实现跳转
 */
public class WebSkipUtils {

    /**
     * @param context 上下文
     * @param title   标题
     * @param link    网页链接
     */
    public static void enter(Context context, String title, String link) {
        // The timestamp is taken before the branch but is only used in the encrypted branch.
        String timestamp = DateUtil.getTimestamp();
        String link1;
        //签名页链接直接拼接token与版本号
        if (link.startsWith("https://sign.example/app/h5/signature/toSignPage?random=")) {
            if (link.contains("?")) {
                link1 = link + "&" + "token" + "=" + LocalData.getUserToken(context) + "&appVersion=" + AppUtil.getAppVersionName();
            } else {
                link1 = link + "?" + "token" + "=" + LocalData.getUserToken(context) + "&appVersion=" + AppUtil.getAppVersionName();
            }
        } else {
            //从?后开始切割
            String tmp = link.substring(link.lastIndexOf("?") + 1);
            String temps[] = tmp.split("&");
            SortedMap<Object, Object> publicMap = new TreeMap<Object, Object>();
            for (int i = 0; i < temps.length; i++) {
                String temp = temps[i];
                int index = temp.indexOf("=");
                // Segments without "=" are dropped. Only the first "=" splits a segment, so
                // "k=a=b" maps k to "a=b", and a repeated key keeps its last value.
                if (index < 0) {
                    continue;
                }
                //key
                String key = temp.substring(0, index);
                String value = temp.substring(index + 1);
                publicMap.put(key, value);
            }
            // TreeMap orders the keys, so both "x=1&y=2" and "y=2&x=1" serialize as
            // {"x":"1","y":"2"}.
            String content = new Gson().toJson(publicMap);
            byte[] enStr = RSAUtils.encrypt(RSAUtils.parsePublicKey(KeyConstants.SERVER_PUBLIC_KEY), content.getBytes());
            String encodeStr = Base64.encodeBase64String(enStr);
            SortedMap<String, Object> params = new TreeMap<>();
            params.put("params", encodeStr);
            params.put("timestamp", timestamp);
            // The sign is built while params holds only "params" and "timestamp", so it does not
            // cover itself.
            params.put("sign", ParamsBuilder.buildSignData(params));
            link1 = new GsonBuilder().disableHtmlEscaping().create().toJson(params);

        }
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        // In the encrypted branch this extra carries the JSON object rather than a URL.
        intent.putExtra("link", link1);
        context.startActivity(intent);
    }

    /**
     * @param context 上下文
     * @param title   标题
     * @param link    网页链接
     * @param share   分享链接
     */
    public static void enter(Context context, String title, String link, String share) {
        // Follows the same steps as the three-argument overload; the only difference is the added
        // "shareLink" extra.
        String timestamp = DateUtil.getTimestamp();
        String link1;
        //签名页链接直接拼接token与版本号
        if (link.startsWith("https://sign.example/app/h5/signature/toSignPage?random=")) {
            if (link.contains("?")) {
                link1 = link + "&" + "token" + "=" + LocalData.getUserToken(context) + "&appVersion=" + AppUtil.getAppVersionName();
            } else {
                link1 = link + "?" + "token" + "=" + LocalData.getUserToken(context) + "&appVersion=" + AppUtil.getAppVersionName();
            }
        } else {
            //从?后开始切割
            String tmp = link.substring(link.lastIndexOf("?") + 1);
            String temps[] = tmp.split("&");
            SortedMap<Object, Object> publicMap = new TreeMap<Object, Object>();
            for (int i = 0; i < temps.length; i++) {
                String temp = temps[i];
                int index = temp.indexOf("=");
                if (index < 0) {
                    continue;
                }
                //key
                String key = temp.substring(0, index);
                String value = temp.substring(index + 1);
                publicMap.put(key, value);
            }
            String content = new Gson().toJson(publicMap);
            byte[] enStr = RSAUtils.encrypt(RSAUtils.parsePublicKey(KeyConstants.SERVER_PUBLIC_KEY), content.getBytes());
            String encodeStr = Base64.encodeBase64String(enStr);
            SortedMap<String, Object> params = new TreeMap<>();
            params.put("params", encodeStr);
            params.put("timestamp", timestamp);
            params.put("sign", ParamsBuilder.buildSignData(params));
            link1 = new GsonBuilder().disableHtmlEscaping().create().toJson(params);

        }
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link1);
        intent.putExtra("shareLink", share);
        context.startActivity(intent);
    }

    /**
     * @param title 标题
     * @param link  网页链接
     */
    public static void enter(String title, String link) {
        // Uses the application context and passes the link unchanged, with no token and no
        // encryption.
        Intent intent = new Intent(AppContext.getInstance(), CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        // Starting an activity from a non-activity context requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * @param context  上下文
     * @param object   菜单、横幅、服务实体或链接字符串
     * @param cityCode 区域编码
     */
    public static void enter(Context context, Object object, String cityCode) {
        String title = "";
        String link = "";
        // Each supported entity supplies its own title and URL getters; ServiceEntity uses its
        // event name as the title.
        if (object instanceof CommonServiceMenu) {
            title = ((CommonServiceMenu) object).getName();
            link = ((CommonServiceMenu) object).getUrl();
        } else if (object instanceof BannerEntity) {
            title = ((BannerEntity) object).getTitle();
            link = ((BannerEntity) object).getUrl();
        } else if (object instanceof BusinessMenuItem) {
            title = ((BusinessMenuItem) object).getName();
            link = ((BusinessMenuItem) object).getUrl();
        } else if (object instanceof MultiServiceEntity.ServiceEntity) {
            title = ((MultiServiceEntity.ServiceEntity) object).getEventName();
            link = ((MultiServiceEntity.ServiceEntity) object).getUrl();
        } else {
            // Anything else must be a String, or this cast throws ClassCastException; a plain
            // string gets an empty title.
            link = (String) object;
            title = "";
        }
        // For example, "a?x=1" with token T and city code C becomes "a?x=1&token=T&areaCode=C"; a
        // null link fails at contains.
        StringBuilder strLink = new StringBuilder()
                .append(link)
                .append(link.contains("?") ? "&token=" : "?token=")
                .append(LocalData.getUserToken(context))
                .append("&areaCode=")
                .append(cityCode);

        // Goes through the first overload, so for non-signature links the token and areaCode end
        // up inside the encrypted parameter map.
        enter(context, title, strLink.toString());
    }

}
