/*
 * Changes the stored name, ID card and phone after SMS verification. doEvent fills the fields from
 * MemeryCatch. msgObtain requests a code for the entered phone; on success it becomes unclickable
 * and a 60-count timer starts. btn_reset sends name, idcard, mobile and telCode through
 * UserChangeRequestlmpl. Both requests report back to onSuccess or onFailed, distinguished by
 * PresenterEnum, and each response dismisses the loading indicator.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.CountTimerUtils;
import com.belvalin.scsiservicepro.entity.common.CommonEntity;
import com.belvalin.scsiservicepro.entity.mine.UserChangeEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.MessageSendRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserChangeRequestlmpl;

import java.util.TreeMap;

/**
 * 姓名校验更改页面
 */
public class UserInfoChangeActivity extends CustomTitleBaseActivity implements OnResponseListener {

    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.et_card_number)
    TextView etCardNumber;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_msg_code)
    EditText etMsgCode;
    @Bind(R.id.msgObtain)
    TextView msgObtain;

    private CountDownTimer mCountTimer;


    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // Loading is dismissed for every result before the enum is checked, so a response of
        // either kind ends the indicator.
        dismissLoading();
        if (PresenterEnum.REQUEST_SEND_MSG == anEnum) {
            String sendMsg = (String) o;
            // The send-message payload arrives as a raw JSON string and is parsed here, while the
            // USERCHANGE payload already arrives as an entity.
            CommonEntity commonEntity = new Gson().fromJson(sendMsg, CommonEntity.class);
            if ("0".equals(commonEntity.getCode())) {
                showToast("验证码发送成功");
                // This blocks further code requests while the timer runs; nothing in this class
                // sets it clickable again.
                msgObtain.setClickable(false);
                startTimer();
            } else {
                showToast(commonEntity.getMsg());
            }
        } else if (PresenterEnum.USERCHANGE == anEnum) {
            UserChangeEntity userChangeEntity = (UserChangeEntity) o;
            if ("0".equals(userChangeEntity.getCode())) {
                showToast("信息变更成功！");
                // The screen closes only when the change succeeds; any other code keeps it open
                // and shows the server's message.
                finish();
            } else {
                showToast(userChangeEntity.getMsg());
            }
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        showToast(errorBody.getMessage());
    }

    @Override
    protected void setTitleStyle() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_info_change);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Name and card number are bound as TextView fields, and they are sent unchanged in the
        // change request.
        etName.setText(MemeryCatch.userName);
        etPhone.setText(MemeryCatch.phone);
        etCardNumber.setText(MemeryCatch.idcard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops ticking against msgObtain once the activity is gone;
        // it is null if no code was ever sent.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始 定时器
     */
    private void startTimer() {
        // The timer is created on first use, with msgObtain and a count of 60, and the same
        // instance is reused for later sends.
        if (mCountTimer == null) {
            mCountTimer = CountTimerUtils.create(msgObtain, 60);
        }
        mCountTimer.start();
    }

    /**
     * 发送验证码
     */
    private void doSendMsg() {
        // TreeMap keeps the keys sorted, so telephone comes before type in the parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("telephone", etPhone.getText().toString().trim());
        params.put("type", "4");
        showLoading();
        new MessageSendRequestImpl("sendMsg", params, this).onStart();
    }

    @OnClick({R.id.msgObtain, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msgObtain:
                // Only emptiness is checked; the phone's format is left to the server.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else {
                    doSendMsg();
                }
                break;
            case R.id.btn_reset:
                // Phone is checked before the code, so an empty phone shows only the phone prompt;
                // name and card number are not validated here.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(etMsgCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                } else {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("name", etName.getText().toString().trim());
                    params.put("idcard", etCardNumber.getText().toString().trim());
                    params.put("mobile", etPhone.getText().toString().trim());
                    params.put("telCode",etMsgCode.getText().toString().trim());
                    showLoading();
                    new UserChangeRequestlmpl(params, this).onStart();
                }

                break;
        }
    }
}
