/*
 * Robolectric test of LocalData's login storage. It saves a login and a user, checks that the
 * stored password is encrypted rather than plain text, then logs out and reads back what remains.
 */
package com.belvalin.baseframework.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.apache.commons.codec.binary.Base64;
import com.belvalin.baseframework.base.pojo.LoginBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.RSAUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void keepsLoginEncryptedAndClearsItOnLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginBean login = new LoginBean();
        login.setUsername("13800000000");
        login.setPassword("Passw0rd!");
        login.setLoginState(true);
        LocalData.setLoginData(context, login);
        UserBean user = new UserBean();
        user.setUserId("u1");
        user.setToken("token-1");
        LocalData.setUser(context, user);

        // Reads the raw preference from the login_data file directly, bypassing LocalData, to see
        // what is actually stored.
        SharedPreferences sp = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        String stored = sp.getString(LocalData.LOGIN_PASSWORD, "");
        assertNotEquals("Passw0rd!", stored);
        // The stored value is Base64 text of RSA ciphertext. Decrypting it with the local private
        // key must give back the original UTF-8 password.
        byte[] plain = RSAUtils.decrypt(RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY), Base64.decodeBase64(stored));
        assertEquals("Passw0rd!", new String(plain, "utf-8"));
        // Before logout the login flag and token read back as they were set.
        assertTrue(LocalData.getLoginState(context));
        assertEquals("token-1", LocalData.getUserToken(context));

        LocalData.logout(context);

        // The cache is dropped, so this reads back and decrypts what is left in storage.
        LoginBean left = LocalData.getLoginData(context);
        // Logout clears the login flag and the password but keeps the username.
        assertFalse(left.isLoginState());
        assertEquals("13800000000", left.getUsername());
        assertEquals("", left.getPassword());
        // The user token also reads back as an empty string after logout.
        assertEquals("", LocalData.getUserToken(context));
    }
}
