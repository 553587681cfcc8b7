/*
 * Persists one administrative area (id, code and name) in SharedPreferences, either as a shared
 * default or per user in a file named after the current user's id. Saves flatten the AreaEntity
 * into three string-keyed entries, and reads copy every entry of the file and turn it back into an
 * AreaEntity through a Gson JSON round trip. The default area is also held in a static field that
 * getDefaultArea answers from and clearLocalArea resets.
 */
package com.belvalin.scsiservicepro.common.data.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class LocalAreaUtils {

    /**
     * Preference keys for the three saved fields; they also become the JSON property names that
     * mapToEntity hands to Gson.
     */
    private static final String LABEL_ID = "area_id" ;
    private static final String LABEL_CODE = "area_code" ;
    private static final String LABEL_NAME = "area_name" ;

    /**
     * Holds the area from the most recent default save. Only getDefaultArea reads it,
     * and only clearLocalArea resets it.
     */
    private static AreaEntity localArea ;
    private static final String AREA_DEFAULT = "area_default";
    /**
     * Prefix of the per-user file name; user id 42 gives the file "area_42".
     */
    private static final String AREA_USER = "area_" ;

    /**
     * 获取预传区划
     *
     * @param context Context
     * @return AreaEntity
     */
    public static AreaEntity getDefaultArea(Context context) {
        // Once a default area has been saved in this process, the stored default preferences are not
        // read again.
        if (localArea != null) {
            return localArea ;
        }
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context,
                AREA_DEFAULT);
        Map map = sp.getAll();
        if (map == null || map.size() == 0) {
            // An empty or never-written preference file yields null rather than an empty entity.
            return null;
        } else {
            TreeMap tmap = new TreeMap();
            for (Map.Entry entry : sp.getAll().entrySet()) {
                tmap.put(entry.getKey(), entry.getValue());
            }
            return (AreaEntity) mapToEntity(tmap);
        }
    }

    /**
     * 用户区划
     *
     * @param context Context
     * @return AreaEntity
     */
    public static AreaEntity getArea(Context context) {
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context,
                AREA_USER + LocalData.getUser(context).getUserId());
        Map map = sp.getAll();
        if (map == null || map.size() == 0) {
            return null;
        } else {
            TreeMap tmap = new TreeMap();
            Iterator e = sp.getAll().entrySet().iterator();
            while (e.hasNext()) {
                Map.Entry entry = (Map.Entry) e.next();
                tmap.put(entry.getKey(), (String) entry.getValue());
            }
            return (AreaEntity) mapToEntity(tmap);
        }
    }

    public static void saveDefaultArea(Context context, AreaEntity area) {
        saveValue(context, AREA_DEFAULT, area);
    }

    public static void saveArea(Context context, AreaEntity area) {
         // Depends on LocalData returning a logged-in user, because the user id picks the file.
         saveValue(context, AREA_USER + LocalData.getUser(context).getUserId(), area);
    }


    private static void saveValue(Context context, String labelType, AreaEntity area) {
        // Only default saves update the in-memory cache; user saves go to storage alone.
        if (AREA_DEFAULT.equals(labelType)) localArea = area ;
        Map mapVal = new HashMap();
        // A null area throws here before anything is written.
        mapVal.put(LABEL_ID, area.getAreaId());
        mapVal.put(LABEL_CODE, area.getAreaCode());
        mapVal.put(LABEL_NAME, area.getName());
        SharedPreferenceUtil.saveValues(context, labelType, mapVal);
    }

    /**
     * 清除当前用户保存的
     * @param context Context
     */
    public static void clearLocalArea(Context context){
        localArea = null ;
        // Only the current user's file is cleared; the default file keeps its entries and is
        // reread on the next getDefaultArea.
        SharedPreferenceUtil.clear(context , AREA_USER + LocalData.getUser(context).getUserId());
    }

    /**
     * Gson fills only the AreaEntity fields whose JSON names match the map keys; other keys are
     * ignored and unmatched fields keep their defaults.
     */
    private static AreaEntity mapToEntity(Map map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return gson.fromJson(json, AreaEntity.class);
    }

}
