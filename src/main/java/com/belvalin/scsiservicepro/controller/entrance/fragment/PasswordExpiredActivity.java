/*
 * Lets the user set a new password for the account held in MemeryCatch.phoneStr. When that value
 * is not 11 characters long, the label changes to show that it is an ID card number. The value is
 * shown masked, and both password entries are checked on the device. The request is then sent with
 * an empty SMS code, and a reply code of "0" closes the screen.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.entity.common.RegisredCommonEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.ForgetPassRequestImpl;

import java.util.TreeMap;

/**
 * 重置密码，密码过期时界面的处理
 */

public class PasswordExpiredActivity extends CustomTitleBaseActivity implements OnResponseListener {
    @Bind(R.id.framelayout_back)
    FrameLayout framelayoutBack;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_new_confirm_password)
    EditText etNewConfirmPassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.et_msg_code)
    EditText etMsgCode;
    @Bind(R.id.msgObtain)
    TextView msgObtain;
    @Bind(R.id.tv_input)
    TextView tvInput;
    /**
     * Copied from MemeryCatch.phoneStr in doEvent and sent as logname in the reset request.
     */
    String inputValue = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_password_expired);
        // Binding right after setContentView fills the @Bind fields before doEvent reads them.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        inputValue = MemeryCatch.phoneStr;
        if(MemeryCatch.phoneStr.length()!=11){
            tvInput.setText("身份证号码");
        }
        // replaceStr is passed 3 and the length minus 4; for an 11-character phone number that is
        // 3 and 7.
        tvPhone.setText(CommonTool.replaceStr(inputValue, 3, inputValue.length() - 4));
    }

    @Override
    protected void setTitleStyle() {

    }

    //密码重置
    private void doResetPass() {
        String password = etNewPassword.getText().toString().trim();
        String confirmPassword = etNewConfirmPassword.getText().toString().trim();
        // Checks stop at the first failure, in this order: empty, Chinese characters, the
        // isLegalPassword rule, then a mismatch with the confirmation. Each failure shows a toast
        // and returns before any request is made.
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        } else {
            if (CommonTool.isChinese(password)) {
                showToast("请输入8-16位字母大小写和数字组成密码");
                return;
            } else if (!CommonTool.isLegalPassword(password)) {
                showToast("请输入8-16位字母大小写和数字组成密码");
                return;
            }
        }
        if (!password.equals(confirmPassword)) {
            showToast("两次输入的密码不一致");
            return;
        }
        TreeMap map = new TreeMap<String, Object>();
        map.put("logname", inputValue);
        map.put("telCode", "");
        map.put("newPassword", password);
        map.put("type", "1");
        // Loading is shown only after validation passes, so an early return never leaves it on.
        showLoading();
        new ForgetPassRequestImpl("ResetPasswordOne", map, this).onStart();

    }

    @Override
    public void onSuccess(Enum token, Object json) {
        if (PresenterEnum.REQUEST_RESET_PASS == token) {
            String resultJson = (String) json;
            RegisredCommonEntity request = new Gson().fromJson(resultJson, RegisredCommonEntity.class);
            // On success the screen closes without an explicit dismissLoading; on failure loading
            // is hidden and the server message is shown.
            if (request.getCode().equals("0")) {
                showToast("密码重置成功");
                finish();
            } else {
                dismissLoading();
                showToast(request.getMsg());
            }
        }

    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Hides loading only, with no message to the user.
        dismissLoading();
    }

    @OnClick({R.id.framelayout_back, R.id.btn_submit, R.id.msgObtain})
    public void onViewClicked(View view) {
        // Back closes the screen, and submit runs the local checks and then the reset request.
        switch (view.getId()) {
            case R.id.framelayout_back:
                finish();
                break;
            case R.id.btn_submit:
                doResetPass();
                break;
        }
    }
}
