/*
 * Drives a registration form: the user picks a certificate type from a dictionary fetched at
 * startup, requests an SMS code, fills in name, ID, phone and password, and submits. Every network
 * call reports back to this fragment as the OnResponseListener, and onSuccess dispatches on the
 * presenter enum. Dictionary replies build the pickers, a sent code starts a 60-second countdown
 * on the code link, and a successful registration triggers a real-name request whose reply returns
 * through the parent activity. Picker selections store the type code, area code and
 * face-verification flag that goRegistered and doRegister read later. When that flag is "1", a
 * certification screen runs first.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.CountTimerUtils;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.CommonEntity;
import com.belvalin.scsiservicepro.entity.common.QueryDictionaryEntity;
import com.belvalin.scsiservicepro.entity.common.RegisteredEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.MessageSendRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.RegisteredRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.queryDictionaryRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserRealRequestlmpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RegisteredFragment extends BaseFragment implements OnResponseListener {

    @Bind(R.id.framelayout_back)
    FrameLayout framelayoutBack;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.et_register_phone)
    EditText etRegisterPhone;
    @Bind(R.id.et_msg_code)
    EditText etMsgCode;
    @Bind(R.id.msgObtain)
    TextView msgObtain;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_new_confirm_password)
    EditText etNewConfirmPassword;
    @Bind(R.id.privacy_box)
    CheckBox mPrivacyBox;
    @Bind(R.id.policy_txt)
    TextView policyTxt;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.tv_idcard_type)
    TextView tvIdcardType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.id_card_areacode)
    TextView idCardAreaCode;
    @Bind(R.id.yjz_areacode)
    LinearLayout yjzAreaCode;
    @Bind(R.id.tips)
    LinearLayout mTips;
    @Bind(R.id.text_remark)
    TextView mRemark;
    /**
     * Host activity, captured in doEvent; the back action and the end of a successful registration
     * both call its resetPassBack.
     */
    private EntranceActivity mParent;
    private MyDialog tips;
    /**
     * Created on the first successful code send and reused for later sends; onDestroyView cancels
     * and drops it.
     */
    private CountDownTimer mCountTimer;

    /**
     * Face-verification flag of the chosen certificate type; "1" routes submission through
     * doFaceVerify. Null until a type is picked.
     */
    private String isAeye;

    private OptionsPickerView mHobbyPickerView;
    private OptionsPickerView mAreaPickerView;

    private QueryDictionaryEntity.DicListBean zjList;
    /**
     * Picker labels, kept in the same order as the dictionary list so a picker index maps back to
     * its entry. While empty, a tap on the selector refetches the dictionary instead of opening
     * the picker.
     */
    private List<String> gradeData = new ArrayList<>();
    private List<String> areaData = new ArrayList<>();
    /**
     * Chosen certificate type code; empty means no type picked, which goRegistered rejects.
     */
    private String code = "";
    /**
     * Chosen area code, sent only when the type code is 553.
     */
    private String areaCode = "";
    /**
     * Phone captured at submit time, reused for the real-name request after registration succeeds.
     */
    private String userPhone = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_registered);
    }

    @Override
    protected void setImmersionView() {
    }

    @Override
    protected void doEvent() {
        // The cast assumes this fragment is only hosted by EntranceActivity.
        mParent = (EntranceActivity) getActivity();
        // The box starts unchecked, so the user must tick it before goRegistered lets the form
        // through.
        mPrivacyBox.setChecked(false);
        // Fetches certificate types right away so the picker exists by the time the user taps the
        // selector.
        getDic();
    }

    /**
     * Rebuilds the certificate-type picker from a dictionary reply. Clearing first means a refetch
     * replaces the labels rather than appending them. On selection, options1 indexes the same
     * list, updating both type labels, the ID hint, the type code, isAeye and the remark tip.
     */
    private void initHobbyOptionPicker(final List<QueryDictionaryEntity.DicListBean> list) {
        gradeData.clear();
        for (int i = 0; i < list.size(); i++) {
            gradeData.add(list.get(i).getCodeValue());
        }
        mHobbyPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String hobby = list.get(options1).getCodeValue();
                tvIdcardType.setText(hobby);
                tvType.setText(hobby);
                etIdcard.setHint("请输入" + hobby + "号码");
                code = list.get(options1).getCode();
                // 该证件类型需要选择地区
                if ("553".equals(code)) {
                    // The area dictionary is requested on every such selection, so picking type
                    // 553 twice sends two requests and rebuilds the area picker each time.
                    getDicAreaCode();
                    yjzAreaCode.setVisibility(View.VISIBLE);
                } else {
                    yjzAreaCode.setVisibility(View.GONE);
                }
                isAeye = list.get(options1).getIsAeye();
                String remark = list.get(options1).getRemark();
                // A blank remark hides the tip box and clears its text, so a previous type's note
                // does not linger.
                if (!TextUtils.isEmpty(remark)) {
                    mTips.setVisibility(View.VISIBLE);
                    mRemark.setText(remark);
                } else {
                    mTips.setVisibility(View.GONE);
                    mRemark.setText("");
                }
            }
        }).setTitleText("证件类型").setTitleSize(20).setCancelText("取消").setSubmitText("确定").setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0).build();
        // The listener reads the captured list, so gradeData must stay index-aligned with it.
        mHobbyPickerView.setPicker(gradeData); //添加数据源
    }

    /**
     * Same pattern as the type picker: labels come from codeValue, and a selection stores that
     * entry's code into areaCode for doRegister.
     */
    private void initAreaOptionPicker(final List<QueryDictionaryEntity.DicListBean> list) {
        areaData.clear();
        for (int i = 0; i < list.size(); i++) {
            areaData.add(list.get(i).getCodeValue());
        }
        mAreaPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String areatype = list.get(options1).getCodeValue();
                idCardAreaCode.setText(areatype);
                areaCode = list.get(options1).getCode();
            }
        }).setTitleText("地区").setTitleSize(20).setCancelText("取消").setSubmitText("确定").setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0).build();
        mAreaPickerView.setPicker(areaData); //添加数据源
    }

    private void getDicAreaCode() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "NATIONALITY");
        // The reply arrives in onSuccess tagged NATIONALITY and builds the area picker.
        new queryDictionaryRequestImpl("queryDictionary", params, this, PresenterEnum.NATIONALITY).onStart();
    }

    private void getDic() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "cert_type_zj");
        // The reply arrives in onSuccess tagged QUERY_DICTIONARY and builds the type picker.
        new queryDictionaryRequestImpl("queryDictionary", params, this, PresenterEnum.QUERY_DICTIONARY).onStart();
    }

    @OnClick({R.id.framelayout_back, R.id.msgObtain, R.id.policy_txt, R.id.btn_submit, R.id.tv_idcard_type, R.id.id_card_areacode, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.framelayout_back:
                resetBack();
                break;
            case R.id.msgObtain:
                doSendMsg();
                break;
            case R.id.btn_submit:
                goRegistered();
                break;
            case R.id.tv_idcard_type:
                // No labels means the first fetch has not returned or failed, and mHobbyPickerView
                // is still null then, so the dictionary is fetched again instead.
                if (gradeData.size() > 0) {
                    showTypePicker();
                } else {
                    getDic();
                }
                break;
            case R.id.id_card_areacode:
                if (areaData.size() > 0) {
                    showAreaPicker();
                } else {
                    getDicAreaCode();
                }
                break;
            case R.id.policy_txt: // 用户隐私权政策
                toPrivacyHtml("/user/user/toUserPrivacy.do", "用户隐私权政策");
                break;
            case R.id.tv_user_agreement: // 用户协议
                toPrivacyHtml("/user/user/toUserAgreement.do", "用户协议");
                break;
        }
    }

    //证件类型选择
    void showTypePicker() {
        mHobbyPickerView.show();
    }

    //地区选择
    void showAreaPicker() {
        mAreaPickerView.show();
    }

    private void resetBack() {
        mParent.resetPassBack();
    }

    private void doSendMsg() {
        // Loading is dismissed in the REQUEST_SEND_MSG branch of onSuccess or in onFailed. The
        // phone is not checked here, so an empty field is sent as is.
        showLoading();
        String phone = etRegisterPhone.getText().toString().trim();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("telephone", phone);
        map.put("type", "1");// 注册传1
        new MessageSendRequestImpl("sendMsg", map, this).onStart();
    }


    /**
     * Appends the stored user token and the given path as query parameters to a fixed page
     * address, then opens it in the in-app web view under the given title.
     */
    private void toPrivacyHtml(String path, String title) {
        String appPartment = LocalData.getUserToken(getActivity());
        String params = "?token=" + appPartment + "&url=" + path;
        String url = "https://www.service.example/app/inf/toHtml.do" + params;
        WebSkipUtils.enter(getActivity(), title, url);
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. For example, a
     * 10-digit phone fails the length-11 check even when every later field is valid. The password
     * must contain no Chinese, must pass isLegalPassword and must equal the confirmation exactly.
     */
    void goRegistered() {
        String name = etName.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入正确的姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入正确的身份证号码");
            return;
        }
        String phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确格式的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etMsgCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
            showToast("密码不能为空");
            return;
        }
        if (CommonTool.isChinese(etNewPassword.getText().toString()) || !CommonTool.isLegalPassword(etNewPassword.getText().toString())) {
            showToast("请输入8-16位字母大小写和数字组成密码");
            return;
        }
        if (!(etNewPassword.getText().toString()).equals(etNewConfirmPassword.getText().toString())) {
            showToast("两次密码不匹配");
            return;
        }
        if (!mPrivacyBox.isChecked()) {
            showToast("请先阅读用户隐私权政策");
            return;
        }
        // Stored before the type check, so the phone is kept even when submission stops there.
        userPhone = phone;
        if (TextUtils.isEmpty(code)) {
            showToast("请选择证件类型！");
            dissmissLoading();
            return;
        }
        // isAeye is set in the same picker callback as code, so a non-empty code means it was
        // assigned.
        if (isAeye.equals("1")) {
            doFaceVerify(phone, idcard, name);
        } else {
            showLoading();
            doRegister();
        }
    }

    /**
     * Passes identity data to the certification screen through static MemeryCatch fields, then
     * registers when the callback's result is anything other than 失败.
     */
    private void doFaceVerify(String phone, String idcard, String userName) {
        MemeryCatch.isSendUserInfo = "1";
        // 普通认证
        MemeryCatch.isOthers = "0";

        MemeryCatch.idcard = idcard;
        MemeryCatch.userName = userName;
        // The certification screen gets the "register" tag and the phone; the callback runs when
        // that screen finishes.
        ChooseCertificationChannelActivity.pushChooseCertification("register", getContext(), phone, new OnCommonAuthListener() {
            @Override
            public void onAuthResultful(Integer code, String isSendUserInfo, String msg, String result) {
                if (!"失败".equals(result)) {
                    showLoading();
                    doRegister();
                } else {
                    dissmissLoading();
                    showToast(msg);
                }
            }
        });

    }

    /**
     * Reads the form again rather than taking values from goRegistered, so the fields' contents at
     * this moment are what get sent.
     */
    private void doRegister() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("telephone", etRegisterPhone.getText().toString().trim());
        map.put("name", etName.getText().toString().trim());
        map.put("idcard", etIdcard.getText().toString().trim());
        map.put("password", etNewPassword.getText().toString().trim());
        map.put("telCode", etMsgCode.getText().toString().trim());
        map.put("type", code); // 证件类型
        // The area code is added only for type 553, the same case in which the area row is shown.
        if ("553".equals(code)) {
            map.put("areaCode", areaCode);
        }
        new RegisteredRequestImpl("RegisterOne", map, this).onStart();
    }

    /**
     * A single timer is created on demand and restarted on each successful send.
     */
    private void startTimer() {
        if (mCountTimer == null) {
            mCountTimer = CountTimerUtils.create(msgObtain, 60);
        }
        mCountTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the countdown from touching msgObtain after the view is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Enum presenter, Object response) {

        if (PresenterEnum.USER_REGISTER_VALIDATE == presenter) {
            final String responsejson = (String) response;
            CommonEntity entity = new Gson().fromJson(responsejson, CommonEntity.class);
            // A "0" code goes straight on to sending the SMS code.
            if ("0".equals(entity.getCode())) {
                doSendMsg();
            } else {
                dissmissLoading();
                showToast(entity.getMsg());
            }
        } else if (PresenterEnum.REQUEST_SEND_MSG == presenter) {
            dissmissLoading();
            final String responsejson = (String) response;
            CommonEntity entity = new Gson().fromJson(responsejson, CommonEntity.class);
            if ("0".equals(entity.getCode())) {
                showToast("验证码发送成功");
                // Blocks further taps on the code link once the code is sent, and the countdown
                // starts.
                msgObtain.setClickable(false);
                startTimer();
            } else {
                showToast(entity.getMsg());
            }
        } else if (PresenterEnum.REGISTER == presenter) {
            dissmissLoading();
            RegisteredEntity entity = (RegisteredEntity) response;
            // "0009" shows the success toast and requests real-name info with the saved phone;
            // "02" only says the user exists; any other code passes silently.
            if (entity.getCode().equals("0009")) {
                Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_LONG).show();
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("phone", userPhone);
                new UserRealRequestlmpl(map, this).onStart();
            } else if (entity.getCode().equals("02")) {
                Toast.makeText(getActivity(), "用户已存在，直接登录", Toast.LENGTH_LONG).show();
            }
        } else if (PresenterEnum.QUERY_DICTIONARY == presenter) {
            List<QueryDictionaryEntity.DicListBean> bean = (List<QueryDictionaryEntity.DicListBean>) response;
            initHobbyOptionPicker(bean);
        } else if (PresenterEnum.NATIONALITY == presenter) {
            List<QueryDictionaryEntity.DicListBean> bean = (List<QueryDictionaryEntity.DicListBean>) response;
            initAreaOptionPicker(bean);
        } else if (PresenterEnum.USERREAL == presenter) {
            // The real-name reply ends the flow by going back through the parent activity.
            resetBack();
        }
    }

    @Override
    public void onFailed(ErrorBody error) {
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        dissmissLoading();
    }


}
