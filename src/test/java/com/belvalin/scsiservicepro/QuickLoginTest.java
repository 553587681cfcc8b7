/*
 * Quick-logs in on the entrance screen with a phone and an ID number. An ID that does not match
 * the phone is refused with a toast and no login state. The matching ID passes the face check and
 * stores the user, whose decoded name and area code are asserted.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.common.utils.CommonTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Quick log-in with phone and ID number through the face check. */
public class QuickLoginTest extends AccountTestBase {

    @Test
    public void quickLogInWithPhoneAndIdNumberPassesTheFaceCheck() {
        Context app = RuntimeEnvironment.getApplication();
        Activity entrance = entrance();
        View login = shown(entrance);
        // Switches the form to quick-login mode, which has the phone and ID number fields.
        click(login.findViewById(R.id.layout_verify_login));
        type(login, R.id.et_phone, "13800000019");
        type(login, R.id.et_id_number, "510104199003074518");
        click(login.findViewById(R.id.verifyLogin));
        toast("手机号与身份证号不匹配");
        assertFalse(LocalData.getLoginState(app));

        // the account was last used on another phone: quick log-in moves it to this one
        type(login, R.id.et_id_number, "51070019911212012x");
        click(login.findViewById(R.id.verifyLogin));
        faceCheck(entrance, R.id.iv_publicSecurityInfo);
        later(1);
        declineLock(entrance);
        // The stored name is encoded, so CommonTool.decodeToString turns it back into text before
        // comparing.
        assertEquals("冯二", CommonTool.decodeToString(LocalData.getUser(app).getName()));
        assertEquals("510700", LocalData.getUser(app).getAab301());
    }
}
