/*
 * Collects a user's name, ID number and SMS verification code for a phone number, then sends them
 * to the server. doEvent decides where the phone number comes from. It uses the "phone" intent
 * extra when the shared MemeryCatch.informationType is "forgetPass", and otherwise decodes it from
 * the stored user. The code button and the submit button each start a request with this activity
 * as listener, and onSuccess handles both replies according to the request enum. A successful
 * submit closes the screen and posts a BaseEvent whose code depends on the saved type. The
 * EventBus registration in setContentView is undone in onDestroy.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.os.CountDownTimer;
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
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.CountTimerUtils;
import com.belvalin.scsiservicepro.entity.common.CommonEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.MessageSendRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserInfoCompleteRequestImpl;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息完善
 */
public class InformationPerfectActivity extends CustomTitleBaseActivity implements OnResponseListener {


  @Bind(R.id.framelayout_back)
  FrameLayout framelayoutBack;
  @Bind(R.id.framelayout_title)
  FrameLayout framelayoutTitle;
  @Bind(R.id.et_name)
  EditText etName;
  @Bind(R.id.et_idcard)
  EditText etIdcard;
  @Bind(R.id.tv_phone)
  EditText tvPhone;
  @Bind(R.id.et_msg_code)
  EditText etMsgCode;
  @Bind(R.id.msgObtain)
  TextView msgObtain;
  @Bind(R.id.btn_submit)
  Button btnSubmit;
  /**
   * Created the first time a code is sent and reused for later sends. It is cancelled in
   * onDestroy.
   */
  private CountDownTimer mCountTimer;
  String phone = "";
  /**
   * A copy of MemeryCatch.informationType taken before doEvent clears the shared value, so
   * onSuccess can still choose the event code afterwards.
   */
  String type = "";


  @Override
  protected void setContentView() {
    setContentView(R.layout.fragment_information_perfect);
    // The empty @Subscribe method at the end of the class lets this register call succeed, because
    // EventBus rejects a subscriber that has no subscribing methods.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
  }

  @Override
  protected void setTitleStyle() {

  }


  @Override
  protected void doEvent() {

    UserBean userBean = LocalData.getUser(this);
    type = MemeryCatch.informationType;
    // In the "forgetPass" flow the number comes from the caller's extras instead of the logged-in
    // user.
    if ("forgetPass".equals(type)) {
      phone = getIntent().getExtras().getString("phone");
    } else {
      if (userBean.getTelephone() != null) {
        phone = CommonTool.decodeToString(userBean.getTelephone());
      }
    }
    if (!TextUtils.isEmpty(phone)) {
      // An 11-character number locks the field, so it can't take focus in touch mode. Any other
      // length leaves it editable so the user can correct it.
      if (phone.length() != 11) {
        tvPhone.setFocusableInTouchMode(true);
      } else {
        tvPhone.setFocusableInTouchMode(false);
      }
      // The field shows CommonTool.replaceStr(phone, 3, 7) and not the raw number, which is why
      // enteredPhone reads the stored phone when the field is locked.
      tvPhone.setText(CommonTool.replaceStr(phone, 3, 7));
    }

    // Clears the shared type so a later opening of this screen falls back to the logged-in user's
    // number unless the type is set again.
    MemeryCatch.informationType = "";

  }

  // 开启定时器
  private void startTimer() {
    if (null == mCountTimer) {
      mCountTimer = CountTimerUtils.create(msgObtain, 60);
    }
    mCountTimer.start();
  }

  @Override
  public void onSuccess(Enum enums, Object obj) {
    // Both replies arrive as JSON strings parsed into CommonEntity, and a code of "0" means
    // success. Any other code shows the server's message.
    if (PresenterEnum.REQUEST_SEND_MSG == enums) {
      dismissLoading();
      String data = (String) obj;
      CommonEntity commontEntity = new Gson().fromJson(data, CommonEntity.class);

      if ("0".equals(commontEntity.getCode())) {
        showToast("验证码发送成功");
        // The code button stops taking taps before the countdown on it begins.
        msgObtain.setClickable(false);
        startTimer();
      } else {
        showToast(commontEntity.getMsg());
      }
    } else if (PresenterEnum.USER_INFO_COMPLETE == enums) {
      dismissLoading();
      String data = (String) obj;
      CommonEntity commontEntity = new Gson().fromJson(data, CommonEntity.class);

      if ("0".equals(commontEntity.getCode())) {
        showToast("修改成功");
        // The screen finishes before the event is posted. The type field still holds the copied
        // value, so "forgetPass" posts 1004 and every other type posts 1001.
        finish();
        if ("forgetPass".equals(type)) {
          EventBus.getDefault().post(new BaseEvent(1004, new Object()));
        } else {
          EventBus.getDefault().post(new BaseEvent(1001, new Object()));
        }
      } else {
        showToast(commontEntity.getMsg());
      }
    }
  }

  @OnClick({R.id.framelayout_back, R.id.msgObtain, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.framelayout_back:
        finish();
        break;
      case R.id.msgObtain:
        doSendMsg();
        break;
      case R.id.btn_submit:
        goUserInfoComplete();
        break;
    }
  }

  @Override
  public void onFailed(ErrorBody errorBody) {
    // A failed request only hides the loading indicator and shows no message.
    dismissLoading();
  }


  /**
   * An 11-character phone was shown locked, so the stored value is used. Otherwise the field's
   * current text is.
   */
  private String enteredPhone() {
    return phone.length() != 11 ? tvPhone.getText().toString().trim() : phone;
  }

  private void doSendMsg() {
    TreeMap<String, Object> map = new TreeMap<>();
    map.put("telephone", enteredPhone());
    map.put("type", "5");
    showLoading();
    // The reply comes back through onSuccess or onFailed on this activity.
    new MessageSendRequestImpl("sendMsg", map, this).onStart();
  }

  /**
   * Checks the name, the ID number and the code in that order. The first empty value shows a toast
   * and stops the submit. Only empty input is rejected here.
   */
  void goUserInfoComplete() {
    String userName = etName.getText().toString().trim();

    if (TextUtils.isEmpty(userName)) {
      showToast("请输入姓名");
      return;
    }

    String idcardValue = etIdcard.getText().toString().trim();
    if (TextUtils.isEmpty(idcardValue)) {
      showToast("请输入正确的身份证号码");
      return;
    }

    if (TextUtils.isEmpty(etMsgCode.getText().toString())) {
      showToast("请输入验证码");
      return;
    }
    // A TreeMap keeps the request parameters sorted by key.
    TreeMap<String, Object> map = new TreeMap<>();
    map.put("phone", enteredPhone());
    map.put("name", userName);
    map.put("idcard", idcardValue);
    map.put("telCode", etMsgCode.getText().toString().trim());
    showLoading();
    new UserInfoCompleteRequestImpl(map, this).onStart();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops a running countdown from updating msgObtain after the screen is gone.
    if (mCountTimer != null) {
      mCountTimer.cancel();
    }
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(BaseEvent event) {


  }
}
