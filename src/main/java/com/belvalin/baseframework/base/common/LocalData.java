/*
 * Keeps the signed-in user's profile, the login credentials and various app flags in several
 * SharedPreferences files, one per group: USER_DATA, LOGIN_DATA, INSTALL_DATA, MSG_URL and
 * ACCOUNT_DATA. Most profile and login strings go through getEncryptData (RSA with the local
 * public key, then Base64) when saved, and through getDecryptData when loaded. UserBean and
 * LoginBean are cached in two static fields that getUser and getLoginData fill lazily from
 * storage. setUser and setLoginData replace the cache and write through; logout and clearAll null
 * the caches so the next read reloads. The key/value accessors read and write storage directly,
 * skipping both the cache and the encryption.
 */
package com.belvalin.baseframework.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apache.commons.codec.binary.Base64;
import com.belvalin.baseframework.base.pojo.LoginBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：本地静态数据集中管理
 */

public class LocalData {

    /**
     * Entry keys used by saveUserInfo and getUserInfo inside the USER_DATA file; the values under
     * these user keys are written encrypted.
     */
    public static final String USER_ID = "user_id";//用户的唯一标识
    public static final String USER_NICKNAME = "user_nickname";//昵称
    public static final String USER_MOBILE = "user_mobile";//手机号
    public static final String USER_CARD_NO = "user_card_no";//身份证号
    public static final String USER_HEAD_IMAGE = "user_head_image";//用户头像
    public static final String USER_NAME = "user_name";//用户名
    public static final String USER_REALNAME = "user_realname";//真实姓名

    /**
     * Stores the value from UserBean's getAab301/setAab301.
     */
    public static final String AAC301 = "aac301";//社保账号
    public static final String USER_TOKEN = "user_token";//社保用户token
    public static final String SI_FLAG = "si_flag";//社保绑定标识
    public static final String CN_FLAG = "cn_flag";//市民卡绑定标识

    public static final String MI_FLAG = "mi_flag";//大病保险绑定标识

    /**
     * IDENTIFY_FLAG and NOTIFIC are the only user entries that saveUserInfo writes as plain text,
     * without encryption.
     */
    public static final String IDENTIFY_FLAG = "identity_flag";//用户身份标识
    public static final String NOTIFIC = "notific";//通知标识，1表示开启通知，0表示未开启通知
    public static final String ZJ_USERID = "zj_userid";//浙江游客用户标识

    /**
     * Name of the file that holds the LOGIN_USERNAME, LOGIN_PASSWORD and LOGIN_STATE entries.
     */
    private static final String LOGIN_DATA = "login_data";
    public static final String LOGIN_USERNAME = "login_username";//保存最后一次登录的用户名
    public static final String LOGIN_PASSWORD = "login_password";//保存最后一次登录的密码
    public static final String LOGIN_STATE = "login_state";
    /**
     * A single file shared by several independent entries: POPTIP_FLAG, UPLOAD_LOCATION,
     * INSTALL_VERSION, FINGERPRINT_LOGIN_NO and FACE_LOGIN_NO.
     */
    private static final String INSTALL_DATA = "install_data";
    private static final String POPTIP_FLAG = "poptip_flag";
    private static final String UPLOAD_LOCATION = "upload_location";
    private static final String USER_DATA = "user_data";
    private static final String MSG_URL = "msg_url";
    private static final String ACCOUNT_DATA = "account_data";
    private static final String INSTALL_VERSION = "install_version";
    private static final String FINGERPRINT_LOGIN_NO = "fingerprint_login_no";
    private static final String FACE_LOGIN_NO = "face_login_no";

    /**
     * 保存用户信息到缓存
     */
    private static void saveUserInfo(Context context, UserBean userBean) {
        // Adds one entry for each non-empty UserBean field. TextUtils.isEmpty treats null and ""
        // alike, so a missing field adds no key rather than an encrypted empty value. The bean
        // itself must not be null, because its getters are called directly.
        Map<String, Object> data = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(userBean.getUserId())){
            data.put(USER_ID, getEncryptData(userBean.getUserId()));
        }

