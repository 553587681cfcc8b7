/*
 * Runs one compression job on a newly created background thread and reports the result through a
 * callback. encData starts the thread, which compresses the string with BASLZMAUtil and then calls
 * encFail or encFinish with the group number. release interrupts the thread if it is still
 * runnable and drops the reference.
 */
package com.icbc.basface.basEncThread;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basCallback.BASEncThreadCallBack;
import com.icbc.basface.basUtils.BASLZMAUtil;
import com.icbc.basface.logger.Logger;

public class BASEncThread {
    private Thread encThread;
    private BASEncThreadCallBack threadCallBack;
    private String pubKey;

    public BASEncThread(Context context) {
        pubKey = BASSPUtils.getInstance().getPubKey(context)[1];
    }


    public void encData(final String needEncMsg, final int groupNum, BASEncThreadCallBack threadCallBack) {
        this.threadCallBack = threadCallBack;
        Logger.LOGD("图片压缩线程", "开启当前图片数据压缩线程" + " NO：" + groupNum);
        Logger.LOGD("图片压缩线程", "当前压缩线程需加密的数据：" + needEncMsg);
        encThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The utility signals failure by returning the string "2005" instead of
                        // output, so the result is checked against that value before success is
                        // reported.
                        String res = new BASLZMAUtil().newGZipCompressUtil(needEncMsg);

                        Logger.LOGD("图片压缩线程", "当前线程NO：" + groupNum);
                        Logger.LOGD("图片压缩线程", "压缩后的长度为: " + res.length());
                        if ("2005".equals(res)) {
                            Logger.LOGE("图片压缩线程", "压缩失败");
                                threadCallBack.encFail("2005");
                                return;
                        }

                        Logger.LOGE("图片压缩线程", "压缩成功，走成功回调返回");

                        // Both callbacks run on the worker thread, not on the thread that called
                        // encData.
                        threadCallBack.encFinish(groupNum, res);
                    }
                });
        encThread.start();
    }

    public void release() {
        Logger.LOGE("图片压缩线程", "release, 释放线程");
        try {
            if(encThread != null){
                // A thread is interrupted only while it is in the RUNNABLE state, and only after
                // the calling thread sleeps 500 ms. Threads in any other state are simply
                // dereferenced in the finally block.
                if (Thread.State.RUNNABLE == encThread.getState()) {
                    try {
                        Thread.sleep(500);
                        encThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared whatever happens above, so a second release call does
            // nothing.
            encThread = null;
        }

    }
}
