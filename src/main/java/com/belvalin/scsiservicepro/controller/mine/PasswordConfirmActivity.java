/*
 * Screen where the stored user re-enters the login password. doEvent reads the locally stored user
 * and shows its decoded username with the middle characters masked. The login_others link is shown
 * only when the activity was started with the action "gesture_login". Pressing btn_auth hides the
 * keyboard and sends the decoded username and typed password as a login request, with this
 * activity as listener. On a response code of "0", the returned token replaces the one in the
 * stored user, that user is saved, and the activity finishes with RESULT_OK; any other code or a
 * failure shows a toast.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.KeyboardUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.UserLoginRequestImpl;

import java.util.TreeMap;

/**
 * 用户登录确认密码
 */

public class PasswordConfirmActivity extends CustomTitleBaseActivity implements OnResponseListener {

    @Bind(R.id.login_phone)
    TextView mLoginPhone;
    @Bind(R.id.login_others)
    TextView mLoginOthers;
    @Bind(R.id.edit_pass)
    EditText mEditPass;

    /**
     * Set in doEvent and dereferenced again by toLogin, so it must be loaded before a click
     * reaches toLogin.
     */
    UserBean user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("验证登录密码");

        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pass_confirm);

        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        Intent intent = getIntent();
        String action = intent.getAction();

        if ("gesture_login".equals(action)) {
            mLoginOthers.setVisibility(View.VISIBLE);
        } else {
            mLoginOthers.setVisibility(View.GONE);
        }

        user = LocalData.getUser(this);
        String tempPhone = CommonTool.decodeToString(user.getUsername());

        // Keeps the first three characters and everything from index 8 on, masking the five in
        // between: 13812345678 becomes 138*****678. The decoded value needs at least 8 characters,
        // or substring throws.
        String phone = tempPhone.substring(0, 3) + "*****" + tempPhone.substring(8);
        mLoginPhone.setText(phone);
    }

    private void toLogin() {
        String phone = CommonTool.decodeToString(user.getUsername());
        // trim() means a password made only of spaces counts as empty and is rejected below.
        String pass = mEditPass.getText().toString().trim();

        // 合法性验证
        if (TextUtils.isEmpty(pass)) {
            showToast("请输入登录密码");
            return;
        }

        // TreeMap keeps the parameters sorted by key, so logname comes before password.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("logname", phone);
        map.put("password", pass);

        showLoading();
        new UserLoginRequestImpl("PasswordLoginOne", map, this).onStart();
    }

    @OnClick({R.id.login_others, R.id.btn_auth})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.login_others:
                startActivity(new Intent(this, EntranceActivity.class));
                // finish() removes this screen, so pressing back from EntranceActivity does not
                // return here.
                finish();
                break;

            case R.id.btn_auth:
                KeyboardUtil.hideSoftKeyboard(this, view);

                toLogin();
                break;

        }
    }

    @Override
    public void onSuccess(Enum requestEnum, Object obj) {
        dismissLoading();
        if (PresenterEnum.REQUEST_LOGIN == requestEnum) {
            String body = (String) obj;
            UserBean entity = new Gson().fromJson(body, UserBean.class);

            UserBean localUser = LocalData.getUser(this);

            // Only the token is taken from the response; every other field of the stored user
            // stays as it was before the login.
            if ("0".equals(entity.getCode())) {
                localUser.setToken(entity.getToken());
                // 本地缓存
                LocalData.setUser(this, localUser);

                setResult(RESULT_OK);
                finish();

                Log.i(TAG, "onSuccess: ");
            } else {
                // Prefixing with "" turns a null msg into the text "null" instead of passing null.
                showToast("" + entity.getMsg());
            }

        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();

        showToast(errorBody.getMessage());
    }
}
