/*
 * Calls methods of the JsInteration bridge directly, as page script would, and checks what the app
 * does: the intents it starts, its toasts, the stored user and area, and the javascript: urls it
 * sends back. WebTestBase supplies the helpers. searchPage opens a page from main, bridge returns
 * the interface object, and answers reads the page's received script as newline-ended lines. page
 * reaches the web view, and next launches the screen the page started. logInOn and offer complete
 * the log-in screen a page opens, declining the lock offer a log-in may show.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.location.LocationManager;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The page's calls on scNativeJS/cqNativeJS and the answers the app hands back to it. */
public class BridgeTest extends WebTestBase {

    @Test
    public void pageNavigatesBackHomeToTheDialerAndToAlipay() {
        Activity web = searchPage(toMain());
        CommonWebActivity.JsInteration js = bridge(web);
        // The same bridge type is registered a second time under the name cqNativeJS.
        assertTrue(page(web).getJavascriptInterface("cqNativeJS") instanceof CommonWebActivity.JsInteration);
        js.h5ToCall("12333");
        // The dial intent is waited for, while the later intents are read at once, so those calls
        // must start their screens before returning.
        waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());
        js.openJSAlipaySR("{\"id\":\"A1\",\"url\":\"alipays://platformapi/startapp?appId=1&url=verify\"}");
        Intent alipay = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1&url=verify", alipay.getDataString());
        js.openJSBackHome("{}");
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        js.openJSBackNative();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageGetsSearchHistoryAndLocationAndKeepsUserInfo() throws Exception {
        Activity web = searchPage(toMain());
        CommonWebActivity.JsInteration js = bridge(web);
        // oprType 1 adds a term, and the answer lists the history newest first: after 养老 and then
        // 医保, the list is 医保, 养老. An event without oprType is answered with
        // updateSearchRecord(null).
        js.searchOptEvent("{\"oprType\":\"1\",\"txt\":\"养老\"}");
        waitUntil(() -> answers(web).contains("养老"));
        js.searchOptEvent("{\"oprType\":\"1\",\"txt\":\"医保\"}");
        waitUntil(() -> answers(web).contains("医保"));
        js.searchOptEvent("{\"txt\":\"失业\"}");
        waitUntil(() -> answers(web).contains("updateSearchRecord(null)"));

        // With both providers off, the location call answers with empty fields and a toast asking
        // for GPS. Once the network provider is on and a fix is simulated, it answers with the
        // latitude and longitude as strings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) web.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        js.getAppLocation("{}");
        waitUntil(() -> answers(web).contains("toEventLocation"));
        assertEquals("请打开GPS定位", ShadowToast.getTextOfLatestToast());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        shadowOf(locations).simulateLocation(here);
        js.getAppLocation("{}");
        waitUntil(() -> answers(web).contains("30.66"));
        // answers holds every script since the page opened, in order, so all five answers must
        // match exactly.
        assertEquals("javascript:updateSearchRecord(\"[\\\"养老\\\"]\")\n"
                + "javascript:updateSearchRecord(\"[\\\"医保\\\",\\\"养老\\\"]\")\n"
                + "javascript:updateSearchRecord(null)\n"
                + "javascript:toEventLocation('{\"longitude\":\"\",\"latitude\":\"\",\"address\":\"\"}')\n"
                + "javascript:toEventLocation('{\"latitude\":\"30.66\",\"longitude\":\"104.06\"}')\n", answers(web));

        // The user name is kept in MemeryCatch, while a call carrying only the id card ends in the
        // parse-error toast.
        js.getUserInfo("{\"idcard\":\"510702198511202622\",\"userName\":\"李四\",\"phone\":\"13800000002\"}");
        assertEquals("李四", MemeryCatch.userName);
        js.getUserInfo("{\"idcard\":\"510702198511202622\"}");
        assertEquals("JS数据解析错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageSetsTheAppAreaAndReloadsTheUserLevel() {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        Activity web = searchPage(main);
        CommonWebActivity.JsInteration js = bridge(web);
        // An area with a name sets MyApplication.areaEntity and the city shown on main. The change
        // is waited for because it may not be done when the call returns.
        js.getH5AreaCode("{\"areaCode\":\"510700\",\"areaName\":\"绵阳市\"}");
        waitUntil(() -> MyApplication.areaEntity != null && "510700".equals(MyApplication.areaEntity.getAreaCode()));
        assertEquals("绵阳市", ((TextView) main.findViewById(R.id.location_city)).getText().toString());
        // An area code without a name is not applied: after the looper idles, the area is still
        // 510700.
        js.getH5AreaCode("{\"areaCode\":\"510300\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("510700", MyApplication.areaEntity.getAreaCode());

        // The identity flag is lowered to 1 by hand, so the reload shows when the flag reads 2
        // again.
        UserBean user = LocalData.getUser(web);
        user.setIdentityFlag("1");
        LocalData.setUser(web, user);
        js.reloadUserLevel();
        waitUntil(() -> "2".equals(LocalData.getUser(web).getIdentityFlag()));

        js.getH5AreaCode("{\"areaCode\":\"510100\",\"areaName\":\"成都市\"}");
        waitUntil(() -> "510100".equals(MyApplication.areaEntity.getAreaCode()));
        assertEquals("成都市", ((TextView) main.findViewById(R.id.location_city)).getText().toString());
    }

    @Test
    public void pageSendsToLogInAndGetsTheTokenAfterIt() {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        Activity web = searchPage(main);
        // Type 2 logs out at once and starts the log-in screen. After logging in again, the page
        // gets the new token through uploadUserInfo as its only answer.
        bridge(web).webToLoginScreen("{\"type\":\"2\",\"url\":\"https://portal.example/app/mine/toMyCase.do?from=app\"}");
        assertFalse(LocalData.getLoginState(web));
        Activity entrance = next(web);
        assertTrue(entrance instanceof EntranceActivity);
        logInOn(entrance, "13800000001", "Test1234");
        waitUntil(() -> answers(web).contains("uploadUserInfo"));
        assertEquals("javascript:uploadUserInfo('" + LocalData.getUserToken(web) + "')\n", answers(web));

        // Type 3 with a url reloads that url after log-in, with the token and area code appended,
        // so loaded reaches two entries.
        bridge(web).webToLoginScreen("{\"type\":\"3\",\"url\":\"https://portal.example/app/mine/toMyCase.do?from=app\"}");
        logInOn(next(web), "13800000001", "Test1234");
        String token = LocalData.getUserToken(web);
        waitUntil(() -> page(web).loaded.size() == 2);
        assertEquals("https://portal.example/app/mine/toMyCase.do?from=app&token=" + token + "&areaCode=510100",
                page(web).loaded.get(1));

        // Type 3 without a url still logs out and starts the log-in screen.
        bridge(web).webToLoginScreen("{\"type\":\"3\"}");
        assertFalse(LocalData.getLoginState(web));
        assertTrue(next(web) instanceof EntranceActivity);
    }

    /** "暂不开启" on the lock offer that a log-in shows. */
    private static View offer() {
        // Returns the decline button only while the latest dialog is showing, and null otherwise,
        // so waitUntil can poll it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), "暂不开启");
    }

    /** Logs in on the log-in screen that a page opened, declining a lock offer if one shows. */
    private static void logInOn(Activity entrance, String phone, String password) {
        ((EditText) entrance.findViewById(R.id.loginPhone)).setText(phone);
        ((EditText) entrance.findViewById(R.id.loginPassword)).setText(password);
        ((CheckBox) entrance.findViewById(R.id.privacy_box)).setChecked(true);
        // Submitting either finishes the screen or first shows the lock offer. Both are waited
        // for, and the offer is declined only when the screen is still open.
        entrance.findViewById(R.id.verifyLogin).performClick();
        waitUntil(() -> entrance.isFinishing() || offer() != null);
        if (!entrance.isFinishing()) {
            offer().performClick();
        }
        waitUntil(entrance::isFinishing);
    }
}
