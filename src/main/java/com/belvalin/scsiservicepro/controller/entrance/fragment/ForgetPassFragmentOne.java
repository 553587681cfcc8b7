/*
 * Runs the first step of password recovery. The user enters an 11-character phone number, can ask
 * for an SMS code, and presses reset to start a user-level lookup that decides how identity is
 * confirmed. Each request reports back through onSuccess, which branches on the PresenterEnum
 * token, so calls chain: phone validation then code sending, and level query then either channel
 * selection or the information-completion screen. A user-info reply leads to the password step,
 * face recognition or the IcbcCheck request. Each success path ends in goPassword, which shares
 * the phone through MemeryCatch and asks the parent EntranceActivity to show ForgetPassFragment.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.wiseye.WisdomEyeManager;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.common.utils.CountTimerUtils;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.mine.InformationPerfectActivity;
import com.belvalin.scsiservicepro.entity.common.CommonEntity;
import com.belvalin.scsiservicepro.entity.mine.UserLevelQueryEntity;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthAddListener;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.IcbcCheckRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.MessageSendRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.UserTelValidateRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserLevelQueryRequestlmpl;
import com.belvalin.scsiservicepro.presenter.user.UserVerifyLoginRequestImpl;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重置密码第一步找回密码的实现
 * 忘记密码
 */

public class ForgetPassFragmentOne extends BaseFragment implements OnResponseListener {

