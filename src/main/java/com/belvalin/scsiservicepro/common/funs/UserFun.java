/*
 * Fetches the user's profile and caches it locally. refreshUserInfo requests it, and saveUser
 * parses the JSON into a UserBean and encodes its identity and phone fields with CommonTool.
 * saveUser also keeps the user id, token and notification flag from the stored user, then writes
 * the result back through LocalData. Refresh failures are ignored, so the cached user stays
 * unchanged.
 */
package com.belvalin.scsiservicepro.common.funs;

import android.content.Context;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.presenter.user.UserInfoRequestImpl;

/**
 * 用户信息相关方法
 */

public class UserFun {

    //获取用户信息
    public static void getInfoRequest(OnResponseListener onResponseListener) {
        // The request is sent under the name "userInfoQuery" with no parameters.
        new UserInfoRequestImpl("userInfoQuery", null, onResponseListener).onStart();
    }

    //保存用户信息
    public static UserBean saveUser(Context context, String result) {
        UserBean localUserBean = LocalData.getUser(context);
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(result, UserBean.class);
        userBean.setIdcard(CommonTool.encodeToString(userBean.getIdcard() == null ? "" : userBean.getIdcard()));
        // The name falls back to the telephone when missing. Username, mobile and telephone all
        // come from the telephone, or are empty when it is null. telephone is encoded last because
        // the lines above read its raw value; encoding it earlier would make them encode an
        // already encoded string.
        userBean.setName(CommonTool.encodeToString(userBean.getName() == null ? userBean.getTelephone() : userBean.getName()));
        userBean.setUsername(CommonTool.encodeToString(userBean.getTelephone() == null ? "" : userBean.getTelephone()));
        userBean.setMobile(CommonTool.encodeToString(userBean.getTelephone() == null ? "" : userBean.getTelephone()));
        userBean.setTelephone(CommonTool.encodeToString(userBean.getTelephone() == null ? "" : userBean.getTelephone()));
        // These three fields are overwritten with the locally stored values whatever the parsed
        // JSON held, so a profile refresh never changes the session token or user id.
        userBean.setUserId(localUserBean.getUserId());
        userBean.setToken(localUserBean.getToken());
        userBean.setIsNotific(localUserBean.getIsNotific());
        LocalData.setUser(context, userBean);
        return userBean;
    }


    //刷新用户信息
    public static void refreshUserInfo(final Context context) {
        getInfoRequest(new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                String result = (String) o;
                saveUser(context, result);
            }

            @Override
            public void onFailed(ErrorBody errorBody) {

            }
        });
    }


}
