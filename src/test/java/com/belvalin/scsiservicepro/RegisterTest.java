/*
 * Registers two users from the entrance screen. The first uses a resident ID card and goes through
 * the face check; the second uses a residence permit with a picked area code and no face check. It
 * then logs in as the second user, who must pick a city on AreaCityListActivity before the login
 * ends. fill enters the fields both forms share and fetches the SMS code for the typed phone.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register with each kind of certificate, then log in as the new user. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerAResidentWithFaceCheckAndAResidencePermitHolder() {
        Activity entrance = entrance();
        click(shown(entrance).findViewById(R.id.tv_go_registered));
        View form = shown(entrance);
        pick(form.findViewById(R.id.tv_idcard_type), "居民身份证");
        fill(form, "褚四", "510100199601019011", "13900000071");
        type(form, R.id.et_new_confirm_password, "Reg12346");
        ((CheckBox) form.findViewById(R.id.privacy_box)).setChecked(true);
        // The mismatched confirm password is refused even with the privacy box checked.
        refused(form.findViewById(R.id.btn_submit), "两次密码不匹配");
        type(form, R.id.et_new_confirm_password, "Reg12345");
        click(form.findViewById(R.id.btn_submit));
        faceCheck(entrance, R.id.iv_publicSecurityInfo);
        toast("注册成功");
        waitUntil(() -> shown(entrance).findViewById(R.id.verifyLogin) != null);

        later(60);
        // Empties the queue of started activities, so the next(entrance) below sees the area list
        // and not an intent from the elapsed minute.
        while (shadowOf(entrance).getNextStartedActivity() != null) {
            // the minute has also run out the skipped advertisement's countdown, which opens main
        }
        click(shown(entrance).findViewById(R.id.tv_go_registered));
        // The same form view is reused for the second registration; its certificate type switches
        // it to the residence-permit fields.
        pick(form.findViewById(R.id.tv_idcard_type), "港澳台居民居住证");
        pick(form.findViewById(R.id.id_card_areacode), "中国澳门");
        assertEquals("中国澳门", ((android.widget.TextView) form.findViewById(R.id.id_card_areacode)).getText().toString());
        fill(form, "卫五", "830000199201011234", "13900000072");
        type(form, R.id.et_new_confirm_password, "Reg12345");
        click(form.findViewById(R.id.btn_submit));
        toast("注册成功");
        waitUntil(() -> shown(entrance).findViewById(R.id.verifyLogin) != null);

        View login = shown(entrance);
        type(login, R.id.loginPhone, "13900000072");
        type(login, R.id.loginPassword, "Reg12345");
        click(login.findViewById(R.id.verifyLogin));
        // Logging in as the new permit holder first opens the area list, and login only completes
        // after a city is picked.
        Activity areas = next(entrance);
        assertEquals(AreaCityListActivity.class, areas.getClass());
        pickArea(areas, "泸州市");
        declineLock(entrance);
        assertEquals("卫五", CommonTool.decodeToString(LocalData.getUser(RuntimeEnvironment.getApplication()).getName()));
    }

    /** Name, certificate number, phone and its SMS code, password. */
    private static void fill(View form, String name, String idcard, String phone) {
        // Order matters: the phone must be typed before msgObtain is clicked, and the code typed
        // is smsCode for that same phone.
        type(form, R.id.et_name, name);
        type(form, R.id.et_idcard, idcard);
        type(form, R.id.et_register_phone, phone);
        click(form.findViewById(R.id.msgObtain));
        toast("验证码发送成功");
        type(form, R.id.et_msg_code, smsCode(phone));
        type(form, R.id.et_new_password, "Reg12345");
    }
}
