/*
 * Singleton holding a Handler on the main looper, plus a static factory that starts a
 * FileRequestOperator for a URL.
 */
package com.belvalin.scsiservicepro.common.download;

import android.os.Handler;
import android.os.Looper;

public class FileDownManager
{
    /**
     * The holder class initializes on the first getinstance call, so the manager is built once,
     * with class initialization guarding concurrent access.
     */
    static class ManagerHolder
    {
        static FileDownManager holder = new FileDownManager();
    }
    private Handler mDelivery;
    private FileDownManager()
    {
        mDelivery=new Handler(Looper.getMainLooper())	;
    }
    public static FileDownManager getinstance()
    {
        return ManagerHolder.holder;
    }
    
    public Handler getDelivery(){
    		return mDelivery;
    }

    public static FileRequestOperator url(String url)
    {
        return new FileRequestOperator(url);
    }

}
