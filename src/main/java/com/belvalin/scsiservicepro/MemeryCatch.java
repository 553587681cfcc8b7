/*
 * Process-wide static fields that any code in the app can read or write, holding user details,
 * search text, paths and current UI choices. Values start empty or false and last only as long as
 * the process.
 */
package com.belvalin.scsiservicepro;

import android.support.v4.app.FragmentManager;

import com.belvalin.scsiservicepro.entity.common.BusinessCategoryItems;

import org.json.JSONArray;

public class MemeryCatch {
    public static FragmentManager fragmentManager;
    public static String userName = "";
    public static String idcard = "";
    public static String phone= "";
    public static String isOthers = "";
    public static String isSendUserInfo="";
    /**
     * Starts as an empty JSON array rather than null, so callers can append to it without a null
     * check.
     */
    public static JSONArray imageArray =new JSONArray();
    public static String phoneStr = "";
    public static String codeStr = "";
    public static String fileSavePath = "";//存储路径
    public static String requestUrl = "";
    public static String searchContent= "";//搜索的内容
    public static String userPhone= "";
    public static String informationType= "";
    public static boolean isChangeInfo=false;
    public static BusinessCategoryItems menuBean = new BusinessCategoryItems();//业务办理要展开的分类
    public static String procurementType = "";//发起人脸认证的类型，"EVENT" 为办理事项
}
