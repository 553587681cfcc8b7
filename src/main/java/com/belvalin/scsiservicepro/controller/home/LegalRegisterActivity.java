/*
 * Collects a company's and its legal representative's details, checks that they are filled in and
 * that the privacy box is ticked, then runs identity certification, a server verification and
 * finally the registration request. Control passes in a fixed order: the submit click runs
 * goRegister, whose certification callback calls doLegalVerify. The verify response arrives in
 * onSuccess, which calls doRegister on code "0", and the register response arrives in onSuccess
 * again and closes the screen on success. Both requests report back to this activity as
 * OnResponseListener and are told apart by their PresenterEnum value.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.TransparentStatusActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.mine.LegalEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.LegalInfoVerifyRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.LegalRegisterRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegalRegisterActivity extends TransparentStatusActivity implements OnResponseListener {


    @Bind(R.id.framelayout_title)
    FrameLayout mFramelayoutTitle;
    @Bind(R.id.companyName)
    EditText mCompanyName;
    @Bind(R.id.companyCertNo)
    EditText mCompanyCertNo;
    @Bind(R.id.companyNo)
    EditText mCompanyNo;
    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.certNo)
    EditText mCertNo;
    @Bind(R.id.mobile)
    EditText mMobile;
    /**
     * The three bindInfos inputs are bound, but doRegister and doLegalVerify read the
     * representative's own name, certificate and mobile fields instead, so text typed into these
     * views is not sent.
     */
    @Bind(R.id.bindInfos_name)
    EditText mBindInfosName;
    @Bind(R.id.bindInfos_certNo)
    EditText mBindInfosCertNo;
    @Bind(R.id.bindInfos_mobile)
    EditText mBindInfosMobile;
    @Bind(R.id.privacy_box)
    CheckBox mPrivacyBox;


    @Override
    protected void setContentView() {
        // ButterKnife.bind must follow the layout inflation, because the binder looks each view up
        // in the content just set; calling it earlier makes the required lookups fail.
        setContentView(R.layout.activity_legal_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Ticking the box up front means isPrivacyCheckSuccess passes unless the user clears it.
        mPrivacyBox.setChecked(true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void onSuccess(Enum mEnum, Object o) {
        // One callback receives both requests' results; the enum picks the branch, and each branch
        // casts the payload to LegalEntity.
        if (mEnum.equals(PresenterEnum.REQUEST_LEGAL_REGISTER)) {
            LegalEntity entity = (LegalEntity) o;
            // Only a code of "0" counts as success; any other code shows the server's message and
            // leaves the form open for another attempt.
            if ("0".equals(entity.getCode()) || entity.getCode() == "0") {
                showToast("注册成功");
                finish();
            } else {
                showToast(entity.getMsg());
            }
        } else if (mEnum.equals(PresenterEnum.REQUEST_LEGAL_VERIFY)) {
            LegalEntity entity = (LegalEntity) o;
            // A verify success chains straight into the register request, so registration is sent
            // only after both certification and verification pass.
            if ("0".equals(entity.getCode()) || entity.getCode() == "0") {
                //直接进行注册
                doRegister();
            } else {
                showToast(entity.getMsg());
            }
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Failures of either request land here, so the user sees the message without being told
        // which step failed.
        showToast(errorBody.getMessage());
    }

    @OnClick({R.id.framelayout_back, R.id.btn_submit, R.id.tv_user_agreement, R.id.policy_txt})
    public void onClick(View view) {
        // Dispatches the four views wired by the binder; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.btn_submit:
                goRegister();
                break;

            case R.id.framelayout_back:
                finish();
                break;

            case R.id.policy_txt:
                // Both links pass only a server path; toPrivacyHtml adds the token and the base
                // address.
                toPrivacyHtml("/user/user/toUserPrivacy.do", "用户隐私权政策");
                break;

            case R.id.tv_user_agreement:
                toPrivacyHtml("/user/user/toUserAgreement.do", "用户协议");
                break;
        }
    }

    private void doRegister() {
        // Builds the same six trimmed fields that doLegalVerify sends and adds a bindInfos list
        // with one entry that repeats the representative's name, certificate number and mobile.
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyName", mCompanyName.getText().toString().trim());
        map.put("companyCertNo", mCompanyCertNo.getText().toString().trim());
        map.put("companyNo", mCompanyNo.getText().toString().trim());
        map.put("name", mName.getText().toString().trim());
        map.put("certNo", mCertNo.getText().toString().trim());
        map.put("mobile", mMobile.getText().toString().trim());

        Map<String, Object> bindInfos = new HashMap<>();
        bindInfos.put("name", mName.getText().toString().trim());
        bindInfos.put("certNo", mCertNo.getText().toString().trim());
        bindInfos.put("mobile", mMobile.getText().toString().trim());

        List<Map<String, Object>> bindInfosList = new ArrayList<>();
        bindInfosList.add(bindInfos);

        map.put("bindInfos", bindInfosList);
        new LegalRegisterRequestImpl(map, this).onStart();
    }

    private void goRegister() {
        // Checks run in form order and stop at the first empty field, so only one message shows
        // per tap; trimming means a field holding only spaces counts as empty.
        if ("".equals(mCompanyName.getText().toString().trim())) {
            showToast("企业名称不能为空！");
            return;
        }
        if ("".equals(mCompanyCertNo.getText().toString().trim())) {
            showToast("企业信用代码不能为空！");
            return;
        }
        if ("".equals(mCompanyNo.getText().toString().trim())) {
            showToast("企业参保号不能为空！");
            return;
        }
        if ("".equals(mName.getText().toString().trim())) {
            showToast("法定代表人姓名不能为空！");
            return;
        }
        if ("".equals(mCertNo.getText().toString().trim())) {
            showToast("法定代表人证件号不能为空！");
            return;
        }

        if ("".equals(mMobile.getText().toString().trim())) {
            showToast("联系方式不能为空");
            return;
        }


        // The privacy check comes after the field checks, so an unticked box is reported only once
        // every field is filled.
        if (!isPrivacyCheckSuccess()) {
            return;
        }

        //进行实名认证
        MemeryCatch.isSendUserInfo = "1";
        // These shared static values, along with the one set just above, are in place before the
        // certification screen is pushed; the representative's certificate number and name travel
        // this way rather than as arguments.
        MemeryCatch.isOthers = "0";
        MemeryCatch.idcard = mCertNo.getText().toString().trim();
        MemeryCatch.userName = mName.getText().toString().trim();
        // The mobile goes as an argument. The callback treats result 0 as passed and starts
        // verification; any other result shows the callback's third argument (s1) as the message.
        ChooseCertificationChannelActivity.pushChooseCertification("legalRegister", this
                , mMobile.getText().toString().trim(), new OnCommonAuthListener() {
                    @Override
                    public void onAuthResultful(Integer integer, String s, String s1, String s2) {
                        if (integer == 0) {
                            //调用法人信息校验接口
                            doLegalVerify();
                        } else {
                            showToast(s1);
                        }
                    }
                });
    }

    private void doLegalVerify() {
        // Sends the six trimmed form fields without bindInfos; the response is handled in
        // onSuccess under REQUEST_LEGAL_VERIFY.
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyName", mCompanyName.getText().toString().trim());
        map.put("companyCertNo", mCompanyCertNo.getText().toString().trim());
        map.put("companyNo", mCompanyNo.getText().toString().trim());
        map.put("name", mName.getText().toString().trim());
        map.put("certNo", mCertNo.getText().toString().trim());
        map.put("mobile", mMobile.getText().toString().trim());
        new LegalInfoVerifyRequestImpl(map, this).onStart();
    }

    private void toPrivacyHtml(String query, String title) {
        // The stored token and the given path become query parameters; for example, the privacy
        // link yields ?token=<token>&url=/user/user/toUserPrivacy.do appended to the portal's
        // fixed page address.
        String token = LocalData.getUserToken(getApplicationContext());
        String params = "?token=" + token + "&url=" + query;
        String url = "https://portal.example/scggfwApp/inf/toHtml.do" + params;
        WebSkipUtils.enter(getApplicationContext(), title, url);
    }

    private boolean isPrivacyCheckSuccess() {
        // Returns true with no message when the box is ticked; otherwise it shows a prompt to read
        // the privacy policy and returns false so goRegister stops.
        if (mPrivacyBox.isChecked()) {
            return true;
        }
        showToast("请先阅读用户隐私权政策");
        return false;
    }
}
