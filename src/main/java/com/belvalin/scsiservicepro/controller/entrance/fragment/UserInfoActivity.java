/*
 * Collects a name and an ID card number and starts certification with them. Clicking reset checks
 * that both inputs are non-empty, then faceVerify copies them into MemeryCatch statics with fixed
 * flags and opens the certification-channel chooser. When the chooser's listener reports a result,
 * the activity finishes one second later and posts a BaseEvent on the default EventBus. onSuccess
 * follows the same path for a user-level query result, but takes phone and flags from the
 * response. setContentView inflates and binds the layout, and onCreate binds again and adds
 * FLAG_SECURE.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.ContextUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.entity.mine.UserLevelQueryEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;

import org.greenrobot.eventbus.EventBus;

/**
 * 姓名校验页面
 */
public class UserInfoActivity extends CustomTitleBaseActivity implements OnResponseListener{
    @Bind(R.id.framelayout_back)
    FrameLayout framelayoutBack;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.btn_reset)
    Button btnReset;

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // Only the USERLEVELQUERY result is handled; any other enum is ignored and leaves the
        // loading indicator untouched.
        if (anEnum == PresenterEnum.USERLEVELQUERY){
            dismissLoading();
            UserLevelQueryEntity userLevelQueryEntity = (UserLevelQueryEntity) o;
            // Code "0" leads to certification; any other code, including a null code, shows the
            // not-registered toast.
            if ("0".equals(userLevelQueryEntity.getCode())){
                // Name and card number are read from the inputs when the response arrives, not
                // when the request was sent.
                MemeryCatch.idcard=etCardNumber.getText().toString().trim();
                MemeryCatch.userName=etName.getText().toString().trim();
                MemeryCatch.phone = userLevelQueryEntity.getPhone();
                MemeryCatch.isOthers = userLevelQueryEntity.getIsOthers();
                MemeryCatch.isSendUserInfo = userLevelQueryEntity.getIsSendUserInfo();
                MemeryCatch.isChangeInfo = true;
                ChooseCertificationChannelActivity.pushChooseCertification("1", ContextUtil.getContext(), userLevelQueryEntity.getPhone(), new OnCommonAuthListener() {
                    @Override
                    public void onAuthResultful(Integer integer, String s, String s1, String s2) {
                        // new Handler() posts to the looper of the thread running the callback,
                        // and the 1000 ms delay passes before finish runs.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                // finish is requested before the event is posted, so subscribers
                                // receive it while this screen is closing.
                                EventBus.getDefault().post(new BaseEvent(1006, new Object()));
                            }
                        }, 1000);

                    }
                });

            }else {
                showToast("该帐号未注册，请注册后使用！");
            }
        }
    }

    @Override
    protected void doEvent() {

    }

    @Override
    protected void setTitleStyle() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
    }


    @Override
    public void onFailed(ErrorBody errorBody) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE also keeps the window out of screenshots and off non-secure displays.
        ButterKnife.bind(this);
        //不允许录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Both ids share one handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.framelayout_back,R.id.btn_reset})
    public void onViewClicked(View view) {
        String name;
        String idCard;
        switch (view.getId()) {
            case R.id.framelayout_back:
                finish();
                break;
            case R.id.btn_reset:
                name =etName.getText().toString().trim();
                idCard = etCardNumber.getText().toString().trim();
                // The name is checked first, so when both inputs are empty only the name prompt is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(idCard)) {
                    showToast("请输入身份证号码");
                    return;
                }
                showLoading();
                faceVerify();
                dismissLoading();
                break;
        }
    }

    /**
     * Unlike onSuccess, this path sets isSendUserInfo to "1" and isOthers to "0" and passes an
     * empty phone to the chooser.
     */
    private void faceVerify(){
        MemeryCatch.idcard = etCardNumber.getText().toString().trim();
        MemeryCatch.userName = etName.getText().toString().trim();
        MemeryCatch.isSendUserInfo = "1";
        MemeryCatch.isOthers = "0";
        MemeryCatch.isChangeInfo = true;
        ChooseCertificationChannelActivity.pushChooseCertification("1", ContextUtil.getContext(), "", new OnCommonAuthListener() {
            @Override
            public void onAuthResultful(Integer integer, String s, String s1, String s2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                        EventBus.getDefault().post(new BaseEvent(1006, new Object()));
                    }
                }, 1000);

            }
        });
    }
}
