/*
 * Turns a liveness status code into a result string: status 1 yields "1", and any other code
 * yields "ta" followed by the code, so 7 gives "ta7". The F-side value is always empty.
 */
package com.icbc.basface.basFaceMsg;

import com.icbc.basface.logger.Logger;

public class FaceMsg_3 {
    /**
     * 活体状态返回
     */
    public String getFaceMsgS_3(int status) {
        String faceMsgS3_str="";
        switch (status){
            case 1:
                Logger.LOGD("getFaceMsgS_3 success");
                faceMsgS3_str=1+"";
                break;
            default:
                Logger.LOGD("FaceMsgS_3 fail, statusCode= " + status);
                faceMsgS3_str="ta"+status;
        }
        return faceMsgS3_str;
    }

    public String getFaceMsgF_3() {
        return "";
    }



}
