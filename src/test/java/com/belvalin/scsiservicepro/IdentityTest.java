/*
 * Both tests start at the entrance screen and end logged in with a stored area code. One recovers
 * an account through a face check and binds a new phone by SMS code. The other completes missing
 * real-name data and then picks an area. Fields are filled in stages, so each refusal comes from
 * the single field still empty.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.entrance.fragment.UserInfoChangeActivity;
import com.belvalin.scsiservicepro.controller.mine.InformationPerfectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Recover an account by face check, complete real-name data; also the area picker. */
public class IdentityTest extends AccountTestBase {

    /**
     * Context for LocalData reads; JUnit builds a new instance for each test, so it is taken
     * afresh each time.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void accountRecoveryChecksFaceThenChangesTheBoundPhone() {
        Activity entrance = entrance();
        click(shown(entrance).findViewById(R.id.tv_go_go_exception_handling));
        Activity info = next(entrance);
        type(info, R.id.et_card_number, "510600199307077891");
        // The ID is typed but the name is not, so the missing name is what gets refused.
        refused(info.findViewById(R.id.btn_reset), "请输入姓名");
        type(info, R.id.et_name, "钱一");
        click(info.findViewById(R.id.btn_reset));
        faceCheck(info, R.id.iv_publicSecurityInfo);
        // The change screen opens only after one more later step following the face check.
        later(1);
        Activity change = next(entrance);
        // The class name is the failure message, so a wrong screen shows which one it was.
        assertTrue(change.getClass().getName(), change instanceof UserInfoChangeActivity);
        // The change screen is filled with the name entered before the face check.
        assertEquals("钱一", ((TextView) change.findViewById(R.id.et_name)).getText().toString());
        refused(change.findViewById(R.id.msgObtain), "请输入手机号");
        type(change, R.id.et_phone, "13900000018");
        click(change.findViewById(R.id.msgObtain));
        toast("验证码发送成功");
        // The code typed is the one issued for the new phone, requested only after the send has
        // succeeded.
        type(change, R.id.et_msg_code, smsCode("13900000018"));
        click(change.findViewById(R.id.btn_reset));
        toast("信息变更成功！");
        waitUntil(change::isFinishing);

        // Back on the entrance, the account now logs in with the new phone and the old password.
        View login = shown(entrance);
        type(login, R.id.loginPhone, "13900000018");
        type(login, R.id.loginPassword, "Test1234");
        click(login.findViewById(R.id.verifyLogin));
        declineLock(entrance);
        assertEquals("510600", LocalData.getUser(app).getAab301());
    }

    @Test
    public void userWithoutRealNameCompletesItThenPicksAnArea() {
        Activity entrance = entrance();
        View login = shown(entrance);
        type(login, R.id.loginPhone, "13800000013");
        type(login, R.id.loginPassword, "Test1234");
        click(login.findViewById(R.id.verifyLogin));
        // This account has no real-name data; confirming the prompt opens the form to complete it.
        click(dialogWith("提示").findViewById(R.id.tv_confirm));
        Activity perfect = next(entrance);
        assertTrue(perfect instanceof InformationPerfectActivity);
        // The bound phone is shown with its middle four digits masked.
        assertEquals("138****0013", ((TextView) perfect.findViewById(R.id.tv_phone)).getText().toString());
        type(perfect, R.id.et_idcard, "510300199404041237");
        refused(perfect.findViewById(R.id.btn_submit), "请输入姓名");
        type(perfect, R.id.et_name, "蒋六");
        click(perfect.findViewById(R.id.msgObtain));
        toast("验证码发送成功");
        type(perfect, R.id.et_msg_code, smsCode("13800000013"));
        click(perfect.findViewById(R.id.btn_submit));
        toast("修改成功");
        Activity areas = next(entrance);
        assertTrue(areas instanceof AreaCityListActivity);
        pickArea(areas, "乐山市");
        toast("登录成功");
        declineLock(entrance);
        // The picked city sets both the user's area code and the app-wide area entity.
        assertEquals("511100", LocalData.getUser(app).getAab301());
        assertEquals("乐山市", MyApplication.areaEntity.getName());
    }
}
