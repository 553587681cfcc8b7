/*
 * Shows the news page inside a web view and keeps a small title bar in step with it. doEvent wires
 * up three handlers and then calls loadNewsPage: the back button, a page-finished handler that
 * copies the page title and toggles the back button, and a download hook that hands files to an
 * outside app. loadNewsPage builds a query from the user token, an area code and a target path. It
 * moves that query into an RSA-encrypted, Base64, signed JSON body and posts it to the address
 * without its query. updateWebPage stores a new area and reloads only once the web view is bound.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.apache.commons.codec.binary.Base64;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.baseframework.base.utils.DateUtil;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.KeyConstants;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.ParamsBuilder;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 资讯
 */

public class NewsFragment extends BaseFragment {

    @Bind(R.id.web_page)
    CustomWebView mWebPage;
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    @Bind(R.id.frame_back)
    FrameLayout mFrameBack;
    @Bind(R.id.title)
    TextView mTitle;

    /**
     * Area set through updateWebPage; while it is null, loadNewsPage falls back to a fixed area
     * code.
     */
    private AreaEntity areaEntity;


    private String url = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_main_news);
    }

    @Override
    public void doEvent() {

        getView(R.id.frame_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only steps through the web view's own history; on the first page the click
                // does nothing.
                if (mWebPage.canGoBack())
                    mWebPage.goBack();
            }
        });
        mWebPage.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Falls back to the fixed heading when the loaded page has no title.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                } else {
                    mTitle.setText("资讯");
                }
                // The back button shows only when there is history to go back to; INVISIBLE rather
                // than GONE keeps its space in the title bar.
                if (mWebPage.canGoBack()) {
                    mFrameBack.setVisibility(View.VISIBLE);
                } else {
                    mFrameBack.setVisibility(View.INVISIBLE);

                }
            }
        });
        mWebPage.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
        loadNewsPage();
    }

    /**
     * Stores the area first so any later load uses it; when the view is not yet bound, the stored
     * area waits for the loadNewsPage call in doEvent.
     */
    public void updateWebPage(AreaEntity area) {
        areaEntity = area;
        if (mWebPage != null) {
            loadNewsPage();
        }
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    /**
     * 调用泛化接口打开 资讯页面
     */
    private void loadNewsPage() {

        //获取AreaCode。
        String areaCode = areaEntity == null ? "510100" : areaEntity.getAreaCode();

        //打开资讯的泛化接口URL地址
        String generalUrl = "https://www.schrss.org.cn/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=GOALURL";
        // Placeholders are swapped one by one; the token comes from locally stored user data.
        String url = generalUrl.replace("TOKEN", LocalData.getUserToken(getContext())).
                replace("AREACODE", areaCode).
                replace("GOALURL", "/business/toInformation.do");


        String timestamp = DateUtil.getTimestamp();

        // 泛化接口 参数获取
        int startIndex = url.lastIndexOf("?");
        // Everything after the last '?' is the query, e.g.
        // token=T&areaCode=A&url=/business/toInformation.do splits into three pairs.
        String params = url.substring(startIndex + 1);
        String[] param = params.split("&");

        SortedMap<String, Object> map = new TreeMap<>();
        for (String p : param) {
            // Splitting on the last '=' makes the key everything before it and the value
            // everything after; the TreeMap then orders the keys as areaCode, token, url, so the
            // same inputs always give the same JSON text.
            String key = p.substring(0, p.lastIndexOf("="));
            String value = p.substring(p.lastIndexOf("=") + 1);
            map.put(key, value);

        }

        // Default Gson settings are used here, unlike the outer body built below.
        String json = new Gson().toJson(map);

        // The sorted JSON is encrypted with the server public key and then Base64-encoded to
        // become the params value.
        byte[] bytes = RSAUtils.encrypt(
                RSAUtils.parsePublicKey(KeyConstants.SERVER_PUBLIC_KEY),
                json.getBytes());
        String params_map = Base64.encodeBase64String(bytes);

        SortedMap<String, Object> params_sign = new TreeMap<>();
        params_sign.put("params", params_map);
        params_sign.put("timestamp", timestamp);
        // The sign is computed while the map holds only params and timestamp, so it covers those
        // two; it is added afterwards, giving three keys in the posted JSON.
        params_sign.put("sign", ParamsBuilder.buildSignData(params_sign));
        // HTML escaping is off so characters such as '=' padding in the Base64 text stay literal
        // instead of becoming unicode escapes.
        String params_json = new GsonBuilder().disableHtmlEscaping().create().toJson(params_sign);

        // Cutting at the '?' leaves the bare endpoint, so the token and area travel only inside
        // the encrypted body.
        url = url.substring(0, startIndex);

        mWebPage.postUrl(url, params_json.getBytes());
    }

    //加载系统默认浏览器打开url下载
    private void downloadByBrowser(String url) {
        // The BROWSABLE category asks for an app that can open links, so the download is handled
        // outside the web view.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }
}