    @Bind(R.id.framelayout_back)
    FrameLayout framelayoutBack;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_msg_code)
    EditText etMsgCode;
    @Bind(R.id.msgObtain)
    TextView msgObtain;
    @Bind(R.id.btn_reset)
    Button btnReset;
    /**
     * Set in doEvent by casting the host activity. goPassword and the back click depend on it, so
     * the fragment only works inside EntranceActivity.
     */
    private EntranceActivity mParent;
    /**
     * Created on the first goPassword call and reused afterwards, so repeated passes through this
     * step switch to the same instance.
     */
    private ForgetPassFragment forgetPassFragment;

    /**
     * Built lazily by startTimer, then cancelled and cleared in onDestroyView. A recreated view
     * therefore gets a fresh timer bound to its new msgObtain.
     */
    private CountDownTimer mCountTimer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_reset_password_one);
    }

    @Override
    protected void doEvent() {

        mParent = (EntranceActivity) getActivity();
        // Paired with the unregister in onDestroyView, so event() stops being delivered once the
        // view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setImmersionView() {

    }


    /**
     * Sends the phone and SMS code only when the trimmed phone has exactly 11 characters and the
     * code is non-empty. Otherwise it shows a toast and sends nothing. The reply arrives in
     * onSuccess under REQUEST_VERIFY_LOGIN.
     */
    private void doVerifyLogin() {
        String phoneStr = etPhone.getText().toString().trim();
        String msgCode = etMsgCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            if (!TextUtils.isEmpty(msgCode)) {
                showLoading();
                TreeMap map = new TreeMap<String, Object>();
                map.put("telephone", phoneStr);
                map.put("telCode", msgCode);
                new UserVerifyLoginRequestImpl(map, ForgetPassFragmentOne.this).onStart();
            } else {
                showToast("请输入验证码");
            }
        } else {
            showToast("请输入正确格式的手机号码");
        }
    }

    /**
     * Reached only from the phone-validation success branch, so the number has already passed the
     * length check. The loading shown by registeValidate stays up until the REQUEST_SEND_MSG reply
     * dismisses it.
     */
    private void doSendMsg() {
        String phoneStr = etPhone.getText().toString().trim();
        TreeMap map = new TreeMap<String, Object>();
        map.put("telephone", phoneStr);
        map.put("type", "3");
        new MessageSendRequestImpl("sendMsg", map, ForgetPassFragmentOne.this).onStart();

    }

    /**
     * Counts down from 60 on msgObtain through CountTimerUtils. The same timer object is restarted
     * on later successful sends.
     */
    private void startTimer() {
        if (mCountTimer == null) {
            //第一个参数为计时器控件对象 第二个参数为计时值
            mCountTimer = CountTimerUtils.create(msgObtain, 60);
        }
        mCountTimer.start();
    }

    @Override
    public void onSuccess(Enum token, Object json) {
        if (PresenterEnum.REQUEST_USER_TEL_VAL == token) {
            String resultJson = (String) json;
            CommonEntity request = new Gson().fromJson(resultJson, CommonEntity.class);
            // Code "0" keeps the loading indicator on, because the code request follows at once;
            // any other code hides it and shows the server message.
            if ("0".equals(request.getCode())) {
                doSendMsg();
            } else {
                dissmissLoading();
                showToast(request.getMsg());
            }
        } else if (PresenterEnum.REQUEST_SEND_MSG == token) {
            dissmissLoading();
            String resultJson = (String) json;
            CommonEntity request = new Gson().fromJson(resultJson, CommonEntity.class);
            if ("0".equals(request.getCode())) {
                showToast("验证码发送成功");
                // The code text is made unclickable before the countdown starts, so it cannot send
                // again mid-count.
                msgObtain.setClickable(false);
                dissmissLoading();
                startTimer();
            } else {
                showToast(request.getMsg());
            }
        } else if (PresenterEnum.REQUEST_VERIFY_LOGIN == token) {
            dissmissLoading();
            String resultJson = (String) json;
            // The login reply is saved as the local user, with isNotific set to "1", before its
            // code is examined.
            UserBean request = new Gson().fromJson(resultJson, UserBean.class);
            request.setIsNotific("1");
            LocalData.setUser(getActivity(), request);
            // Codes "0", "0009" and "0008" all go on to fetch user info. "0009" first waits for
            // the user to dismiss a dialog showing the message, "0008" shows it as a toast, and
            // any other code only shows the message.
            if ("0".equals(request.getCode())) {
                showLoading();
                UserFun.getInfoRequest(this);
            } else if ("0009".equals(request.getCode())) {
                DialogUtils.showSingleDialog(getActivity(), "提示", request.getMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        UserFun.getInfoRequest(ForgetPassFragmentOne.this);
                    }
                });
            } else if ("0008".equals(request.getCode())) {
                showToast(request.getMsg());
                showLoading();
                UserFun.getInfoRequest(this);
            } else {
                showToast(request.getMsg());
            }
        } else if (token == PresenterEnum.REQUEST_GET_INFO) {
            dissmissLoading();
            String stringJosn = (String) json;
            // updateData stores the user-info reply and picks the next step.
            updateData(stringJosn);
        } else if (token == PresenterEnum.ICBCCHECK) {
            String resultJson = (String) json;
            CommonEntity request = new Gson().fromJson(resultJson, CommonEntity.class);
            // A reply to goIcbcCheck with code "0" lets the user through to the password step.
            if ("0".equals(request.getCode())) {
                goPassword();
            } else {
                showToast(request.getMsg());
            }
        } else if (token == PresenterEnum.USERLEVELQUERY) {
            dissmissLoading();
            // Unlike the JSON strings above, this reply arrives already parsed. isReal "1" caches
            // identity data in MemeryCatch, clears its phone and opens channel selection. Any
            // other value sets informationType to "forgetPass" and opens
            // InformationPerfectActivity with the typed phone.
            UserLevelQueryEntity request = (UserLevelQueryEntity) json;
            if ("0".equals(request.getCode())) {
                if ("1".equals(request.getIsReal())) {
                    MemeryCatch.isOthers = request.getIsOthers();
                    MemeryCatch.isSendUserInfo = request.getIsSendUserInfo();
                    MemeryCatch.idcard = request.getIdcard();
                    MemeryCatch.userName = request.getName();
                    MemeryCatch.phone = "";
                    toChooseCertificationChannel();
                } else {
                    MemeryCatch.informationType = "forgetPass";
                    Intent intent = new Intent(getActivity(), InformationPerfectActivity.class);
                    intent.putExtra("phone", etPhone.getText().toString().trim());
                    startActivity(intent);
                }
            } else {
                showToast(request.getMsg());
            }
        }
    }

    /**
     * 层级查询或用户信息查询
     */
    void isuserLevelQuery() {
        // Sends the phone as userName only when it has 11 characters; the reply is handled in the
        // USERLEVELQUERY branch.
        String phoneStr = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            showLoading();
            TreeMap map = new TreeMap<String, Object>();
            map.put("userName", phoneStr);
            new UserLevelQueryRequestlmpl(map, this).onStart();
        } else {
            showToast("请输入正确格式的手机号码");
        }
    }

    /**
     * 修改用户登录信息
     *
     * @param json
     */
    private void updateData(String json) {
        // saveUser persists the info reply and returns the bean. identityFlag "1" goes straight to
        // the password step, and any other value goes to face recognition.
        UserBean userBean = UserFun.saveUser(getActivity(), json);
        if (userBean.getIdentityFlag().equals("1")) {//身份认证通过
            goPassword();
        } else {//身份认证不通过人脸识别
            doWisdomEyeAuth();
        }
    }

    //身份验证未通过时进行人脸识别
    private void doWisdomEyeAuth() {
        // The manager is initialised for each attempt and destroyed in the callback after the
        // result is handled. The host context must be a BaseActivity for the cast in start. Status
        // 1 counts as success; any other status falls back to goIcbcCheck.
        WisdomEyeManager.getInstance().init(getContext());
        WisdomEyeManager.getInstance().start((BaseActivity) getContext(), "", new OnAeyeAuthAddListener() {
            @Override
            public void onFinish(Integer status, String errorCode, String errorMessage) {
                Log.i(TAG, "onFinish: state=" + status);
                if (1 == status) {
                    showToast("人脸认证成功");
                    goPassword();
                } else {
                    goIcbcCheck();
                }
                WisdomEyeManager.getInstance().destroy(getContext());
            }
        }, "");

    }

    //工行校验
    void goIcbcCheck() {
        // MemeryCatch.imageArray is read back as a JSON list of strings. Only the first entry, if
        // any, is sent as pic, so an empty list sends an empty string.
        List<String> list = new Gson().fromJson(MemeryCatch.imageArray.toString(), new TypeToken<List<String>>() {
        }.getType());
        StringBuilder listPic = new StringBuilder();
        if (list.size() > 0) {
            listPic.append(list.get(0));
        }
        TreeMap map = new TreeMap<String, Object>();
        map.put("pic", listPic.toString());
        new IcbcCheckRequestImpl("IcbcCheck", map, ForgetPassFragmentOne.this).onStart();
    }

    void toChooseCertificationChannel() {
        // Opens channel selection with type "1" and the typed phone. The callback does not read
        // status; it runs goPassword after a one-second delay.
        ChooseCertificationChannelActivity.pushChooseCertification("1", getContext(), etPhone.getText().toString().trim(), new OnCommonAuthListener() {
            @Override
            public void onAuthResultful(Integer status, String errorCode, String errorMessageTitle, String errorMessageText) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        goPassword();
                    }
                }, 1000);//延时1秒
            }
        });

    }

    private void goPassword() {
        if (forgetPassFragment == null)
            forgetPassFragment = new ForgetPassFragment();
        // The trimmed phone is shared through MemeryCatch.phoneStr before the parent swaps
        // fragments.
        MemeryCatch.phoneStr = etPhone.getText().toString().trim();
        mParent.switchFragment(forgetPassFragment);
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Every failed request, whatever its token, hides loading and shows the error body's
        // message.
        dissmissLoading();
        showToast(errorBody.getMessage());
    }

    @OnClick({R.id.framelayout_back, R.id.btn_reset, R.id.msgObtain})
    public void onViewClicked(View view) {
        String phoneStr = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.framelayout_back:
                mParent.resetPassBack();
                break;
            case R.id.btn_reset:
                isuserLevelQuery();
                break;
            case R.id.msgObtain:

                registeValidate();

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the countdown from updating a view that no longer exists.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        EventBus.getDefault().unregister(this); // 解注册
    }

    private void registeValidate() {
        String phoneStr = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            showLoading();
            TreeMap map = new TreeMap<String, Object>();
            map.put("telephone", phoneStr);
            new UserTelValidateRequestImpl(map, this).onStart();
        } else {
            showToast("请输入正确格式的手机号码");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // Delivered on the main thread. Code 1004 leads to the password step after the same
        // one-second delay used after channel selection.
        if (event.getCode() == 1004) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    goPassword();
                }
            }, 1000);//延时1秒

        }
    }


}
