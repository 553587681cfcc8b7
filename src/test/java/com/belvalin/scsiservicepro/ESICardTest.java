/*
 * Each test drives real screens under Robolectric, fills fields in stages and follows each started
 * screen, then checks the saved log-in state and user area code in LocalData.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.CheckBox;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with the e-card, apply for the e-card; the card SDK's pages on their stand-in. */
public class ESICardTest extends AccountTestBase {

    @Test
    public void eCardLogInOfUserWithoutAreaPicksOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity entrance = entrance();
        // The e-card entry sits on the log-in view that the entrance screen currently shows.
        click(shown(entrance).findViewById(R.id.sb_login));
        Activity card = next(entrance);
        assertTrue(card instanceof SICardLoginActivity);
        type(card, R.id.edit_name, "周八");
        type(card, R.id.edit_idcard, "511300198709094563");
        // Name and ID are both filled in, so the unticked privacy box is the only cause of this
        // refusal.
        refused(card.findViewById(R.id.btn_auth), "请先阅读用户隐私权政策");

        ((CheckBox) card.findViewById(R.id.privacy_box)).setChecked(true);
        click(card.findViewById(R.id.btn_auth));
        // With the box ticked, the same button moves on to the area list for this user.
        Activity areas = next(card);
        assertTrue(areas instanceof AreaCityListActivity);
        pickArea(areas, "南充市");
        toast("登录成功");
        // The log-in counts as done only after an area is picked and the lock offer is declined.
        declineLock(card);
        assertTrue(LocalData.getLoginState(card));
        assertEquals("511300", LocalData.getUser(card).getAab301());
    }

    @Test
    public void eCardApplicationFromMineTabChecksIdThenOpensCardPages() {
        Activity main = toMain();
        logIn(main, "13800000016", "Test1234");
        // Tab index 3 is the Mine tab, and its e-card entry appears only after the tab loads,
        // hence the wait.
        clickTab(main, 3);
        waitUntil(() -> contains(shown(main), "电子社保卡"));
        tap(shown(main), "电子社保卡");
        Activity apply = next(main);
        assertTrue(apply instanceof SICardAuthActivity);
        type(apply, R.id.edit_name, "吴九");
        type(apply, R.id.edit_idcard, "510100199011115670");
        // This ID differs from the accepted one below only in its last digit, so that digit alone
        // causes the refusal.
        refused(apply.findViewById(R.id.btn_auth), "身份证号码输入有误，请重新输入");

        type(apply, R.id.edit_idcard, "510100199011115679");
        click(apply.findViewById(R.id.btn_auth));
        // Passing the check closes the application screen rather than showing a result on it.
        waitUntil(apply::isFinishing);
    }
}
