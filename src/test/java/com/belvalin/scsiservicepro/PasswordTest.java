/*
 * Runs two password flows on the entrance screen. The first resets a forgotten password after a
 * phone SMS code and a face check. The second changes an expired password on
 * PasswordExpiredActivity, which opens after the login dialog's confirm button. Each flow first
 * proves some input is refused (a bad phone format, mismatched passwords, a too short password)
 * and then logs in with the new password through logInHere. The screen helpers shown, type,
 * refused, toast, smsCode, faceCheck, later and declineLock come from AccountTestBase.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.controller.entrance.fragment.PasswordExpiredActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Forgotten password and expired password. */
public class PasswordTest extends AccountTestBase {

    /**
     * Application context that logInHere uses to read the stored login state.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void forgottenPasswordIsResetAfterPhoneCodeAndFaceCheck() {
        Activity entrance = entrance();
        click(shown(entrance).findViewById(R.id.reset_pass));
        View phone = shown(entrance);
        type(phone, R.id.et_phone, "1380000001");
        // A 10-digit number is refused before any code is sent; the 11-digit number typed next
        // passes.
        refused(phone.findViewById(R.id.msgObtain), "请输入正确格式的手机号码");
        type(phone, R.id.et_phone, "13800000017");
        click(phone.findViewById(R.id.msgObtain));
        toast("验证码发送成功");
        type(phone, R.id.et_msg_code, smsCode("13800000017"));
        click(phone.findViewById(R.id.btn_reset));
        // The face check runs on the card-info view, and later(1) lets the new-password page
        // appear before shown reads it.
        faceCheck(entrance, R.id.iv_cardInfo);
        later(1);

        View password = shown(entrance);
        type(password, R.id.new_password, "New12345");
        type(password, R.id.new_confirm_password, "New12346");
        refused(password.findViewById(R.id.btn_reset), "两次输入的密码不一致");
        type(password, R.id.new_confirm_password, "New12345");
        click(password.findViewById(R.id.btn_reset));
        toast("密码重置成功");
        logInHere(entrance, "13800000017", "New12345");
    }

    @Test
    public void expiredPasswordIsChangedOnItsOwnScreen() {
        Activity entrance = entrance();
        View login = shown(entrance);
        type(login, R.id.loginPhone, "13800000014");
        type(login, R.id.loginPassword, "Test1234");
        click(login.findViewById(R.id.verifyLogin));
        click(dialogWith("该账号密码已过期，前往修改密码").findViewById(R.id.tv_confirm));
        Activity expired = next(entrance);
        assertTrue(expired instanceof PasswordExpiredActivity);
        // The expired screen shows the phone with its middle four digits masked.
        assertEquals("138****0014", ((TextView) expired.findViewById(R.id.tv_phone)).getText().toString());
        type(expired, R.id.et_new_password, "exp12345");
        type(expired, R.id.et_new_confirm_password, "exp123456");
        refused(expired.findViewById(R.id.btn_submit), "两次输入的密码不一致");
        // The confirm field still differs here, yet the format message is shown. So the length and
        // character rule is checked before the match.
        type(expired, R.id.et_new_password, "exp");
        refused(expired.findViewById(R.id.btn_submit), "请输入8-16位字母大小写和数字组成密码");
        type(expired, R.id.et_new_password, "exp123456");
        click(expired.findViewById(R.id.btn_submit));
        toast("密码重置成功");
        // Login resumes on the entrance screen only after the expired screen has finished.
        waitUntil(expired::isFinishing);
        logInHere(entrance, "13800000014", "exp123456");
    }

    /**
     * declineLock is needed after the login click before the login state is asserted true.
     */
    private void logInHere(Activity entrance, String phone, String password) {
        View login = shown(entrance);
        type(login, R.id.loginPhone, phone);
        type(login, R.id.loginPassword, password);
        click(login.findViewById(R.id.verifyLogin));
        declineLock(entrance);
        assertTrue(LocalData.getLoginState(app));
    }
}
