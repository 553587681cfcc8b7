/*
 * Shows the privacy policy page in a WebView and waits for the user's choice. Agreeing stores the
 * policy flag "1" through LocalData, then returns result code 100 with "result" set to "agree".
 * Cancelling finishes the activity and ends the process.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.scsiservicepro.R;

public class PollicyDialogActivity extends BaseActivity {

    @Bind(R.id.wv_webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollicy_dialog);
        ButterKnife.bind(this);
        initWebview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initWebview(){
        WebSettings ws = mWebview.getSettings();
        // JavaScript and file access are enabled. The default clients keep page loading and link
        // navigation inside this WebView.
        ws.setAllowFileAccess(true);

        ws.setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient());

        String url = "https://www.portal.example/app/user/user/toUserPrivacy.do";
        mWebview.loadUrl(url);
    }

    @OnClick({R.id.cancel_action, R.id.agree_action})
    public void onClick(View view) {
        switch (view.getId()) {
            // The default branch is written first but only runs for ids other than the two below.
            default:
                break;
            case R.id.cancel_action:
                finish();
                // System.exit ends the whole process right after finish, so no other screen of the
                // app carries on.
                System.exit(0);
                break;
            case R.id.agree_action:
                LocalData.setPolicyPopFlag(PollicyDialogActivity.this,"1");
                Intent intent = new Intent();
                intent.putExtra("result", "agree");
                // Callers receive 100 as the result code rather than RESULT_OK, and must check for
                // that value.
                setResult(100, intent);
                finish();
                break;
        }
    }
}
