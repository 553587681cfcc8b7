/*
 * Shows a web page for the chosen area under a title bar. doEvent wires the back button to web
 * history, shows the page title once loading ends, and tries a first load. updateWebPage and
 * showing the fragment again both retry the load. loadServicePage loads only when the user is
 * logged in and an area has been given.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;

public class ServiceFragment extends BaseFragment {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.web_page)
    CustomWebView mWebPage;
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;

    private AreaEntity areaEntity;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_main_service);
    }


    @Override
    public void doEvent() {
        getView(R.id.frame_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back walks the web view's own history; at the first page it only shows a toast
                // instead of leaving.
                if (mWebPage.canGoBack()) {
                    mWebPage.goBack();
                } else {
                    showToast("已回到顶层");
                }
            }
        });
        mWebPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // isLoaded becomes true only when a page finishes with a non-empty title. An empty
                // title shows a fixed label and leaves isLoaded false, so the next time the
                // fragment is shown it loads again.
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                    isLoaded = true;
                } else {
                    mTitle.setText("办事");
                }
            }
        });

        loadServicePage();
    }

    public void updateWebPage(AreaEntity areaEntity) {
        this.areaEntity = areaEntity;
        if (mWebPage != null) {
            loadServicePage();
        }
    }

    /**
     * Read by onHiddenChanged to decide whether showing the fragment again must reload the page.
     */
    boolean isLoaded=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden&&!isLoaded){
            loadServicePage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    private void loadServicePage() {
        // Both conditions must hold. Otherwise the call does nothing and isLoaded stays false, so
        // a later show or area update retries.
        if (LocalData.getLoginState(getActivity()) && areaEntity != null) {
            String token = LocalData.getUserToken(getContext());
            String serviceUrl = "https://portal.example/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=/business/toBusiness.do";
            // The TOKEN and AREACODE placeholders in the template are replaced with the user's
            // token and the area's code.
            serviceUrl = serviceUrl.replace("AREACODE", areaEntity.getAreaCode()).replace("TOKEN", token);
            mWebPage.loadUrl(serviceUrl);
        }
    }
}
