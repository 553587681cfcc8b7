/*
 * Sets a new password for the phone number held in MemeryCatch.phoneStr, as a step of the entrance
 * flow hosted by EntranceActivity. The reset button hides the keyboard and runs doResetPass, which
 * checks the two entries and sends the request. onSuccess parses the JSON reply and, on code "0",
 * switches the parent to a login fragment, while the back frame hands control to the parent's
 * resetPassTwoBack.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.KeyboardUtil;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.entity.common.RegisredCommonEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.ForgetPassRequestImpl;

import java.util.TreeMap;

public class ForgetPassFragment extends BaseFragment implements OnResponseListener {

    @Bind(R.id.framelayout_title)
    FrameLayout mFramelayoutTitle;
    @Bind(R.id.new_password)
    EditText mNewPassword;
    @Bind(R.id.new_confirm_password)
    EditText mNewConfirmPassword;

    /**
     * Set in doEvent from the hosting activity, so the host must be an EntranceActivity; both the
     * back click and the success path use it.
     */
    private EntranceActivity mParent;
    /**
     * Created on the first successful reset and reused for later ones.
     */
    LoginRegisterFragment loginRegisterFragment;

    @Override
    protected void doEvent() {
        mParent = (EntranceActivity) getActivity();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_reset_password);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    private void doResetPass() {

        // Both values are trimmed before checking, so "  abc " and "abc" match, and input made
        // only of spaces counts as empty.
        String newPass = mNewPassword.getText().toString().trim();
        String confirmPassword = mNewConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPass)) {
            showToast("密码不能为空");
            return;
        }

        if (!(newPass.equals(confirmPassword))) {
            showToast("两次输入的密码不一致");
            return;
        }

        showLoading();
        TreeMap<String, Object> parammap = new TreeMap<>();

        // telCode is sent empty and type as "1"; the reply is handled in onSuccess only when it
        // arrives under REQUEST_RESET_PASS.
        parammap.put("logname", MemeryCatch.phoneStr);
        parammap.put("telCode", "");
        parammap.put("newPassword", newPass);
        parammap.put("type", "1");
        new ForgetPassRequestImpl("ResetPasswordOne", parammap, this).onStart();
    }

    @OnClick({R.id.btn_reset, R.id.framelayout_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset://找回密码
                KeyboardUtil.hideSoftKeyboard(BaseActivity.getmContext(), v);
                doResetPass();
                break;
            case R.id.framelayout_back:
                mParent.resetPassTwoBack();
                break;
        }
    }

    @Override
    public void onSuccess(Enum presenterKey, Object response) {
        if (PresenterEnum.REQUEST_RESET_PASS == presenterKey) {
            dissmissLoading();

            // The reply arrives as a raw JSON string and is parsed here with Gson; code "0" means
            // success, and any other code shows the server's msg.
            String result = (String) response;
            RegisredCommonEntity data = new Gson().fromJson(result, RegisredCommonEntity.class);

            if (data.getCode().equals("0")) {
                showToast("密码重置成功");
                if (loginRegisterFragment == null)
                    loginRegisterFragment = new LoginRegisterFragment();
                mParent.switchFragment(loginRegisterFragment);
            } else {
                showToast(data.getMsg());
            }

        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dissmissLoading();
        String message = errorBody.getMessage();
        showToast(message);
    }

}
