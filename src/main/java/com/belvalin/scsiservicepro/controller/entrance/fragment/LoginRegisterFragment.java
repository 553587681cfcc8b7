/*
 * Drives the login screen: password login, a quick login that checks a phone number plus ID
 * number, an Alipay authorization login, and links to registration, password reset, help pages and
 * the privacy texts. A click reaches onClick, which validates input and starts a request object
 * with this fragment as listener; answers return to onSuccess or onFailed, which branch on the
 * PresenterEnum. A successful login fetches user info, then updateData chooses between the
 * information-completion dialog, the certification channel, city selection and loginSuccess, which
 * may offer fingerprint or gesture locks before finishing the host activity. loginType, selfUser,
 * advertRealPersonEntity and msgStr carry state between these callbacks, and the EventBus and
 * RxBus handlers resume the flow after other screens.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.auth.OpenAuthTask;
import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.pojo.LoginBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.IDCardUtil;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureStateChangeListener;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlock;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlockActivity;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.CountTimerUtils;
import com.belvalin.scsiservicepro.common.view.LoadingErrorDialog;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.home.LegalRegisterActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.mine.FingerprintCheckActivity;
import com.belvalin.scsiservicepro.controller.mine.InformationPerfectActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardLoginActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.common.CommonEntity;
import com.belvalin.scsiservicepro.entity.mine.AdvertRealPersonEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.MessageSendRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.PhoneValidateRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.UpdateAab301RequestImpl;
import com.belvalin.scsiservicepro.presenter.user.AdvertRealPersonRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserLoginRequestImpl;
import com.belvalin.scsiservicepro.service.JPushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多种方式登入登出页面
 * [登录、注册、快捷登录]
 */
