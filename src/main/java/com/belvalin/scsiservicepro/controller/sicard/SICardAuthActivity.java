/*
 * Collects a name and ID-card number, checks them locally, then asks the server to check them
 * before entering the electronic social security card flow. A click on the auth button runs
 * toAuth, which saves the accepted values and starts a CheckUserInfoRequestImpl with this activity
 * as listener. onSuccess parses the reply and calls doEsicardAuth, either directly or after a
 * confirmation dialog. doEsicardAuth hands the saved values to ESICardManager and finishes the
 * activity when its callback returns. onPause may show a delayed warning after the app leaves the
 * foreground.
 */
package com.belvalin.scsiservicepro.controller.sicard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.IDCardUtil;
import com.belvalin.baseframework.base.utils.KeyboardUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.utils.AntiHijackingUtil;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.entity.BaseDTO;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.CheckUserInfoRequestImpl;

import java.util.TreeMap;

/**
 * SICardAuthActivity
 * <p>
 * 电子社保卡--验证身份证
 * <p/>
 */

public class SICardAuthActivity extends CustomTitleBaseActivity implements OnResponseListener {

    @Bind(R.id.edit_name)
    EditText mEditName;
    @Bind(R.id.edit_idcard)
    EditText mEditIdcard;

    UserBean user;

    /**
     * Set only after every local check passes, just before the request starts; doEsicardAuth reads
     * these rather than the edit texts.
     */
    private String mCheckedName;
    private String mCheckedIdcard;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SICardAuthActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("电子社保卡");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sicard_auth);
        // Must follow setContentView so the bound views exist; binding fills mEditName and
        // mEditIdcard and attaches the button click.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        user = LocalData.getUser(this);
    }

    private void toAuth() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String name = mEditName.getText().toString().trim();
        String idcard = mEditIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号");
            return;
        }

        // Only 15- or 18-character numbers pass, so 17 characters stops here. A 15-character
        // number gets no further format check, while an 18-character one must also pass
        // IDCardUtil.is18ByteIdCard.
        if (!(idcard.length() == 15 || idcard.length() == 18)) {
            showToast("请输入正确的身份证号码");
            return;
        }

        if (idcard.length() == 18) {
            if (!IDCardUtil.is18ByteIdCard(idcard)) {
                showToast("身份证号码输入有误，请重新输入");
                return;
            }
        }

        // TreeMap keeps its keys sorted, so the parameters iterate as idcard then name.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("idcard", idcard);
        map.put("name", name);
        // Saved here, after validation, so editing the fields later does not change what goes to
        // the card flow.
        mCheckedName = name;
        mCheckedIdcard = idcard;
        // The result comes back through onSuccess or onFailed on this activity.
        new CheckUserInfoRequestImpl(map, this).onStart();
    }

    /**
     * Uses the values saved at validation, so the bean carries the text that was sent for the
     * server check, not what is on screen now.
     */
    private void doEsicardAuth() {
        String name = mCheckedName;
        String idcard = mCheckedIdcard;

        UserBean bean = new UserBean();
        bean.setName(name);
        bean.setIdcard(idcard);

        // The callback logs whatever result string comes back and closes this screen in every
        // case.
        ESICardManager.getInstance().enter(SICardAuthActivity.this, ESICardManager.Level.ENTER, bean, new EsicardCallBack() {
            @Override
            public void onBack(String result) {
                Log.i(TAG, "onBack: " + result);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_auth)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth:
                // The keyboard is hidden first, even when validation then fails.
                KeyboardUtil.hideSoftKeyboard(this, view);
                toAuth();
                break;
        }
    }

    @Override
    public void onSuccess(Enum type, Object response) {
        // Responses for any other request type are ignored.
        if (PresenterEnum.REQUEST_CHECK_USERINFO == type) {
            // The response must be the raw JSON string; any other object type throws
            // ClassCastException here.
            String json = (String) response;
            BaseDTO dto = new Gson().fromJson(json, BaseDTO.class);
            // Code "0" goes straight to the card flow. Code "1" shows the server message in a
            // dialog whose button then proceeds. Any other code only shows the message and leaves
            // the user on this screen.
            if ("0".equals(dto.getCode())) {
                doEsicardAuth();
            } else if ("1".equals(dto.getCode())) {
                DialogUtils.showDialog(this, "签发提醒", dto.getMsg(), R.color.font_red, R.color.base_color, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        doEsicardAuth();
                    }
                });
            } else {
                showToast(dto.getMsg());
            }
            Log.i(TAG, "onSuccess: ");
        }
    }

    @Override
    public void onFailed(ErrorBody body) {
        // A failure only shows the error message; the saved name and ID stay until the next
        // successful validation overwrites them.
        showToast(body.getMessage());
    }

    /**
     * 防劫持：非按 Home 键或锁屏而转入后台时，延时提示用户
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onPause already runs on the UI thread, so runOnUiThread runs this check at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
                boolean isScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                if (!isHome && !isScreen) {
                    // Waits one second, then warns only if the app is still not in the foreground,
                    // so a quick return shows no toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppUtil.isAppForeground(getApplicationContext())) {
                                ToastUtil.showMsg("四川人社app已转入后台运行，请确认电子社保卡帐号输入是否安全！");
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

}