        if (!TextUtils.isEmpty(userBean.getUsername())){
            data.put(USER_NAME,getEncryptData(userBean.getUsername()));
        }
        if (!TextUtils.isEmpty(userBean.getName())){
            data.put(USER_REALNAME,getEncryptData(userBean.getName()));
        }
        if (!TextUtils.isEmpty(userBean.getNickname())){
            data.put(USER_NICKNAME,getEncryptData(userBean.getNickname()));
        }
        if (!TextUtils.isEmpty(userBean.getMobile())){
            data.put(USER_MOBILE,getEncryptData(userBean.getMobile()));
        }
        if (!TextUtils.isEmpty(userBean.getIdcard())){
            data.put(USER_CARD_NO,getEncryptData(userBean.getIdcard()));
        }
        if (!TextUtils.isEmpty(userBean.getHeadImg())){
            data.put(USER_HEAD_IMAGE,getEncryptData(userBean.getHeadImg()));
        }
        if (!TextUtils.isEmpty(userBean.getIdentityFlag())){
            data.put(IDENTIFY_FLAG,userBean.getIdentityFlag());
        }
        if (!TextUtils.isEmpty(userBean.getToken())){
            data.put(USER_TOKEN,getEncryptData(userBean.getToken()));
        }
        if (!TextUtils.isEmpty(userBean.getAab301())){
            data.put(AAC301,getEncryptData(userBean.getAab301()));
        }
        if (!TextUtils.isEmpty(userBean.getZjUserId())){
            data.put(ZJ_USERID, getEncryptData(userBean.getZjUserId()));
        }
        if (!TextUtils.isEmpty(userBean.getIsNotific())){
            data.put(NOTIFIC, userBean.getIsNotific());
        }

