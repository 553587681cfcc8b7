/*
 * Lets a user look up a legal-person application by name and ID number after identity
 * verification, then approve or reject it. On opening, doEvent builds the opinion picker and
 * either shows the query form for a logged-out user or fills the form and starts verification for
 * a logged-in one. A successful verification runs the query, and its response reaches onSuccess,
 * which stores it in mLegalQueryEntity, swaps the form for the details panel and fills it. The
 * picker sets isPass, and doAudit sends the applyId of the stored result with that choice.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.TransparentStatusActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.entity.mine.LegalEntity;
import com.belvalin.scsiservicepro.entity.mine.LegalQueryEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.LegalAuditRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.LegalInfoQueryRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 法人审核
 */
public class LegalAduitActivity extends TransparentStatusActivity implements OnResponseListener {

    @Bind(R.id.userInfo_layout)
    LinearLayout mUserInfoLayout;
    @Bind(R.id.query_name)
    EditText mQueryName;
    @Bind(R.id.query_certNo)
    EditText mQueryCertNo;
    @Bind(R.id.query_mobile)
    EditText mQueryMobile;
    @Bind(R.id.legal_info)
    LinearLayout mLegalInfo;
    @Bind(R.id.companyName)
    TextView mCompanyName;
    @Bind(R.id.companyCertNo)
    TextView mCompanyCertNo;
    @Bind(R.id.companyNo)
    TextView mCompanyNo;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.certNo)
    TextView mCertNo;
    @Bind(R.id.mobile)
    TextView mMobile;
    @Bind(R.id.bindInfos_name)
    TextView mBindInfosName;
    @Bind(R.id.bindInfos_certNo)
    TextView mBindInfosCertNo;
    @Bind(R.id.bindInfos_mobile)
    TextView mBindInfosMobile;
    @Bind(R.id.isAgree)
    TextView mIsAgree;

    /**
     * Set only in onSuccess for a query response; setLegalInfo and doAudit read it without a null
     * check, so both depend on a query response having arrived.
     */
    private LegalQueryEntity mLegalQueryEntity;
    private OptionsPickerView mHobbyPickerView;
    /**
     * Labels in wheel order, so the index handed to onOptionsSelect is a direct index into this
     * list.
     */
    private List<String> gradeData = new ArrayList<String>();;
    /**
     * "1" for the first option, "2" for the second, null until the user picks one; doAudit sends
     * it unchanged.
     */
    private String isPass;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_legal_audit);
        // Binding has to follow setContentView, because the finder looks the ids up in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The picker is built first because every path to showTypePicker relies on
        // mHobbyPickerView being non-null.
        initHobbyOptionPicker();
        // Runs once, when the screen opens. A logged-out user gets the query form, and a logged-in
        // user goes straight to face verification with the stored mobile.
        showLoading();
        if (!LocalData.getLoginState(getApplicationContext())) {
            // The query is not started here; it waits for btn_submit, which verifies with the
            // typed mobile.
            mUserInfoLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        } else {
            UserBean user = LocalData.getUser(getApplicationContext());
            // The hidden form carries the user's own name and ID number to the query.
            mQueryName.setText(CommonTool.decodeToString(user.getName()));
            mQueryCertNo.setText(CommonTool.decodeToString(user.getIdcard()));
            doFaceVerify(user.getMobile());
            dismissLoading();
        }
    }

    /**
     * Launches the verification channel chooser tagged "legalRegister"; a status of 0 continues to
     * the query, and any other status only shows desc.
     */
    private void doFaceVerify(String mobile) {
        ChooseCertificationChannelActivity.pushChooseCertification(
                "legalRegister", LegalAduitActivity.this, mobile, new OnCommonAuthListener() {
                    @Override
                    public void onAuthResultful(Integer status, String processId, String desc, String extend) {
                        if (status == 0) {
                            doQuery();
                        } else {
                            showToast(desc);
                        }
                    }
                });
    }

    /**
     * Queries by the trimmed name and certNo in the form.
     */
    private void doQuery() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", mQueryName.getText().toString().trim());
        params.put("certNo", mQueryCertNo.getText().toString().trim());
        // This activity is the listener, so the result comes back to onSuccess tagged
        // REQUEST_LEGAL_QUERY.
        new LegalInfoQueryRequestImpl(params, this).onStart();
    }

    private void doAudit() {
        // With no opinion chosen, the picker opens and nothing is sent; the user has to press
        // submit again after choosing.
        if (isPass == null) {
            showTypePicker();
            return;
        }
        // Only the first application in the result is audited.
        LegalQueryEntity.DataDTO dataDTO = mLegalQueryEntity.getData().get(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("applyId", dataDTO.getApplyId());
        params.put("isPass", isPass);
        new LegalAuditRequestImpl(params, this).onStart();
    }

    private void setLegalInfo() {
        LegalQueryEntity.DataDTO dataDTO = mLegalQueryEntity.getData().get(0);
        // Only the first entry of each list is shown; an empty data or bindInfos list makes get(0)
        // throw IndexOutOfBoundsException.
        LegalQueryEntity.DataDTO.BindInfosDTO bindInfosDTO = dataDTO.getBindInfos().get(0);

        mCompanyName.setText(dataDTO.getCompanyName());
        mCompanyCertNo.setText(dataDTO.getCompanyCertNo());
        mCompanyNo.setText(dataDTO.getCompanyNo());
        mName.setText(dataDTO.getName());
        mCertNo.setText(dataDTO.getCertNo());
        mMobile.setText(dataDTO.getMobile());
        mBindInfosName.setText(bindInfosDTO.getName());
        mBindInfosCertNo.setText(bindInfosDTO.getCertNo());
        mBindInfosMobile.setText(bindInfosDTO.getMobile());
    }


    @Override
    public void onSuccess(Enum requestTag, Object result) {
        // Both request types report to this same listener, so the tag decides which entity type
        // result is cast to.
        if (requestTag.equals(PresenterEnum.REQUEST_LEGAL_QUERY)) {
            mLegalQueryEntity = (LegalQueryEntity) result;
            // A code of "0" means success; any other code keeps the current view and shows the
            // server message.
            if ("0".equals(mLegalQueryEntity.getCode()) || mLegalQueryEntity.getCode() == "0") {
                mUserInfoLayout.setVisibility(View.GONE);
                mLegalInfo.setVisibility(View.VISIBLE);
                setLegalInfo();
            } else {
                showToast(String.valueOf(mLegalQueryEntity.getMsg()));
            }
        } else if (requestTag.equals(PresenterEnum.REQUEST_LEGAL_AUDIT)) {
            LegalEntity legalEntity = (LegalEntity) result;
            if ("0".equals(legalEntity.getCode()) || legalEntity.getCode() == "0") {
                showToast("审核成功");
                // After an accepted audit the screen closes.
                finish();
            } else {
                showToast(legalEntity.getMsg());
            }
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A failed request of either type only shows its message and changes no state, so the same
        // action can be retried.
        showToast(errorBody.getMessage());
    }

    @OnClick({R.id.framelayout_back, R.id.btn_submit, R.id.btn_submit_audit, R.id.isAgree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.framelayout_back:
                finish();
                break;
            case R.id.btn_submit:
                // This uses the typed mobile, while the check on opening uses the logged-in user's
                // mobile.
                doFaceVerify(mQueryMobile.getText().toString().trim());
                break;
            case R.id.btn_submit_audit:
                doAudit();
                break;
            case R.id.isAgree:
                // Tapping the opinion field opens the same picker that doAudit opens when no
                // choice exists.
                showTypePicker();
                break;
        }
    }

    //条件选择器
    void showTypePicker() {
        mHobbyPickerView.show();
    }

    private void initHobbyOptionPicker() {
        gradeData.add("通过");
        gradeData.add("打回");
        //条件选择器初始化
        mHobbyPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // For example, picking the second row gives options1 = 1, so text is the second
                // label, the field shows it and isPass becomes "2".
                String text = gradeData.get(options1);
                mIsAgree.setText(text);
                if ("通过".equals(text)) {
                    isPass = "1";
                } else if ("打回".equals(text)) {
                    isPass = "2";
                }
            }
        })
                .setTitleText("意见")
                .setTitleSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0)
                .build();
        // One list gives a single wheel, so options2 and options3 are never read.
        mHobbyPickerView.setPicker(gradeData);
    }
}
