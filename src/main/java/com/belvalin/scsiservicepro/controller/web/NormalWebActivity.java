/*
 * Shows the page named by the "link" intent extra in a CustomWebView under the framework's title
 * bar. setContentView inflates the layout and binds mWebPage. doEvent installs the title-updating
 * clients and starts the load. The back shortcut walks back through the web history before it
 * closes the activity.
 */
package com.belvalin.scsiservicepro.controller.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;

public class NormalWebActivity extends CustomTitleBaseActivity {
    @Bind(R.id.web_page)
    CustomWebView mWebPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_web);
        // mWebPage stays null until this bind, so doEvent and doPageBack depend on it having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        String link = getIntent().getStringExtra("link");

        mWebPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the title again once loading completes, so the bar ends with the finished
                // page's title even if an earlier callback set another.
                setDefaultTitle(view.getTitle());
            }
        });

        mWebPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles are ignored, so the current title is kept.
                if (title != null) {
                    setDefaultTitle(title);
                }
            }
        });

        mWebPage.loadUrl(link);
    }

    @Override
    protected void setTitleStyle() {
        // 设置左上角快捷动作事件
        setLeftShortcut(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPageBack();
            }
        });
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    private void doPageBack() {
        //可以返回，返回上一个网页
        if (mWebPage.canGoBack()) {
            WebSettings webSettings = mWebPage.getSettings();
            //优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebPage.goBack();
        } else {
            //回到原生界面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and sets mWebPage to null through the generated binder.
        ButterKnife.unbind(this);
    }
}