        // The whole map is written to the USER_DATA file in a single call.
        SharedPreferenceUtil.saveValues(context, USER_DATA, data);
    }

    //对数据进行RSA加密
    private static String getEncryptData(String data) {
        // Empty input returns "" without touching RSA, and getDecryptData maps "" back to "" in
        // the same way, so empty values round-trip.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // 对数据进行加密
        byte[] encodedData = RSAUtils.encrypt(RSAUtils.parsePublicKey(RsaKey.LOCAL_PUBLIC_KEY), data.getBytes());
        // RSA output is binary, so it is Base64-encoded into a string that SharedPreferences can
        // hold; getDecryptData reverses both steps in the opposite order.
        String en_data = Base64.encodeBase64String(encodedData);
        return en_data;
    }

    //对数据进行RSA解密
    private static String getDecryptData(String enData) {
        // A missing entry comes back from getString as "" and is returned as "" here, which is why
        // absent fields read as empty strings.
        if (TextUtils.isEmpty(enData)) {
            return "";
        }
        // Any exception from Base64 decoding, decryption or charset conversion is printed and the
        // method returns "", so a bad stored value becomes an empty field instead of failing the
        // whole load.
        try {
            byte[] decodedData = RSAUtils.decrypt(RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY), (Base64.decodeBase64(enData)));
            // The decrypted bytes are interpreted as UTF-8.
            String de_data = new String(decodedData, "utf-8");
            return de_data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取加密信息
    private static UserBean getUserInfo(Context context) {
        // Rebuilds a new UserBean field by field from USER_DATA, decrypting each encrypted entry.
        // A field that was never saved comes back as "".
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, USER_DATA);

        UserBean userInfo = new UserBean();
        userInfo.setUserId(getDecryptData(sp.getString(USER_ID,"")));
        userInfo.setUsername(getDecryptData(sp.getString(USER_NAME,"")));
        userInfo.setName(getDecryptData(sp.getString(USER_REALNAME,"")));
        userInfo.setNickname(getDecryptData(sp.getString(USER_NICKNAME,"")));
        userInfo.setMobile(getDecryptData(sp.getString(USER_MOBILE,"")));
        userInfo.setIdcard(getDecryptData(sp.getString(USER_CARD_NO,"")));
        userInfo.setHeadImg(getDecryptData(sp.getString(USER_HEAD_IMAGE,"")));
        userInfo.setToken(getDecryptData(sp.getString(USER_TOKEN,"")));
        // The identity flag is saved as plain text, so it is read without decryption.
        userInfo.setIdentityFlag(sp.getString(IDENTIFY_FLAG,""));
        userInfo.setAab301(getDecryptData(sp.getString(AAC301,"")));
        userInfo.setZjUserId(getDecryptData(sp.getString(ZJ_USERID,"")));
        // The notification flag defaults to "1" when it was never saved, so a fresh install reads
        // as notifications turned on.
        userInfo.setIsNotific(sp.getString(NOTIFIC,"1"));
        return userInfo;
    }

    /**
     * 退出登录，清除用户信息及登录信息
     */
    public static void logout(Context context) {
        // Dropping the cached LoginBean makes the next getLoginData reload from storage. After
        // this method, that reload gives loginState false (the getBoolean default), the last
        // username decrypted, and the password as "".
        loginData = null;
        clearUserInfo(context);
        clearAccountFlag(context);
        //清空登录信息，除了用户名
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);
        SharedPreferences.Editor e = sp.edit();
        // getAll returns a map of the current entries, and the editor's removals only take effect
        // at apply, so removing through the editor does not change the map being iterated.
        Map<String, ?> valueMap = sp.getAll();
        for (Map.Entry entry : valueMap.entrySet()) {
            // Every key except LOGIN_USERNAME is queued for removal, which keeps the last account
            // name while dropping the stored password and login state.
            if (!entry.getKey().equals(LOGIN_USERNAME)) {
                e.remove((String) entry.getKey());
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        e.apply();
    }

    /**
     * 清空所有的登录有关的信息
     */
    public static void clearAll(Context context) {
        // Unlike logout, this clears the whole LOGIN_DATA file, including the remembered username,
        // as well as the user data and account flags.
        loginData = null;
        clearLoginUsername(context);//清空登录的用户名或密码（如果保存着）
        clearUserInfo(context);
        clearAccountFlag(context);
    }

    /**
     * 清空缓存的用户名信息（保存的密码也会被清空）
     */
    public static void clearLoginUsername(Context context) {
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.apply();
    }

    /**
     * 清空用户信息，不包含登录信息（要清登录信息，需使用logout()）
     */
    public static void clearUserInfo(Context context) {
        // Nulling the cache first makes the next getUser rebuild from the emptied file, which
        // gives a UserBean whose strings are all "" and whose notification flag is "1".
        user = null;
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, USER_DATA);
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.apply();
    }

    /**
     * 获取用户信息
     */
    public static Object getUserElement(Context context, String key, Object def) {
        // Returns the stored form without decryption, so for an encrypted key such as USER_NAME
        // the result is the Base64 ciphertext.
        if (context == null) {
            throw new IllegalArgumentException("getUserElement-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getUserElement-key is null");
        }
        return SharedPreferenceUtil.getValue(context, USER_DATA, key, def);
    }

    /**
     * Writes the value exactly as given: it is not encrypted, and the cached UserBean is not
     * updated, so getUser keeps returning its old object until setUser or clearUserInfo replaces
     * it.
     */
    public static void setUserElement(Context context, String key, Object value) {
        if (context == null) {
            throw new IllegalArgumentException("getUserElement-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getUserElement-key is null");
        }
        if (value == null) {
            throw new IllegalArgumentException("getUserElement-value is null");
        }
        SharedPreferenceUtil.saveValue(context, USER_DATA, key, value);
    }

    /**
     * Like getUserElement, this returns the stored form, so LOGIN_USERNAME and LOGIN_PASSWORD come
     * back encrypted when they were written through setLoginData.
     */
    public static Object getLoginData(Context context, String key, Object def) {
        if (context == null) {
            throw new IllegalArgumentException("getLoginData-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getLoginData-key is null");
        }

        return SharedPreferenceUtil.getValue(context, LOGIN_DATA, key, def);
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginData(Context context, String key, Object value) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("saveLoginData-key is null");
        }
        if (value == null) {
            throw new IllegalArgumentException("saveLoginData-value is null");
        }
        // Only storage changes here; the cached LoginBean shows the new value only after the cache
        // is replaced or nulled.
        SharedPreferenceUtil.saveValue(context, LOGIN_DATA, key, value);
    }

    /**
     * Serialises a LoginBean for setLoginData. A null bean clears the entire LOGIN_DATA file.
     * Otherwise the state is stored as a boolean, and the username and password are encrypted if
     * they are non-empty.
     */
    private static void saveLoginData(Context context, LoginBean loginData) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        if (loginData == null) {
            clearLoginUsername(context);
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        // The login state is always written, so a bean with empty credentials still records its
        // state.
        data.put(LOGIN_STATE, loginData.isLoginState());
        if (!TextUtils.isEmpty(loginData.getUsername())) {
            data.put(LOGIN_USERNAME, getEncryptData(loginData.getUsername()));
        }
        if (!TextUtils.isEmpty(loginData.getPassword())) {
            data.put(LOGIN_PASSWORD, getEncryptData(loginData.getPassword()));
        }
        saveLoginData(context, data);
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginData(Context context, Map<String, Object> loginData) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        // Map entries are written exactly as passed. Callers must encrypt LOGIN_USERNAME and
        // LOGIN_PASSWORD themselves, or getLoginDataFromSp's decryption will turn those values
        // into "".
        SharedPreferenceUtil.saveValues(context, LOGIN_DATA, loginData);
    }

    /**
     * Reads the flag straight from storage, whereas getLoginState(Context) answers from the cached
     * LoginBean, so the two can differ after setLoginState until the cache is reset.
     */
    public static Object getLoginState(Context context, Object def) {
        if (context == null) {
            throw new IllegalArgumentException("getLoginState-context is null");
        }
        return SharedPreferenceUtil.getValue(context, LOGIN_DATA, LOGIN_STATE, def);
    }

    /**
     * The value should be a Boolean: getLoginDataFromSp reads this key with getBoolean, which
     * throws ClassCastException on a different stored type. The cached LoginBean is not updated.
     */
    public static void setLoginState(Context context, Object value) {
        if (context == null) {
            throw new IllegalArgumentException("setLoginState-context is null");
        }
        if (value == null) {
            throw new IllegalArgumentException("setLoginState-value is null");
        }
        SharedPreferenceUtil.saveValue(context, LOGIN_DATA, LOGIN_STATE, value);
    }

    /**
     * When nothing is stored, the result has state false and empty username and password.
     */
    private static LoginBean getLoginDataFromSp(Context context) {
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);

        LoginBean loginBean = new LoginBean();
        loginBean.setLoginState(sp.getBoolean(LOGIN_STATE, false));
        loginBean.setUsername(getDecryptData(sp.getString(LOGIN_USERNAME, "")));
        loginBean.setPassword(getDecryptData(sp.getString(LOGIN_PASSWORD, "")));
        return loginBean;
    }

    /**
     * Lazily loaded, process-wide caches shared by every caller; null means the next getter
     * rebuilds the object from SharedPreferences.
     */
    private static UserBean user;
    private static LoginBean loginData;

    /**
     * Returns the same instance until it is nulled or replaced, so a caller that mutates it
     * changes what every other caller sees.
     */
    public static LoginBean getLoginData(Context context) {
        if (loginData == null) {
            loginData = getLoginDataFromSp(context);
        }
        return loginData;
    }

    public static boolean getLoginState(Context context) {
        return getLoginData(context).isLoginState();
    }

    /**
     * Reads through getUser, so the first call after start-up or clearUserInfo loads and decrypts
     * the whole profile; a token never saved comes back as "".
     */
    public static String getUserToken(Context context) {
        return getUser(context).getToken();
    }

    /**
     * Only the first call, or the first call after clearUserInfo, decrypts storage; later calls
     * return the cached object.
     */
    public static UserBean getUser(Context context) {
        if (user == null) {
            user = getUserInfo(context);
        }
        return user;
    }

    /**
     * The cache keeps the caller's bean with plain-text values, while storage gets the encrypted
     * copy. A null bean fails inside saveUserInfo.
     */
    public static void setUser(Context context, UserBean user) {
        LocalData.user = user;
        saveUserInfo(context, user);
    }

    /**
     * A null bean is accepted: the cache becomes null and the LOGIN_DATA file is cleared, so the
     * next getLoginData reads state false and empty credentials.
     */
    public static void setLoginData(Context context, LoginBean loginData) {
        LocalData.loginData = loginData;
        saveLoginData(context, loginData);
    }

    /**
     * 保存控件消息数据回调地址作为本地参数
     */
    public static void saveMsgUrl(Context context, String msgUrl) {
        // A separate preferences file holds only this one entry, under the key "messageurl".
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, MSG_URL);
        SharedPreferences.Editor e = sp.edit();
        e.putString("messageurl", msgUrl);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        e.commit();
    }

    /**
     * 获取控件消息数据回调地址
     */
    public static String getMsgUrl(Context context) {
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, MSG_URL);
        String msgUrl = sp.getString("messageurl", "");
        return msgUrl;
    }

    /**
     * 获取标识位
     */
    public static String getPolicyPopFlag(Context context) {
        // The cast assumes the entry was saved as a String; when the entry is absent, the ""
        // default is returned.
        String popFlag = (String) SharedPreferenceUtil.getValue(context, INSTALL_DATA, POPTIP_FLAG, "");
        return popFlag;
    }

    /**
     * 保存标识位
     */
    public static void setPolicyPopFlag(Context context, String popFlag) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, POPTIP_FLAG, popFlag);
    }


    /**
     * 获取位置上传处理的标识位
     */
    public static String getUploadLocationFlag(Context context) {
        // Same rules as getPolicyPopFlag: the value must have been stored as a String, and an
        // absent entry reads as "".
        String popFlag = (String) SharedPreferenceUtil.getValue(context, INSTALL_DATA, UPLOAD_LOCATION, "");
        return popFlag;
    }

    /**
     * 保存位置上传处理的标识位
     */
    public static void setUploadLocationFlag(Context context, String popFlag) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, UPLOAD_LOCATION, popFlag);
    }

    /**
     * 获取当前安装的version
     */
    public static String getInstallVersion(Context context) {
        // Returns "" until saveInstallVersion has stored a value.
        String installVersion = (String) SharedPreferenceUtil.getValue(context, INSTALL_DATA, INSTALL_VERSION, "");
        return installVersion;
    }

    /**
     * 保存当前安装的version
     */
    public static void saveInstallVersion(Context context, String version) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, INSTALL_VERSION, version);
    }

    /**
     * 保存不开启指纹登录的标识，"1"表示用户选择了跳过
     */
    public static void setFingerprintLoginNo(Context context, String flag) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, FINGERPRINT_LOGIN_NO, flag);
    }

    /**
     * 保存不开启刷脸登录的标识，"1"表示用户选择了跳过
     */
    public static void setFaceLoginNo(Context context, String flag) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, FACE_LOGIN_NO, flag);
    }

    /**
     * 从SP中获取账号临时保存的标识
     */
    public static String getAccountFlag(Context context, String key) {
        // ACCOUNT_DATA holds keys chosen by the caller, and a missing key reads as "". logout and
        // clearAll wipe the whole file through clearAccountFlag.
        String data = (String) SharedPreferenceUtil.getValue(context, ACCOUNT_DATA, key, "");
        return data;
    }

    /**
     * 向SP中保存账号临时标识
     */
    public static void setAccountFlag(Context context, String key, String value) {
        SharedPreferenceUtil.saveValue(context, ACCOUNT_DATA, key, value);
    }

    /**
     * 从SP中清除账号临时保存的信息
     */
    public static void clearAccountFlag(Context context) {
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, ACCOUNT_DATA);
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.apply();
    }

}
