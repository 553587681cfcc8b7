/*
 * Lets the user pick one of two verification channels and reports the outcome to a listener
 * supplied by the caller. A static launcher stores the listener and starts the screen with extras.
 * doEvent reads those extras and requests the channel descriptions, whose reply arrives in
 * onSuccess and fills the two images and texts through setImage. A tap on either image runs that
 * channel's manager, and its result, depending on the type extra, goes straight to the listener or
 * first triggers levelUp, whose reply also ends in onSuccess.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.ContextUtil;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.wiseye.ICBCEyeManager;
import com.belvalin.scsiservicepro.common.funs.wiseye.WisdomEyeManager;
import com.belvalin.scsiservicepro.entity.mine.AuthEnticationEntity;
import com.belvalin.scsiservicepro.entity.mine.UserRealEntity;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthAddListener;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthListener;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.AuthEnticationRequestlmpl;
import com.belvalin.scsiservicepro.presenter.user.UserRealRequestlmpl;

import java.util.TreeMap;

public class ChooseCertificationChannelActivity extends CustomTitleBaseActivity implements OnResponseListener {
    @Bind(R.id.frame_back)
    FrameLayout frameBack;
    @Bind(R.id.framelayout_title)
    LinearLayout framelayoutTitle;
    @Bind(R.id.iv_publicSecurityInfo)
    ImageView ivPublicSecurityInfo;
    @Bind(R.id.iv_cardInfo)
    ImageView ivCardInfo;
    @Bind(R.id.tv_icbc)
    TextView tvIcbc;
    @Bind(R.id.tv_wisdom_eye)
    TextView tvWisdomEye;
    AuthEnticationEntity authEnticationEntity;
            /**
             * Static so the launchers can store it before the activity exists; each launch
             * replaces the listener of any earlier one, and every result path reads it when a
             * check completes.
             */
            static OnCommonAuthListener myCallBack;
    String eventId = ""; //标识
    String frontRear = ""; //角度
    /**
     * Chooses how results are reported: "1", "h5OpenFace", "register" and "legalRegister" have
     * their own branches, and any other value, null included, gets the raw result code.
     */
    String type = "";
    String userPhone = "";  //手机号

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_choose_certification_channel);
    }
    @Override
    protected void setTitleStyle() {

    }
    @Override
    protected void doEvent() {
        // Bundle.getString returns null for a key that was never put, so after the first launcher
        // type and userPhone are null, and after the second eventId and frontRear are null; the
        // literal.equals(type) checks stay false on null.
        frontRear = this.getIntent().getExtras().getString("frontRear");
        eventId = this.getIntent().getExtras().getString("eventId");
        type = this.getIntent().getExtras().getString("type");
        userPhone = this.getIntent().getExtras().getString("userPhone");

        // The channel list is requested with an empty map; the loading indicator stays up until
        // onSuccess or onFailed dismisses it.
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        showLoading();
        new AuthEnticationRequestlmpl(paramMap, this).onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches onViewClicked to the three clickable views through
        // the matching ViewBinder.
        ButterKnife.bind(this);
    }

    static void setMyCallBack(OnCommonAuthListener myCallBack) {
        ChooseCertificationChannelActivity.myCallBack = myCallBack;
    }

    /**
     * Passes only eventId and frontRear, so results from this launch take the catch-all branches
     * of the click handlers.
     */
    public static void pushChooseCertification(Context context, String eventId, OnCommonAuthListener myCallBack,
                                               String frontRear) {
        setMyCallBack(myCallBack);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ChooseCertificationChannelActivity.class)
                .putExtra("eventId", eventId)
                .putExtra("frontRear", frontRear);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes type and userPhone; the phone is what levelUp later sends.
     */
    public static void pushChooseCertification(String type, Context context, String userPhone,
                                               OnCommonAuthListener myCallBack) {
        setMyCallBack(myCallBack);
        Bundle bundle = new Bundle();
        Intent intent =new Intent(context, ChooseCertificationChannelActivity.class)
                .putExtra("type", type)
                .putExtra("userPhone", userPhone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Clears the five user fields cached in MemeryCatch and closes the screen; the back button and
     * the catch-all success branches end here.
     */
    void returnView() {
        MemeryCatch.informationType = "";
        MemeryCatch.isOthers = "";
        MemeryCatch.idcard = "";
        MemeryCatch.userName = "";
        MemeryCatch.phone = "";

        finish();
    }

    @OnClick({R.id.frame_back, R.id.iv_publicSecurityInfo, R.id.iv_cardInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_back:
                returnView();
                break;
            case R.id.iv_publicSecurityInfo:
                // Results are routed by type. For "1", a success reports 1 at once when
                // MemeryCatch.isChangeInfo is set, and otherwise calls levelUp first.
                // "h5OpenFace", "register" and "legalRegister" report 0 with "成功" on success and 1
                // with "失败" on failure. Any other type gets the raw errCode, memo, errorMsg and
                // pic and then goes through returnView.
                ICBCEyeManager.getInstance().start(ChooseCertificationChannelActivity.this, mContext, eventId, new OnAeyeAuthListener() {
                    @Override
                    public void onSuccessful(Integer errCode, String memo, String errorMsg, String pic) {
                        if (1 == errCode) {   //认证成功
                            if ("1".equals(type)) {
                                if (MemeryCatch.isChangeInfo) {
                                    myCallBack.onAuthResultful(1, "", "", "");
                                    ChooseCertificationChannelActivity.this.finish();
                                } else
                                    levelUp();
                            } else if ("h5OpenFace".equals(type)) {
                                myCallBack.onAuthResultful(0, "", "", "成功");
                                ChooseCertificationChannelActivity.this.finish();
                            } else if ("register".equals(type)) {
                                myCallBack.onAuthResultful(0, "", "", "成功");
                                ChooseCertificationChannelActivity.this.finish();
                            } else if ("legalRegister".equals(type)) {
                                myCallBack.onAuthResultful(0, "", "", "成功");
                                ChooseCertificationChannelActivity.this.finish();
                            } else {
                                myCallBack.onAuthResultful(errCode, memo, errorMsg, pic);
                                returnView();
                            }
                        } else {  //认证失败
                            if ("h5OpenFace".equals(type)) {
                                myCallBack.onAuthResultful(1, memo, errorMsg, "失败");
                                ChooseCertificationChannelActivity.this.finish();
                            } else if ("register".equals(type)) {
                                myCallBack.onAuthResultful(1, memo, errorMsg, "失败");
                                ChooseCertificationChannelActivity.this.finish();
                            } else if ("legalRegister".equals(type)) {
                                myCallBack.onAuthResultful(1, memo, errorMsg, "失败");
                                ChooseCertificationChannelActivity.this.finish();
                            } else {
                                // A failed check for "1" or for an unnamed type only shows the
                                // message; the screen stays open and both images can be tapped
                                // again.
                                showToast(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onFinish(Integer finishCode, String errorMsg)
                    {

                    }
                }, frontRear);
                break;
            case R.id.iv_cardInfo:
                doWisdomEyeAuth();
                break;
        }
    }

    private void doWisdomEyeAuth() {
        // init and destroy bracket each WisdomEye run, and destroy follows every result. This
        // channel handles "1", and "h5OpenFace", "register" and "legalRegister" report 0 on success.
        WisdomEyeManager.getInstance().init(ContextUtil.getContext());
        WisdomEyeManager.getInstance().start((BaseActivity) ContextUtil.getContext(), eventId,
                new OnAeyeAuthAddListener() {

                    @Override
                    public void onFinish(final Integer errCode, String detail, String content) {
                        // Success is routed the same way as in the other channel, with the three
                        // named types merged into one branch.
                        if (1 == errCode) {
                            if ("1".equals(type)) {
                                if (MemeryCatch.isChangeInfo) {
                                    myCallBack.onAuthResultful(1, "", "", "");
                                    ChooseCertificationChannelActivity.this.finish();
                                } else
                                    levelUp();
                            } else if ("h5OpenFace".equals(type) || "register".equals(type) || "legalRegister".equals(type)) {
                                myCallBack.onAuthResultful(0, "", "", "成功");
                                ChooseCertificationChannelActivity.this.finish();
                            } else {
                                myCallBack.onAuthResultful(errCode, detail, content, "");
                                returnView();
                            }
                        } else {
                            // On failure only "h5OpenFace" reports back, with 1 and "失败"; every
                            // other type, "register" and "legalRegister" included, just shows
                            // content as a toast.
                            if ("h5OpenFace".equals(type)) {
                                myCallBack.onAuthResultful(1, detail, content, "失败");
                                ChooseCertificationChannelActivity.this.finish();
                            } else {
                                showToast(content);
                            }
                        }
                        WisdomEyeManager.getInstance().destroy(ContextUtil.getContext());
                    }

                }, frontRear);
    }

    /**
     * Sends userPhone in a request whose reply comes back in onSuccess under USERREAL, which
     * reports 1 and closes the screen only when the reply code is "0".
     */
    void levelUp() {
        showLoading();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("phone", userPhone);
        new UserRealRequestlmpl(paramMap, this).onStart();
    }

    /**
     * Expects at least two entries in the reply data: entry 0 feeds ivPublicSecurityInfo and
     * tvIcbc, and entry 1 feeds ivCardInfo and tvWisdomEye.
     */
    void setImage() {
        ImageLoader.getInstance().displayImage(authEnticationEntity.getData().get(0).getPicUrl(), ivPublicSecurityInfo,
                MyApplication.getDefaultDisplayImgOption());
        ImageLoader.getInstance().displayImage(authEnticationEntity.getData().get(1).getPicUrl(), ivCardInfo,
                MyApplication.getDefaultDisplayImgOption());
        final int linkColor = ContextCompat.getColor(mContext,R.color.color_2093e6);//设置可点击的文字颜色

        SpannableString title = new SpannableString(authEnticationEntity.getData().get(0).getTitle() + ":");

        // The span is used for drawing: updateDrawState paints the title in linkColor without an
        // underline, and onClick takes no action.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
            @Override
            public void onClick(View widget) {
            }
        };
        // The span covers the whole title including the appended colon, so for a title "Bank" the
        // five characters "Bank:" are colored, and the content appended after it keeps the view's
        // own style.
        title.setSpan(clickableSpan, 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置title字体属性
        tvIcbc.append(title);
        tvIcbc.append(authEnticationEntity.getData().get(0).getContent());

        SpannableString title1 = new SpannableString(authEnticationEntity.getData().get(1).getTitle() + ":");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        title1.setSpan(clickableSpan1, 0, title1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置title字体属性
        tvWisdomEye.append(title1);
        tvWisdomEye.append(authEnticationEntity.getData().get(1).getContent());

    }

    @Override
    public void onSuccess(Enum presenterEnum, Object bean) {

        // Both request kinds share this callback and are told apart by the presenter enum; loading
        // is dismissed only inside a matching branch.
        if (presenterEnum == PresenterEnum.AUTHENTICATION) {
            dismissLoading();
            authEnticationEntity = (AuthEnticationEntity) bean;
            setImage();

        } else if (presenterEnum == PresenterEnum.USERREAL) {
            dismissLoading();
            UserRealEntity userRealEntity = (UserRealEntity) bean;
            // Code "0" clears the cached user fields as returnView does, reports 1 to the listener
            // and closes the screen; any other code shows the server message and keeps the screen
            // open.
            if ("0".equals(userRealEntity.getCode())) {
                MemeryCatch.informationType = "";
                MemeryCatch.isOthers = "";
                MemeryCatch.idcard = "";
                MemeryCatch.userName = "";
                MemeryCatch.phone = "";
                myCallBack.onAuthResultful(1, "", "", "");
                finish();

            } else {
                showToast(userRealEntity.getMsg());
            }
        }

    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        showToast(errorBody.getMessage());
    }


}
