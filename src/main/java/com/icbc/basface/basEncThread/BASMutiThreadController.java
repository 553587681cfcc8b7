/*
 * Hands each input string to its own BASEncThread and collects the results in input order, then
 * reports once through a BAS7zThreadCallBack. Completion is detected by adding each finished index
 * plus one to groupFinishNum and comparing the total with 1 + 2 + ... + n. The callback object is
 * the lock for the shared counter and for the fire-once flag. On any failure every worker is
 * released and the controller's thread array is set to null.
 */
package com.icbc.basface.basEncThread;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basCallback.BAS7zThreadCallBack;
import com.icbc.basface.basCallback.BASEncThreadCallBack;
import com.icbc.basface.logger.Logger;

public class BASMutiThreadController {

    private Context mContext;
    /**
     * Read in the constructor. release walks the worker array up to this count.
     */
    private int maxThread;
    private BASEncThread[] encThread;

    public BASMutiThreadController(Context context, String[] needCompressData) {
        mContext = context;
        BASSPUtils basspUtils = new BASSPUtils();
        maxThread = basspUtils.getMaxThreadNum(mContext);
        // Sized from the constructor's input. compressThreadController indexes this array by its
        // own argument, so both inputs need the same length.
        encThread = new BASEncThread[needCompressData.length];
    }

    /**
     * Running sum of (index + 1) over the finished groups, updated under the callback's lock and
     * reset to 0 on failure.
     */
    private int groupFinishNum;


    public void compressThreadController(String[] needCompressData, final BAS7zThreadCallBack callBack) {
        final String[] compressData = new String[needCompressData.length];
        int allNum = 0;
        // allNum equals n(n+1)/2. For example, three inputs give 1 + 2 + 3 = 6.
        for (int i = 1; i < (needCompressData.length + 1); i++) {
            allNum += i;
        }
        Logger.LOGE("图片压缩线程控制器", "needCompressData allNum= " + allNum);
        // A one-element array lets the anonymous callbacks change the flag, so only one of
        // compressSuccess or compressFail is ever called.
        final boolean[] isCallBacked = {false};
        for(int i =0; i < needCompressData.length; i++){
            encThread[i] = new BASEncThread(mContext);
            final int finalAllNum = allNum;
            encThread[i].encData(needCompressData[i], i, new BASEncThreadCallBack() {
                @Override
                public void encFinish(int groupNum, String res) {
                    // 计算数组中的全部元素，确定什么时候全部进行完
                    int num = groupNum + 1;
                    // Each worker writes only its own slot, so the results keep the input order
                    // whatever order the workers finish in.
                    compressData[groupNum] = res;
                    synchronized (callBack) {
                        groupFinishNum = groupFinishNum + num;
                    }
                    Logger.LOGD("图片压缩线程控制器", "当前num : " + num);
                    Logger.LOGD("图片压缩线程控制器", "返回res= " + res);
                    Logger.LOGD("图片压缩线程控制器", "thread当前集合计算总数：" + groupFinishNum);

                    synchronized (callBack) {
                        // Each index adds a distinct weight, so the target is reached once every
                        // group has reported. For example, three groups finishing as 2, 0, 1 move
                        // the counter to 3, 4, then 6.
                        if (groupFinishNum == finalAllNum && !isCallBacked[0]) {
                            Logger.LOGE("图片压缩线程控制器", "压缩成功，走成功回调返回");
                            isCallBacked[0] = true;
                            callBack.compressSuccess(compressData);
                        }
                    }
                }

                @Override
                public void encFail(String errorCode) {
                    Logger.LOGE("图片压缩线程控制器", "压缩失败，走失败流程，应清理线程 errorCode= " + errorCode);
                    synchronized (callBack) {
                        groupFinishNum = 0;
                        // Releases every worker and drops the array. A worker that finishes later
                        // can still update the counter, but the flag blocks a second callback.
                        if (encThread != null) {
                            for(int j = 0; j < needCompressData.length; j++){
                                if (encThread[j] != null) {
                                    encThread[j].release();
                                    encThread[j] = null;
                                }
                            }
                        }
                        encThread = null;
                    }
                    synchronized (callBack) {
                        if (!isCallBacked[0]) {
                            isCallBacked[0] = true;
                            // The shown worker only ever passes "2005", which parses to an integer
                            // code.
                            callBack.compressFail(Integer.parseInt(errorCode));
                        }
                    }
                }
            });
        }
    }

    public void release(){
        if (encThread != null) {
            // Null slots are skipped because slots already released on failure are cleared.
            for (int i = 0; i < maxThread; i++) {
                if(encThread[i] != null){
                    encThread[i].release();
                    encThread[i] = null;
                }
            }
            encThread = null;
        }
    }
}
