/*
 * Keeps short lists of search keywords in SharedPreferences, one shared default file and one file
 * per user id, for showing recent searches offline. Each add first removes any entry already
 * holding the same keyword, then stores the keyword under the current time in milliseconds, so a
 * repeated search moves to the newest position. Reads copy the file into a TreeMap, walk it in
 * descending key order and return a JSON array of at most five keywords, newest first. Clearing
 * empties the whole file.
 */
package com.belvalin.scsiservicepro.common.data.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *  简版的SharedPreference数据
 *  目标是离线显示在界面上
 */
public class SearchHistoryUtils {

    private static final String SEARCH_DEFAULT = "search_default";
    private static final String SEARCH_LABEL = "search_" ;

    /**
     * 预存的搜索关键字
     * @param context Context
     * @return JSON String OF List<String>
     */
    public static String getDefaultValues(Context context){
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context ,
                SEARCH_DEFAULT);
        // The TreeMap orders the timestamp keys so toJson can walk them from newest to oldest; the
        // cast expects every stored value to be a String.
        TreeMap tmap = new TreeMap() ;
        Map allMap = sp.getAll();
        for (Object entry : allMap.entrySet()) {
            tmap.put(((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        return toJson(tmap);
    }

    /**
     * 获取当前用户的搜索关键字
     * @param context Context
     * @return JSON String OF List<String>
     */
    public static String getSearchValues(Context context){
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context ,
                SEARCH_LABEL + LocalData.getUser(context).getUserId());
        TreeMap tmap = new TreeMap() ;
        for (Object entry : sp.getAll().entrySet()) {
            tmap.put(((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        return toJson(tmap);
    }

    /**
     * 添加预存的搜索关键字
     * 键为时间戳
     * @param context Context
     * @param val String
     */
    public static void addDefaultValue(Context context, String val){
        String key = String.valueOf(System.currentTimeMillis());
        // Removing the old duplicate before saving keeps each keyword once; with "a" at key 100
        // and "b" at 200, adding "a" at 300 reads back as ["a","b"].
        checkExistValue(context, SEARCH_DEFAULT, val);
        SharedPreferenceUtil.saveValue(context , SEARCH_DEFAULT , key , val);
    }

    /**
     * 添加用户搜索关键字
     * @param context Context
     * @param val String
     */
    public static void addValue(Context context, String val){
        String label = SEARCH_LABEL + LocalData.getUser(context).getUserId() ;
        checkExistValue(context, label, val);
        SharedPreferenceUtil.saveValue(context , label ,
                String.valueOf(System.currentTimeMillis()) , val);
    }

    /**
     * 清除预传值
     */
    public static void clearDefaultValues(Context context){
        SharedPreferences.Editor editor = SharedPreferenceUtil.getSharePreferences(context,
                SEARCH_DEFAULT).edit();
        editor.clear();
        // apply() empties the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * 清除历史查询
     */
    public static void clearValues(Context context){
        SharedPreferences.Editor editor = SharedPreferenceUtil.getSharePreferences(context,
                SEARCH_LABEL + LocalData.getUser(context).getUserId()).edit();
        editor.clear();
        editor.apply();
    }

    private static boolean checkExistValue(Context context, String label, String value){
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context ,
                label);
        TreeMap tmap = new TreeMap() ;
        for (Object entry : sp.getAll().entrySet()) {
            // Stops at the first matching entry and reports true; false means nothing was removed.
            if (((Map.Entry) entry).getValue().equals(value)) {
                SharedPreferences.Editor editor = sp.edit();
                editor.remove((String)((Map.Entry) entry).getKey());
                editor.apply();
                return true ;
            }
        }
        return false ;
    }

    private static String toJson(TreeMap<String, String> tmap){
        if (tmap.size() == 0) {
            // An empty file gives the JSON text "[]".
            return JSON.toJSONString(new ArrayList());
        } else {
            Map<String, String> descendMap = tmap.descendingMap();
            List<String> itemList = new ArrayList<>();
            for (String key : descendMap.keySet()) {
                itemList.add(tmap.get(key));
            }
            //只显示5个
            if (itemList.size() > 5) {
                // Because the list is newest first, the first five are the five latest keywords.
                return JSON.toJSONString(itemList.subList(0, 5));
            }
            return JSON.toJSONString(itemList);
        }
    }

}