public class LoginRegisterFragment extends BaseFragment implements OnResponseListener {
    /**
     * Shared by the password-expired and information-completion dialogs; held in a field so
     * onDestroyView can dismiss whichever was shown last.
     */
    LoadingErrorDialog loadingErrorDialog;
    /**
     * The two loginTag values: MSG_LOGIN makes the submit button run doVerifyLogin, PASS_LOGIN
     * makes it run doLogin.
     */
    private final int MSG_LOGIN = 10;
    private final int PASS_LOGIN = 11;
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    @Bind(R.id.layout_verify_login)
    LinearLayout mLayoutLogin;
    @Bind(R.id.layout_account_login)
    LinearLayout mLayoutRegister;
    @Bind(R.id.login_view)
    LinearLayout mLoginView;
    @Bind(R.id.register_view)
    LinearLayout mRegisterView;
    @Bind(R.id.registerPhone)
    EditText mRegisterPhone;
    @Bind(R.id.registerCode)
    EditText mRegisterCode;
    @Bind(R.id.loginPhone)
    EditText mLoginPhone;
    @Bind(R.id.loginPassword)
    EditText mLoginPassword;
    @Bind(R.id.verifyLogin)
    TextView mPersonRegister;
    @Bind(R.id.account_login_tip)
    View mAccountLoginTip;
    @Bind(R.id.account_login_txt)
    TextView mAccountLoginText;
    @Bind(R.id.verify_login_tip)
    View mVerifyLoginTip;
    @Bind(R.id.verify_login_txt)
    TextView mVertifyLoginText;
    @Bind(R.id.privacy_box)
    CheckBox mPrivacyBox;
    @Bind(R.id.tv_go_registered)
    TextView tvGoRegistered;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.codeObtain)
    TextView mCodeObtain;
    @Bind(R.id.real_person_view)
    LinearLayout realPersonView;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_id_number)
    EditText etIdNumber;

    private RegisteredFragment registeredFragment;
    private ForgetPassFragmentOne forgetPassFragmentOne;
    private CountDownTimer mCountTimer;
    private EntranceActivity mParent;
    /**
     * Starts as PASS_LOGIN in doEvent and is changed only by the two tab clicks in onClick.
     */
    private int loginTag;
    private AreaEntity areaEntity;
    /**
     * Area last received through RxBus; the REQUEST_UPDATE_AAB301 success branch copies its area
     * code into the stored user, and the RxBus consumer sets it before starting that request.
     */
    private AreaEntity esicardArea;
    /**
     * True only when FingerprintManager.init reported flag 0; init runs only if no fingerprint
     * lock is set yet, otherwise this stays false and loginSuccess skips the fingerprint prompt.
     */
    boolean canSetfingerprint = false;
    private Disposable areaDisposable;
    /**
     * Carries isReal from the login response into updateData, then holds the full user from the
     * info request for saveUserInof, including calls delayed by the certification callback or an
     * EventBus event.
     */
    private UserBean selfUser;

    /**
     * Created up front so onSuccess can write isReal into it before any login has finished.
     */
    public LoginRegisterFragment() {
        selfUser = new UserBean();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_multi_login);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    @Override
    public void doEvent() {
        // Registering here pairs with the unregister in onDestroyView; event() receives nothing
        // before this line.
        EventBus.getDefault().register(this);
        loginTag = PASS_LOGIN;
        showLoginView();
        checkAreaData();
        setQuestion();
        // The host has to be an EntranceActivity, since the cast fails otherwise and onClick uses
        // mParent to switch fragments and finish.
        mParent = (EntranceActivity) getActivity();
        registerRxBusEvent();
        // The privacy box starts checked, so isPrivacyCheckSuccess passes unless the user unticks
        // it.
        mPrivacyBox.setChecked(true);
        if (!FingerprintManager.isFingerprintLockSet(getActivity())) {
            FingerprintManager.init(getActivity(), new FingerprintManager.OnFingerprintInitListener() {
                @Override
                public void callBack(int checkFlag) {
                    if (checkFlag == 0) {
                        canSetfingerprint = true;
                    } else {
                        canSetfingerprint = false;
                    }
                }
            });
        }


    }

    /**
     * Fills a fixed default area only when none is set, so a second call keeps whatever area is
     * already there.
     */
    private void checkAreaData() {
        if (areaEntity == null) {
            areaEntity = new AreaEntity();
            areaEntity.setAreaId("155322033700002");
            areaEntity.setAreaCode("510100");
            areaEntity.setName("成都市");
        }
    }

    /**
     * Builds the text "问题  反馈  &  查询" in which the two words are clickable spans; each opens the
     * portal's HTML wrapper page with the token and its target page passed as query parameters.
     */
    private void setQuestion() {
        // The token is read once when the text is built, so both links keep using this value even
        // if the stored token changes later.
        final String token = LocalData.getUserToken(getActivity());
        final int mainBlue = ContextCompat.getColor(getContext(), R.color.base_color);
        SpannableString spanableInfo = new SpannableString("反馈");
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String propertyParams = "?token=" + token + "&url=" + "https://www.portal.example/scggfwApp/feedback/toRead.do";
                WebSkipUtils.enter(getActivity(),"反馈","https://www.portal.example/scggfwApp/inf/toHtml.do" + propertyParams);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(mainBlue);
            }
        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanableInfo1 = new SpannableString("查询");
        spanableInfo1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String propertyParams = "?token=" + token + "&url=" + "https://www.portal.example/scggfwApp/feedback/toWdfk.do";
                WebSkipUtils.enter(getActivity(),"查询","https://www.portal.example/scggfwApp/inf/toHtml.do" + propertyParams);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(mainBlue);
            }
        }, 0, spanableInfo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText("问题  ");
        tvQuestion.append(spanableInfo);
        tvQuestion.append("  &  ");
        tvQuestion.append(spanableInfo1);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // both words would be plain text.
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes long presses so they do not fall through to any other long-click
        // handling on the text.
        tvQuestion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * 显示登录界面
     */
    private void showLoginView() {
        // Password tab: the account tip and text are highlighted, the verify tab is greyed out,
        // and the phone and ID quick-login inputs are hidden.
        mLoginView.setVisibility(View.VISIBLE);
        mVerifyLoginTip.setVisibility(View.INVISIBLE);
        mVertifyLoginText.setTextColor(getResources().getColor(R.color.font_hint));
        mAccountLoginTip.setVisibility(View.VISIBLE);
        mAccountLoginText.setTextColor(getResources().getColor(R.color.base_color));
        realPersonView.setVisibility(View.GONE);
    }

    /**
     * 显示快捷登录界面
     */
    private void showVerifyLoginView() {
        // Mirror of showLoginView for the quick-login tab: the password form is removed from
        // layout and the phone and ID inputs are shown.
        mLoginView.setVisibility(View.GONE);
        mVerifyLoginTip.setVisibility(View.VISIBLE);
        mVertifyLoginText.setTextColor(getResources().getColor(R.color.base_color));
        mAccountLoginTip.setVisibility(View.INVISIBLE);
        mAccountLoginText.setTextColor(getResources().getColor(R.color.font_hint));
        realPersonView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void registerRxBusEvent() {
        // Listens for AreaEntity posts on the main thread. When the fragment is attached and no
        // SICardLoginActivity is open, it remembers the area and asks the server to update aab301
        // with its area code; the REQUEST_UPDATE_AAB301 success branch then saves the area and
        // calls loginSuccess. The consumer's parameter shadows the areaEntity field, which this
        // code leaves untouched.
        areaDisposable = RxBus.getDefault().toObservable(AreaEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AreaEntity>() {
                    @Override
                    public void accept(AreaEntity areaEntity) throws Exception {
                        //接收处理
                        if (areaEntity != null) {
                            if (getActivity() != null && !AppManager.getInstance().isExist(SICardLoginActivity.class)) {
                                esicardArea = areaEntity;
                                TreeMap<String, Object> paramMap = new TreeMap<>();
                                paramMap.put("aab301", areaEntity.getAreaCode());
                                UpdateAab301RequestImpl updateAab301Request = new UpdateAab301RequestImpl(paramMap, LoginRegisterFragment.this);
                                updateAab301Request.onStart();
                            }
                        }
                    }
                });
    }

    /**
     * 校验手机号
     */
    private void doPhoneInvidate() {
        // Only the length is checked, so any 11-character input such as "12345678901" goes to the
        // server; a reply with code "0" makes onSuccess call doSendMsg, which reads the field
        // again.
        String phone = mRegisterPhone.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确格式的手机号码");
            return;
        }
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("telephone", phone);
        PhoneValidateRequestImpl phoneValidateRequest = new PhoneValidateRequestImpl("userRegisterValidate",
                paramMap, this);
        phoneValidateRequest.onStart();
    }

    /**
     * 发送短信验证码接口
     */
    private void doSendMsg() {
        String phone = mRegisterPhone.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确格式的手机号码");
            return;
        }
        // The loading indicator shown here is dismissed by the REQUEST_SEND_MSG branch of
        // onSuccess or by onFailed.
        showLoading();
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("telephone", phone);
        paramMap.put("type", "2");
        MessageSendRequestImpl phoneValidateRequest = new MessageSendRequestImpl("sendMsg",
                paramMap, this);
        phoneValidateRequest.onStart();
    }

    AdvertRealPersonEntity advertRealPersonEntity;

    /**
     * 快捷登录
     */
    private void doVerifyLogin() {
        // Only the phone length and a non-empty ID are checked here; unlike doLogin, the ID number
        // is not run through IDCardUtil.
        String phone = etPhone.getText().toString().trim();
        String idCard = etIdNumber.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确格式的手机号码");
            return;
        } else if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            return;
        }
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        paramMap.put("idcard", idCard);

        // loginType "2" sends updateData into its real-person branch, which reads the
        // advertRealPersonEntity stored from the REALNAMELOGIN reply.
        loginType = "2";
        showLoading();
        AdvertRealPersonRequestImpl advertRealPersonRequest = new AdvertRealPersonRequestImpl(paramMap, LoginRegisterFragment.this);
        advertRealPersonRequest.onStart();

    }

    /**
     * 账户登录
     */
    private void doLogin() {
        // Accepts a username of 11, 15 or 18 characters, and only the 18-character form is run
        // through is18ByteIdCard. For example, 16 characters fail the first check, while 15
        // characters pass with no ID format check.
        String username = mLoginPhone.getText().toString().trim();
        String password = mLoginPassword.getText().toString().trim();
        if ((username.length() != 11 && username.length() != 15) && username.length() != 18) {
            showToast("请输入有效的手机号码或身份证");
            return;
        }
        if (username.length() == 18 && !IDCardUtil.is18ByteIdCard(username)) {
            showToast("身份证号码输入有误，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
            return;
        } else if (CommonTool.isChinese(password) || !CommonTool.isLegalPassword(password)) {
            showToast("请输入8-16位字母大小写和数字组成密码");
            return;
        }
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("logname", username);
        paramMap.put("password", password);
        // Switches updateData back to the password branch; a login through AlipayFastLogin sets
        // loginType to "1" as well.
        loginType = "1";
        showLoading();
        UserLoginRequestImpl userLoginRequest = new UserLoginRequestImpl("PasswordLoginOne",
                paramMap, this);
        userLoginRequest.onStart();
    }

    private void toEsicardLoginView() {
        SICardLoginActivity.toActivity(getActivity());
    }

    /**
     * Passes the Alipay authorization URL to OpenAuthTask under "scsiserviceproapp". The callback
     * goes on only when the bundle carries a non-empty auth_code; every other result ends silently
     * with no loading shown. The code is then sent as an AlipayFastLogin request with type "2",
     * answered through onSuccess.
     */
    private void goToAliPay() {
        Map<String, String> params = new HashMap<>();
        this.produceState();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // A weak reference, so the pending authorization does not keep the activity alive; the
        // callback checks it is still set before acting.
        final WeakReference<Context> ctxRef = new WeakReference<Context>(getActivity());
        new OpenAuthTask(getActivity()).execute("scsiserviceproapp",
                OpenAuthTask.BizType.AccountAuth, params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String msg, Bundle bundle) {
                        // 授权回调
                        Context ctx = ctxRef.get();
                        if (ctx != null && bundle != null && !TextUtils.isEmpty(bundle.getString("auth_code"))) {
                            String auth_code = bundle.getString("auth_code");
                            loginType = "1";
                            HashMap<String, Object> paramMap = new HashMap<>();
                            paramMap.put("type", "2");
                            paramMap.put("code", auth_code);
                            showLoading();
                            UserLoginRequestImpl userLoginRequest = new UserLoginRequestImpl("AlipayFastLogin",
                                    paramMap, LoginRegisterFragment.this);
                            userLoginRequest.onStart();
                        }
                    }
                }, true);
    }

    /**
     * Draws 50 characters from the 36-character alphabet and Base64-encodes their bytes with the
     * DEFAULT flag: 50 bytes give ceil(50/3) × 4 = 68 characters, plus the line break that DEFAULT
     * appends.
     */
    private String produceState() {
        char[] chars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        Random Rand = new Random();

        StringBuffer str = new StringBuffer();
        for (int i = 0; i < 50; i++) {
            char index = chars[Rand.nextInt(chars.length)];
            str.append(index);
        }
        byte[] bytes = str.toString().getBytes();
        String encodeStr = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encodeStr;
    }

    /**
     * Writes each entry as "key=>value" on its own line, so a bundle holding only key "a" with
     * value 1 gives "a=>1\n"; a null bundle gives the text "null".
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    /**
     * Every clickable id arrives here from the binder's debouncing listeners and is told apart by
     * view id.
     */
    @OnClick({R.id.codeObtain, R.id.layout_verify_login, R.id.layout_account_login, R.id.verifyLogin, R.id.frame_back, R.id.reset_pass, R.id.policy_txt, R.id.tv_go_registered, R.id.tv_user_agreement, R.id.sb_login, R.id.ali_login, R.id.fr_register, R.id.tv_go_go_exception_handling})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_registered:
                // Registration and reset fragments are created on first use, and the same instance
                // is passed to switchFragment on later clicks.
                if (registeredFragment == null)
                    registeredFragment = new RegisteredFragment();
                mParent.switchFragment(registeredFragment);
                break;
            case R.id.codeObtain:
                doSendMsg();
                break;
            case R.id.reset_pass:
                if (forgetPassFragmentOne == null)
                    forgetPassFragmentOne = new ForgetPassFragmentOne();
                mParent.switchFragment(forgetPassFragmentOne);
                break;
            case R.id.frame_back:
                mParent.finish();
                break;
            case R.id.layout_verify_login:
                loginTag = MSG_LOGIN;
                showVerifyLoginView();
                break;
            case R.id.layout_account_login:
                loginTag = PASS_LOGIN;
                showLoginView();
                break;
            case R.id.verifyLogin:
                // Submitting needs the privacy box ticked; then loginTag, set by the last tab
                // chosen, picks quick or password login.
                if (!isPrivacyCheckSuccess()) {
                    return;
                } else if (loginTag == MSG_LOGIN) {
                    doVerifyLogin();
                } else {
                    doLogin();
                }
                break;
            case R.id.policy_txt:
                // 隐私政策
                toPrivacyHtml("/user/user/toUserPrivacy.do", "用户隐私权政策");
                break;
            case R.id.sb_login:
                // 社保卡登陆
                toEsicardLoginView();
                break;
            case R.id.ali_login:
                // 支付宝登陆
                goToAliPay();
                break;
            case R.id.fr_register:
                // 跳转注册界面
                startActivity(new Intent(getContext(), LegalRegisterActivity.class));
                break;
            case R.id.tv_go_go_exception_handling:
                // 异常处理
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.tv_user_agreement:
                // 用户协议
                toPrivacyHtml("/user/user/toUserAgreement.do", "用户协议");
                break;
        }
    }

    /**
     * 跳转到隐私政策和用户协议
     *
     * @param url   页面路径
     * @param title 页面标题
     */
    private void toPrivacyHtml(String url, String title) {
        // Passes a relative page path as the url query parameter of the portal's HTML wrapper
        // page, next to the current token.
        final String token = LocalData.getUserToken(getActivity());
        String propertyParams = "?token=" + token + "&url=" + url;
        String mUrl = "https://www.portal.example/scggfwApp/inf/toHtml.do" + propertyParams;
        WebSkipUtils.enter(getActivity(), title, mUrl);
    }


    /**
     * Clears both register inputs, cancels any countdown and re-enables the send-code button with
     * its original text.
     */
    private void resetRegisterInput() {
        mRegisterPhone.setText("");
        mRegisterCode.setText("");
        stopTimer();
        mCodeObtain.setClickable(true);
        mCodeObtain.setText(getString(R.string.send_message_code));
    }

    private void startTimer() {
        if (mCountTimer == null) {
            // Built once for mCodeObtain with 60 and then reused, so each successful send restarts
            // the same timer; onDestroyView drops it so a new view gets its own.
            mCountTimer = CountTimerUtils.create(mCodeObtain, 60);
        }
        mCountTimer.start();
    }

    /**
     * Converts dp to pixels with rounding: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which
     * truncates to 28.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void stopTimer() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    private boolean isPrivacyCheckSuccess() {
        if (!mPrivacyBox.isChecked()) {
            showToast("请先阅读用户隐私权政策");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Enum requestEnum, Object result) {
        // Dispatches on which request answered. Branches that read the result cast it to a JSON
        // String for Gson; REALNAMELOGIN delivers an AdvertRealPersonEntity, and
        // REQUEST_UPDATE_AAB301 ignores the result.
        if (PresenterEnum.REQUEST_PHONE_VALIDATE == requestEnum) {
            // 校验手机号回调方法
            CommonEntity registerPhoneVal = new Gson().fromJson((String) result
                    , CommonEntity.class);
            if ("0".equals(registerPhoneVal.getCode())) {
                // Code "0" moves straight on to sending the SMS code for the same phone field.
                doSendMsg();
            } else {
                dissmissLoading();
                showToast(registerPhoneVal.getMsg());
            }

        } else if (PresenterEnum.REQUEST_SEND_MSG == requestEnum) {
            // 发送验证码回调方法
            dissmissLoading();
            CommonEntity entity = new Gson().fromJson((String) result
                    , CommonEntity.class);
            if ("0".equals(entity.getCode())) {
                showToast("验证码发送成功");
                mCodeObtain.setClickable(false);
                startTimer();
            } else {
                showToast(entity.getMsg());
            }

        } else if (PresenterEnum.REQUEST_VERIFY_LOGIN == requestEnum
                || PresenterEnum.REQUEST_LOGIN == requestEnum) {
            // 快捷登录回调方法
            // 登录回调方法
            dissmissLoading();
            // Quick and password logins share this branch. The parsed user is stored with
            // LocalData before its code is examined, so the stored user is replaced whatever the
            // code.
            UserBean userBean = new Gson().fromJson((String) result
                    , UserBean.class);
            userBean.setIsNotific("1");
            // isReal from this response is kept in selfUser because updateData copies it onto the
            // user returned by the info request.
            selfUser.setIsReal(userBean.getIsReal());
            LocalData.setUser(getActivity(), userBean);
            // For code "0", msgStr keeps the server message for a possible completion dialog, and
            // the info request continues the flow into REQUEST_GET_INFO.
            if ("0".equals(userBean.getCode())) {
                showLoading();
                msgStr = userBean.getMsg();
                UserFun.getInfoRequest(LoginRegisterFragment.this);
            } else if ("0204".equals(userBean.getCode())) {//密码过期
                // The password-expired dialog cannot be dismissed by touching outside, and its
                // confirm button passes the typed login name to PasswordExpiredActivity through
                // MemeryCatch.phoneStr.
                loadingErrorDialog = new LoadingErrorDialog(getContext(), "提示", "该账号密码已过期，前往修改密码");
                loadingErrorDialog.setCanceledOnTouchOutside(false);
                loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingErrorDialog.dismiss();
                        MemeryCatch.phoneStr = mLoginPhone.getText().toString().trim();
                        Intent intent = new Intent(LoginRegisterFragment.this.getActivity(), PasswordExpiredActivity.class);
                        startActivity(intent);
                    }
                });
                loadingErrorDialog.show();
            } else if ("0009".equals(userBean.getCode())) {
                DialogUtils.showSingleDialog(getActivity(), "提示", userBean.getMsg()
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showLoading();
                                UserFun.getInfoRequest(LoginRegisterFragment.this);
                            }
                        });
            } else if ("0008".equals(userBean.getCode())) {
                showToast(userBean.getMsg());
                showLoading();
                msgStr = userBean.getMsg();
                UserFun.getInfoRequest(LoginRegisterFragment.this);
            } else {
                // Any other code only shows the message; loading was already dismissed above.
                showToast(userBean.getMsg());
            }
        } else if (requestEnum == PresenterEnum.REQUEST_GET_INFO) {
            dissmissLoading();
            // At the info reply the login kind decides the next step: updateData reads loginType
            // to pick it.
            updateData((String) result);
        } else if (requestEnum == PresenterEnum.REQUEST_UPDATE_AAB301) {
            // Writes the area received through RxBus into the stored user before finishing the
            // login with it.
            UserBean userBean = LocalData.getUser(getActivity());
            userBean.setAab301(esicardArea.getAreaCode());
            LocalData.setUser(getActivity(), userBean);
            showToast("登录成功");
            loginSuccess(userBean);
        } else if (requestEnum == PresenterEnum.REALNAMELOGIN) {
            // The entity is kept for updateData's quick-login branch. Code "0" with isReal "0"
            // goes straight to the completion dialog without fetching user info. Any other isReal
            // stores a minimal user holding only token and userId and asks for user info, with
            // loading left shown until REQUEST_GET_INFO dismisses it.
            advertRealPersonEntity = (AdvertRealPersonEntity) result;
            if ("0".equals(advertRealPersonEntity.getCode())) {
                if ("0".equals(advertRealPersonEntity.getIsReal())) {
                    dissmissLoading();
                    msgStr = advertRealPersonEntity.getMsg();
                    informationPerfectAlert();
                } else {
                    UserBean userBean2 = new UserBean();
                    userBean2.setIsNotific("1");
                    userBean2.setToken(advertRealPersonEntity.getToken());
                    userBean2.setUserId(advertRealPersonEntity.getUserId());
                    LocalData.setUser(getActivity(), userBean2);
                    msgStr = userBean2.getMsg();
                    UserFun.getInfoRequest(LoginRegisterFragment.this);

                }
            } else {
                dissmissLoading();
                showToast(advertRealPersonEntity.getMsg());
            }
        }
    }

    /**
     * Only doLogin and the Alipay login ("1") and doVerifyLogin ("2") change this; every other value counts as quick
     * login in updateData and event.
     */
    String loginType = "1";

    /**
     * saveUser parses and stores the info reply. For loginType "1", the isReal saved from the
     * login response chooses between the completion dialog and saveUserInof. Otherwise
     * advertRealPersonEntity, set only by the REALNAMELOGIN reply, supplies aeyeOrIcbc and isReal;
     * for example, loginType "2" with isReal "1" leads to toChooseCertificationChannel.
     */
    private void updateData(String data) {
        UserBean userBean = UserFun.saveUser(getActivity(), data);
        if ("1".equals(loginType)) {
            userBean.setIsReal(selfUser.getIsReal());
            selfUser = userBean;
            if ("0".equals(userBean.getIsReal())) {
                informationPerfectAlert();
            } else {
                saveUserInof(userBean);
            }
        } else {
            userBean.setAeyeOrIcbc(advertRealPersonEntity.getAeyeOrIcbc());
            selfUser = userBean;
            if ("0".equals(advertRealPersonEntity.getIsReal())) {
                informationPerfectAlert();
            } else {
                toChooseCertificationChannel();
            }
        }

    }

    void toChooseCertificationChannel() {
        // Opens the certification chooser with "1" and the quick-login phone. Whatever result code
        // it reports, the listener waits 1000 ms and then passes selfUser, read at that moment, to
        // saveUserInof.
        ChooseCertificationChannelActivity.pushChooseCertification("1", getContext(), etPhone.getText().toString().trim(), new OnCommonAuthListener() {
            @Override
            public void onAuthResultful(Integer code, String msg, String realName, String number) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveUserInof(selfUser);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Message shown by informationPerfectAlert; written by the login and REALNAMELOGIN branches of
     * onSuccess.
     */
    String msgStr = "";

    /**
     * The dialog cannot be closed by touching outside. Confirming opens InformationPerfectActivity
     * and leaves this fragment in place, and the login goes on from event() when code 1001
     * arrives.
     */
    void informationPerfectAlert() {
        loadingErrorDialog = new LoadingErrorDialog(getContext(), "提示", msgStr);
        loadingErrorDialog.setCanceledOnTouchOutside(false);
        loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingErrorDialog.dismiss();
                Intent intent = new Intent(getActivity(), InformationPerfectActivity.class);
                startActivity(intent);
            }
        });
        loadingErrorDialog.show();
    }

    /**
     * 登录成功，缺少参保地时先选择城市
     */
    private void saveUserInof(UserBean userBean) {
        // Users without an aab301 area are sent to AreaCityListActivity instead of finishing the
        // login here.
        if (TextUtils.isEmpty(userBean.getAab301())) {
            // 城市选择界面
            startActivity(new Intent(getActivity(), AreaCityListActivity.class));
        } else {
            loginSuccess(userBean);
        }
    }

    /**
     * Saves login data, resumes push, tags it with the user id, and posts the user on RxBus when a
     * CommonWebActivity is open. Lock prompts appear only when MainActivity is already in the
     * stack: first fingerprint, when canSetfingerprint is true and no lock is set; otherwise
     * gesture, when none is set. Without MainActivity the screen finishes at once.
     */
    private void loginSuccess(UserBean userBean) {
        // 保存登录数据
        saveLoginData(userBean);
        JPushManager.resume();
        JPushManager.setUser(userBean.getUserId());
        // 登录成功通知网页页面
        if (AppManager.getInstance().isExist(CommonWebActivity.class)) {
            RxBus.getDefault().post(userBean);
        }
        // 跳转到首页
        if (AppManager.getInstance().isExist(MainActivity.class)) {
            if (!FingerprintManager.isFingerprintLockSet(getActivity()) && canSetfingerprint) {

                DialogUtils.showDoubleButtonDialog(getActivity(), "提示", "为保证您的账户安全，是否开启指纹解锁？", "暂不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                FingerprintManager.setFingerprintState(getActivity(), "0");
                                loginSuccessFinish();
                            }
                        }, "开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same as declining up to here; enabling additionally opens
                                // FingerprintCheckActivity with action 2.
                                FingerprintManager.setFingerprintState(getActivity(), "0");
                                loginSuccessFinish();
                                Intent intent = new Intent(getActivity(), FingerprintCheckActivity.class);
                                intent.putExtra("action", 2);
                                startActivity(intent);
                            }
                        });
            } else if (!GestureUtils.isGestureLockSet(getActivity())) {
                DialogUtils.showDoubleButtonDialog(getActivity(), "提示", "为保证您的账户安全，是否开启手势密码", "暂不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GestureUtils.saveGestureFlag(getActivity(), "0");
                                loginSuccessFinish();
                            }
                        }, "开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GestureUtils.saveGestureFlag(getActivity(), "0");
                                loginSuccessFinish();
                                // The gesture flag becomes "1" only when creation reports state
                                // "1"; the application context is passed, as the host activity was
                                // finished two lines above.
                                GestureUnlock.getInstance().createGestureUnlock(AppContext.getInstance(), new GestureStateChangeListener() {
                                    @Override
                                    public void onStateChanged(String state) {
                                        if ("1".equals(state)) {
                                            GestureUtils.saveGestureFlag(AppContext.getInstance(), "1");
                                        }
                                    }
                                });
                            }
                        });
            } else {
                loginSuccessFinish();
            }
        } else {
            loginSuccessFinish();
        }
    }

    private void loginSuccessFinish() {
        // MainActivity is started only when it is not already open; any gesture or fingerprint
        // check screens are closed and the host finished, so getActivity() must still be attached
        // here.
        if (!AppManager.getInstance().isExist(MainActivity.class)) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        AppManager.getInstance().finishActivity(GestureUnlockActivity.class);
        AppManager.getInstance().finishActivity(FingerprintCheckActivity.class);
        getActivity().finish();
    }

    private void saveLoginData(UserBean userBean) {
        // 保存用户登录数据
        mLoginPassword.getText().toString().trim();

        LoginBean loginBean = new LoginBean();
        // Only the encoded username and a logged-in flag are saved.
        loginBean.setUsername(CommonTool.encodeToString(userBean.getUsername()));
        loginBean.setLoginState(true);
        LocalData.setLoginData(getActivity(), loginBean);
    }


    /**
     * Shared by requests that were given this fragment as listener: loading is cleared and the
     * error message shown.
     */
    @Override
    public void onFailed(ErrorBody errorBody) {
        dissmissLoading();
        showToast(errorBody.getMessage());
    }

    /**
     * Runs on the main thread. Code 1001 resumes the login by loginType: password and Alipay
     * logins go to saveUserInof, quick login to the certification chooser. Code 1002 goes straight
     * to saveUserInof, and 1006 opens UserInfoChangeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {
        if (baseEvent.getCode() == 1001) {
            if ("1".equals(loginType)) {

                saveUserInof(selfUser);
            } else {
                toChooseCertificationChannel();
            }
        } else if (baseEvent.getCode() == 1002) {
            saveUserInof(selfUser);
        } else if (baseEvent.getCode() == 1006) {
            startActivity(new Intent(getContext(), UserInfoChangeActivity.class));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismiss runs inside a try, so an exception from a dialog that can no longer be dismissed
        // only prints a message.
        try {
            if (loadingErrorDialog != null) {
                loadingErrorDialog.dismiss();
            }
        } catch (Exception e) {
            System.out.println("myDialog取消，失败！");
        }
        stopTimer();
        // Dropping the timer makes startTimer build a new one for the next view's mCodeObtain.
        mCountTimer = null;
        if (areaDisposable != null) {
            // Stops the RxBus area subscription, so an area posted after the view is gone no
            // longer starts an aab301 update.
            areaDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }
}
