/*
 * Lazily created singleton. Its setEnv passes the context and environment code to the key utility,
 * so choosing an environment loads and stores that environment's key.
 */
package com.icbc.basface.basUtils;

import android.content.Context;

public class BASEnvUtil {
    private static volatile com.icbc.basface.basUtils.BASEnvUtil basEnvUtil;
    public static com.icbc.basface.basUtils.BASEnvUtil getInstance() {
        // Double-checked locking on a volatile field creates the instance once, even when the
        // first calls arrive at the same time.
        if (basEnvUtil == null) {
            synchronized (com.icbc.basface.basUtils.BASEnvUtil.class) {
                if (basEnvUtil == null) {
                    basEnvUtil = new com.icbc.basface.basUtils.BASEnvUtil();
                }
            }
        }
        return basEnvUtil;
    }

    /**
     * 设置应用环境并加载对应密钥
     */
    public void setEnv(Context context,int env) {
        //加载密钥
        com.icbc.basface.basUtils.BASTCKeyUtil.getInstance().setEnv(context,env);

    }
}
