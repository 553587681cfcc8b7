/*
 * Supplies two fixed field values: the first part returns "1" and the second returns "2".
 */
package com.icbc.basface.basFaceMsg;

public class FaceMsg_1 {

    public String getFaceMsgF_1(){
        return "1";
    }

    public String getFaceMsgS_1(){
        return "2";
    }
}
