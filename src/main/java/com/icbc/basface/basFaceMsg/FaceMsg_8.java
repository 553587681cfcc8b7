/*
 * Packages liveness-check results for upload. getFaceMsgF_8 joins the environment risk data and
 * the selected data, encrypts them with the stored key, and prefixes the key number. getFaceMsgS_8
 * joins four compare-result fields, splits the text into pieces by thread count, and hands the
 * pieces to a multi-thread compression controller. On success, runControllerNew cuts a segment
 * from each compressed piece, encrypts the segments behind a header, and Base64-encodes the
 * remainder. The outcome arrives asynchronously through BASFaceMsg8CallBack rather than as a
 * return value.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basCallback.BAS7zThreadCallBack;
import com.icbc.basface.basCallback.BASFaceMsg8CallBack;
import com.icbc.basface.basEncThread.BASMutiThreadController;
import com.icbc.basface.basUtils.BASRandomMathUtil;
import com.icbc.basface.basUtils.BASSubDataUtil;
import com.icbc.basface.encrypt.BASHYHandleHSM;
import com.icbc.basface.logger.Logger;
import com.icbc.hsm.utils.encoders.Base64;
import com.tencent.could.huiyansdk.entity.PrivateCompareResult;
import com.tencent.could.huiyansdk.entity.PrivateGetConfigResult;

import java.io.UnsupportedEncodingException;

public class FaceMsg_8 {
    /**
     * Replaced on every run, so only the controller from the most recent call stays referenced.
     */
    private BASMutiThreadController encController;

    /**
     * 公钥编号|F-BAS|环境风险数据与选择数据的加密结果
     */
    public String getFaceMsgF_8(Context context, PrivateGetConfigResult getConfigResult) {
        String riskData="";
        if(getConfigResult!=null){
            riskData=getConfigResult.getSelectData();
        }
        String envRiskData="";
        if(getConfigResult!=null){
            envRiskData=getConfigResult.getEnvRiskData();
        }
        // Environment risk data comes first; a null config result gives just "|F-BAS|".
        String s1=envRiskData+ "|F-BAS|"+riskData;
        String[] version=BASSPUtils.getInstance().getPubKey(context);
        // Element 0 of the stored key pair is the key number and element 1 is the key handed to
        // the encoder. In the result array, "1" at index 0 means success with the ciphertext at
        // index 1.
        String[] hsmKeyResult=new BASHYHandleHSM().encodeData(s1.getBytes(),version[1], BASSPUtils.getInstance().getNewEncFlag(context));

        if(!"1".equals(hsmKeyResult[0])){
            // On failure, the status itself is returned after the key number in place of
            // ciphertext.
            return version[0]+"|F-BAS|"+hsmKeyResult[0];
        }
        return version[0]+"|F-BAS|"+hsmKeyResult[1];
    }

    public void getFaceMsgS_8(final Context context, PrivateCompareResult compareResult, final BASFaceMsg8CallBack callBack) {
        // Each field falls back to empty when compareResult is null, so the joined string still
        // has all four slots separated by "|F-BAS-SUB|".
        String sign ="";
        if(compareResult !=null){
            sign=compareResult.getSign();
        }
        String streamRiskData="";
        if(compareResult !=null){
            streamRiskData=compareResult.getStreamRiskData();
        }

        String callBackData="";
        if(compareResult !=null){
            callBackData=compareResult.getExtraInfo();
        }
        String data=sign+ "|F-BAS-SUB|"
                +streamRiskData+ "|F-BAS-SUB|"
                +(compareResult !=null ? compareResult.getLiveData() : "")+"|F-BAS-SUB|"
                +callBackData;

        final BASSPUtils basspUtils=new BASSPUtils();
        int keylen=0;
        // The thread count normally sets the number of pieces. In encryption mode 1 with a
        // positive app length, a single piece is forced, because the fixed-length path in
        // runControllerNew cuts only from res[0].
        int num=basspUtils.getMaxThreadNum(context);
        int encVersion= basspUtils.getNewEncFlag(context);
        if(encVersion==1){
            keylen= basspUtils.getAppEncLen(context);
            if(keylen>0){
                num=1;
            }
        }
        // 按线程数把数据平均切分，最后一段取剩余部分
        int temp=data.length()/num;
        String[] dd=new String[num];
        for (int i = 0; i<num;i++){
            if(i<num-1){
                dd[i]=data.substring(0,temp);
                data=data.substring(temp);
            }else{
                dd[i]=data;
            }
        }

        runControllerNew(context,dd,encVersion,keylen,num,callBack);

    }

    /**
     * 内部新加密方式
     */
    private void runControllerNew(final Context context, String[] dd, final int newEncFlag, final int appEncLen, final int maxThread, final BASFaceMsg8CallBack callBack) {
        // key[1] feeds the encoder and keys[0] becomes the prefix of the final result, matching
        // the layout used by getFaceMsgF_8.
        final String[] key=BASSPUtils.getInstance().getPubKey(context);
        final String[] keys=BASSPUtils.getInstance().getPubKey(context);
        Logger.LOGE("msg_8","msg_8 begin");
        encController=new BASMutiThreadController(context,dd);
        encController.compressThreadController(dd, new BAS7zThreadCallBack() {
            @Override
            public void compressSuccess(String[] res) {

                BASRandomMathUtil basRandomMathUtil= BASRandomMathUtil.getInstance();

                Logger.LOGE("res","res[0].length()="+res[0].length());

                // The random base and segment length drive the default split, and both are written
                // into the encrypted header whichever path is taken.
                int base=basRandomMathUtil.ranBaseNum();
                int pathLen=basRandomMathUtil.ranPathLenNum();
                int[][] MXist=new int[res.length][];

                boolean enc=false;
                // In fixed-length mode the segment is appEncLen KB, capped at the first piece's
                // length; for example, 2 gives 2048.
                if(newEncFlag==1&&appEncLen>0){
                    base=0;
                    pathLen=appEncLen*1024;
                    Logger.LOGE("msg_8","msg_8 pathLen="+pathLen+" res[0].length()="+res[0].length());
                    if(pathLen>=res[0].length()){
                        pathLen=res[0].length();
                    }
                    enc=true;
                }

                // rs ends as the shortest piece length; for example, pieces of 120, 95 and 110
                // give 95. getMIList bounds its powers by rs so one offset list serves every
                // piece.
                int rs=res[0].length();
                for (int i=1;i<res.length;i++){
                    if(rs>res[i].length()){
                        rs=res[i].length();
                    }
                }

                String[] res1=new String[res.length];
                String[] res2=new String[res.length];

                if(!enc){
                    // Only MXist[0] is built and it is shared by all pieces. subData's second
                    // output goes into the encrypted part and its first output into the Base64
                    // remainder.
                    MXist[0]=getMIList(base,pathLen,rs);

                    for (int i=0;i<res.length;i++){

                        BASSubDataUtil basSubDataUtil=new BASSubDataUtil();
                        String[] strings=basSubDataUtil.subData(res[i],MXist[0],pathLen);
                        res2[i]=strings[0];
                        res1[i]=strings[1];
                    }
                }else{
                    Logger.LOGE("msg_8","msg_8 pathLen="+pathLen);
                    // The first character always stays in the remainder. With pathLen 2048 and a
                    // 5000-character piece, characters 1–2048 are encrypted and character 0 plus
                    // characters 2049 onward remain.
                    if(pathLen < res[0].length()){
                        res2[0]=res[0].substring(0,1);
                        res1[0]=res[0].substring(1,1+pathLen);
                        res2[0]=res2[0]+res[0].substring(1+pathLen,res[0].length());
                    }else{
                        // When the cap made pathLen equal the length, for example 1500, only
                        // characters 1–1499 fit after the kept first character, so pathLen drops
                        // to 1499 to match.
                        res1[0]=res[0].substring(1,res[0].length());
                        pathLen--;
                        res2[0]=res[0].substring(0,1);
                    }
                }
                // Header layout: thread count, base and segment length, followed by every cut
                // segment, all separated by "|F-BAS-SUB|".
                String base64=maxThread+"|F-BAS-SUB|"+base+"|F-BAS-SUB|"+pathLen;
                for (int i=0;i<res.length;i++){
                    base64=base64+"|F-BAS-SUB|"+res1[i];
                }
                try{

                    // ISO-8859-1 is a charset every Java platform must support, so the catch below
                    // is not expected to run.
                    byte[] hsmData= Base64.encode(base64.getBytes("ISO-8859-1"));

                    String[] hsmKeyResult=new BASHYHandleHSM().encodeData(hsmData,key[1], BASSPUtils.getInstance().getNewEncFlag(context));
                    if(!"1".equals(hsmKeyResult[0])){
                        // Any encoder status other than "1" is reported as failure code "1002".
                        callBack.onFail("1002","1002");

                        return;
                    }
                    // The remainders are joined with "|F-BAS|" in piece order and only
                    // Base64-encoded.
                    String base1=res2[0];
                    for (int i=1;i<res.length;i++){
                        base1= base1+"|F-BAS|"+res2[i];
                    }
                    byte[] hsmData1 = Base64.encode(base1.getBytes("ISO-8859-1"));

                    String des1=new String(hsmData1);

                    // Final form: key number, then the ciphertext of the header, then the encoded
                    // remainders, each separated by "|F-BAS|".
                    String xyzz=keys[0]+"|F-BAS|"+hsmKeyResult[1]+"|F-BAS|"+des1;
                    callBack.onSuccess(xyzz);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void compressFail(int errorCode) {
                // The compression error code is passed as both arguments of onFail.
                callBack.onFail(""+errorCode,""+errorCode);
            }
        });
    }

    private void runController(final Context context, String[] dd, final int maxThread, final BASFaceMsg8CallBack callBack) {
        // Follows the same flow as runControllerNew but always uses the random base and segment
        // length, with no fixed-length mode.
        final String[] key=BASSPUtils.getInstance().getPubKey(context);
        final String[] keys=BASSPUtils.getInstance().getPubKey(context);
        Logger.LOGE("msg_8","msg_8 begin");
        encController=new BASMutiThreadController(context,dd);
        encController.compressThreadController(dd, new BAS7zThreadCallBack() {
            @Override
            public void compressSuccess(String[] res) {

                BASRandomMathUtil basRandomMathUtil= BASRandomMathUtil.getInstance();

                Logger.LOGE("res","res[0].length()="+res[0].length());

                int base=basRandomMathUtil.ranBaseNum();
                int pathLen=basRandomMathUtil.ranPathLenNum();

                int rs=res[0].length();
                for (int i=1;i<res.length;i++){
                    if(rs>res[i].length()){
                        rs=res[i].length();
                    }
                }

                int[] MXist=getMIList(base,pathLen,rs);
                String[] res1=new String[res.length];
                String[] res2=new String[res.length];

                for (int i=0;i<res.length;i++){

                    BASSubDataUtil basSubDataUtil=new BASSubDataUtil();
                    String[] strings=basSubDataUtil.subData(res[i],MXist,pathLen);
                    res2[i]=strings[0];
                    res1[i]=strings[1];
                }
                String base64=maxThread+"|F-BAS-SUB|"+base+"|F-BAS-SUB|"+pathLen;
                for (int i=0;i<res.length;i++){
                    base64=base64+"|F-BAS-SUB|"+res1[i];
                }
                try{

                    byte[] hsmData= Base64.encode(base64.getBytes("ISO-8859-1"));

                    String[] hsmKeyResult=new BASHYHandleHSM().encodeData(hsmData,key[1], BASSPUtils.getInstance().getNewEncFlag(context));
                    if(!"1".equals(hsmKeyResult[0])){
                        callBack.onFail("1002","1002");

                        return;
                    }
                    String base1=res2[0];
                    for (int i=1;i<res.length;i++){
                        base1= base1+"|F-BAS|"+res2[i];
                    }
                    byte[] hsmData1 = Base64.encode(base1.getBytes("ISO-8859-1"));

                    String des1=new String(hsmData1);

                    String xyzz=keys[0]+"|F-BAS|"+hsmKeyResult[1]+"|F-BAS|"+des1;
                    callBack.onSuccess(xyzz);
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void compressFail(int errorCode) {
                callBack.onFail(""+errorCode,""+errorCode);
            }
        });
    }

    /**
     * @param base 底数
     * @param pathLen 截取长度
     * @param length 数据最短长度
     * @return base的幂次数组，取到base^i+pathLen+1超过length之前的前一项为止
     */
    private int[] getMIList(int base,int pathLen,int length){
        // Powers of base are collected until base^i + pathLen + 1 exceeds length, and then the
        // last fitting power is also dropped. For example, with base 2, pathLen 10 and length 100,
        // the loop stops at 128 and returns [1,2,4,8,16,32].
        int[] mi=new int[30];
        for (int i=0;;i++){
            mi[i]=(int)Math.pow(base,i);
            if(length < mi[i]+pathLen+1){
                int count=i>0?i-1:0;
                int[] res=new int[count];
                for (int j=0;j<count;j++){
                    res[j]=mi[j];
                }
                return res;
            }
        }
    }
}
