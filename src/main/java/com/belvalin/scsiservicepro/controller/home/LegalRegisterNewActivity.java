/*
 * Runs the legal-entity registration screen and handles presenter replies for it. setContentView
 * inflates the layout and binds the views and back handler through ButterKnife. onSuccess
 * dispatches on the request kind. A verify reply with code "0" goes on to doRegister. A register
 * reply with code "0" shows a toast and closes the screen. Any other code shows the reply's
 * message.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.TransparentStatusActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.mine.LegalEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;

import java.util.HashMap;

public class LegalRegisterNewActivity extends TransparentStatusActivity implements OnResponseListener {

    FrameLayout mFramelayoutTitle;
    RecyclerView recyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_legal_register_new);
        // Binding has to come after the layout is set, because the binder looks the views up in
        // the content just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {

    }

    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.framelayout_back) {
            finish();
        }
    }


    private void doRegister() {
        HashMap<String, String> hashMap = new HashMap<>();
    }

    private void goRegister() {
    }

    // Opens the given page in the web view, passing the user token along
    private void toPrivacyHtml(String url, String title) {
        // For url "a.html" the query is ?token=<stored token>&url=a.html.
        String urlAllState = "?token=" + LocalData.getUserToken(getApplicationContext()) + "&url=" + url;
        String showUrlAllState = "https://www.service-portal.example/scggfwApp/inf/toHtml.do" + urlAllState;
        WebSkipUtils.enter(getApplicationContext(), title, showUrlAllState);
    }

    private void doLegalVerify() {
    }

    private boolean isPrivacyCheckSuccess() {
        return false;
    }

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // Both branches cast the payload to LegalEntity, so the presenter must deliver that type
        // for these request kinds.
        if (anEnum.equals(PresenterEnum.REQUEST_LEGAL_REGISTER)) {//注册
            LegalEntity entity = (LegalEntity) o;
            // A null code fails both tests and falls to the message branch, because
            // "0".equals(null) returns false instead of throwing.
            if ("0".equals(entity.getCode()) || entity.getCode() == "0") {
                showToast("注册成功");
                finish();
            } else {
                showToast(entity.getMsg());
            }
        } else if (anEnum.equals(PresenterEnum.REQUEST_LEGAL_VERIFY)) {//验证
            LegalEntity entity = (LegalEntity) o;
            if ("0".equals(entity.getCode()) || entity.getCode() == "0") {
                doRegister();
            } else {
                showToast(entity.getMsg());
            }
        }
    }


    @Override
    public void onFailed(ErrorBody errorBody) {
        showToast(errorBody.getMessage());
    }
}
