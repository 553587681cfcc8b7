/*
 * Singleton that gets the key array for an environment code from BASKeyManagerUtil and stores it
 * through BASSPUtils, passing the context on to the store.
 */
package com.icbc.basface.basUtils;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.keyPackage.BASKeyManagerUtil;

/**
 * 密钥管理工具
 * **/
public class BASTCKeyUtil {
    private static volatile BASTCKeyUtil mKeyUtil ;
    public static BASTCKeyUtil getInstance() {
        if (mKeyUtil == null) {
            synchronized (BASTCKeyUtil.class) {
                if (mKeyUtil == null) {
                    mKeyUtil = new BASTCKeyUtil();
                }
            }
        }
        return mKeyUtil;
    }

    /**
     *  设置应用环境并加载对应密钥
     * **/
    public void setEnv(Context context,int env) {
        //加载密钥
        getPubKey(context,env);
    }


    /**
     *  根据应用环境设置加载密钥
     * **/
    private void getPubKey(Context context,int env) {
        // A new key manager is created on each call, and the environment code decides which keys
        // getEncKey returns.
        String[] pubkey = (new BASKeyManagerUtil()).getEncKey(env);
        BASSPUtils.getInstance().savePubKey(context,pubkey);

    }
}
