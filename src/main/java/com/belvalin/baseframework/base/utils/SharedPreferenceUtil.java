/*
 * Wraps Android SharedPreferences in static helpers: each named-file operation opens the file in
 * private mode through getSharePreferences, writes go through one Editor, and typed reads and
 * writes pick the put or get call from the runtime class of the value or default. A separate
 * search-history area keeps the static list searchList, loaded lazily from one comma-joined string
 * in the file HISTORY_SEARCH, edited in memory and written back whole. Because that list is shared
 * static state, the save and delete methods expect it to match storage, and DeleteHistorySearch
 * resets it to null so the next read reloads from the emptied file. The two-argument saveValue and
 * getValue use the app's default preferences file instead of a named one.
 */
package com.belvalin.baseframework.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences工具类
 */

public class SharedPreferenceUtil {

    /**
     * Used both as the preferences file name and as the single key inside it that holds the joined
     * history string.
     */
    public static final String HISTORY_SEARCH="history_search";
    /**
     * Cached history, newest first; null until first loaded and set back to null by
     * DeleteHistorySearch.
     */
    public static List<String> searchList;
    /**
     * Upper bound on entries kept by SaveHistorySearch; the oldest is dropped past this count.
     */
    public static final int HISTORY_NUM =10;

    /**
     * 获得SharedPreferences,简化操作
     *
     * @param context
     * @param keyStr  SharedPreferences的名称
     * @return
     */
    public static SharedPreferences getSharePreferences(Context context, String keyStr) {
        // The same name always yields the same file, so callers share data just by passing the
        // same keyStr.
        return context.getSharedPreferences(keyStr, Context.MODE_PRIVATE);
    }

    /**
     * 清除
     */
    public static void clear(Context context, String keyStr) {
        SharedPreferences.Editor editor = getSharePreferences(context, keyStr).edit();
        editor.clear();
        // apply writes in the background and reports no result, so a failed write is not seen by
        // the caller.
        editor.apply();
    }

    /**
     * 删除某一个元素
     *
     * @param context
     * @param name
     * @param key
     */
    public static void remove(Context context, String name, String key) {
        SharedPreferences preferences = getSharePreferences(context, name);
        // The contains check skips opening an editor when the key is absent.
        if (preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 从指定的SharedPreferences中删除某一个元素
     *
     * @param preferences
     * @param key
     */
    public static void remove(SharedPreferences preferences, String key) {
        if (preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 判断是否存储有此元素
     *
     * @param context
     * @param name
     * @param key
     * @return
     */
    public static boolean contains(Context context, String name, String key) {
        return getSharePreferences(context, name).contains(key);
    }

    /**
     * 保存数据<br>
     * 会根据传进来的数据类型进行存储<br>
     * 其他类型会通过toString()保存为String类型
     *
     * @param context 需要上下文
     * @param name    保存的名称
     * @param key     需要保存的字段名
     * @param value   需要保存的值
     */
    public static void saveValue(Context context, String name, String key,
                                 Object value) {
        // Only the five types below get typed storage; any other value, e.g. a Double 1.5, is
        // stored as the string "1.5", so reading it back needs a String default, and a null value
        // reaches toString and throws NullPointerException.
        SharedPreferences.Editor editor = getSharePreferences(context, name).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            //默认为String类型
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * apply 保存数据<br>
     * 往key-value集合中添加数据
     *
     * @param context 需要上下文
     * @param name    保存的名称
     * @param values  需要保存的键值数据
     */
    public static void saveValues(Context context, String name, Map<String, Object> values) {
        SharedPreferences pref = getSharePreferences(context, name);
        Iterator<Map.Entry<String, Object>> iterator = values.entrySet()
                .iterator();
        SharedPreferences.Editor editor = pref.edit();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            // All entries go into one editor and are applied once after the loop, so the whole map
            // is written together.
            putValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * 添加数据到Editor
     *
     * @param editor
     * @param key
     * @param value
     */
    private static void putValue(SharedPreferences.Editor editor, String key, final Object value) {
        // Unlike saveValue there is no toString fallback: values of other types, or null, are not
        // written, e.g. a Double entry is silently dropped.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
    }

    /**
     * 获取值
     * 根据默认值的类型读取，默认值不是String、Integer、Boolean、Float、Long时返回null
     *
     * @param context      需要上下文
     * @param sharedName   需要获取键值对的名称文件
     * @param key          需要获取键值对的键
     * @param defaultValue 默认值
     * @return 与默认值同类型的Value
     */
    public static Object getValue(Context context, String sharedName, String key, Object defaultValue) {
        SharedPreferences pref = getSharePreferences(context, sharedName);

        // The default's runtime type chooses the getter, e.g. default 0 reads an int and 0L reads
        // a long; a null or other-typed default returns null without reading.
        if (defaultValue instanceof String) {
            return pref.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return pref.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return pref.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return pref.getLong(key, (Long) defaultValue);
        } else return null;
    }

    /**
     * 获取所有数据
     *
     * @param context 需要上下文
     * @param name    保存的名称
     * @return 返回保存的一个map集合
     */
    public static Map<String, ?> getAllValues(Context context, String name) {
        SharedPreferences pref = getSharePreferences(context, name);
        return pref.getAll();
    }

    /**
     * Uses the app's default preferences; commit writes synchronously and returns whether the
     * write succeeded.
     */
    public static boolean saveValue(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.edit().putString(key, value).commit();
    }

    public static String getValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key reads as an empty string rather than null.
        return settings.getString(key, "");
    }



    /**
     * 将搜索词保存到sharedpreference中 同一个搜索词，历史记录里面只能出现一条记录
     * 同一个搜索词，如果在搜索历史中已经存在，则将要保存的值放到历史搜索的最上方
     *
     * @param strSearch
     *            搜索名
     * @param context
     */
    public static void SaveHistorySearch(Context context,String strSearch) {
        // Loads from storage first so the duplicate check and trimming act on the persisted
        // history.
        if(searchList==null){
            getHistorySearch(context);
        }
        // Matching entries are removed before the term is prepended, so a repeated search moves to
        // the front.
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i).equals(strSearch)) {
                searchList.remove(i);
            }
        }
        // Below HISTORY_NUM the term is just prepended; at the limit the prepend makes 11 entries
        // and index 10, the oldest, is removed, e.g. 10 entries plus "a" ends at 10 with "a"
        // first.
        if (searchList.size() >= 0 && searchList.size() < HISTORY_NUM) {
            searchList.add(0, strSearch);
        } else {
            searchList.add(0, strSearch);
            searchList.remove(HISTORY_NUM);
        }

        SharedPreferences.Editor sharedata = context.getSharedPreferences(HISTORY_SEARCH, 0).edit();
        // Joins entries with commas only between items, the format getHistorySearch splits on.
        String str="";
        for (int i = 0; i < searchList.size(); i++) {
            if (i==0){
                str+=searchList.get(0);
            }else {
                str+=","+searchList.get(i);
            }
        }
        sharedata.putString(HISTORY_SEARCH, str);
        // commit writes synchronously, so storage matches searchList when this returns.
        sharedata.commit();
    }

    /**
     * 获得保存在sharedpreference的数据
     *
     * @return 搜索历史的数据集合
     */
    public static List<String> getHistorySearch(Context context) {
        // Loads only on the first call; later calls return the same list object, so callers share
        // and can change the cached state.
        if(searchList==null){
            searchList = new ArrayList<>();
            SharedPreferences sharedata = context.getSharedPreferences(HISTORY_SEARCH, 0);
            String str=sharedata.getString(HISTORY_SEARCH, "");
            // A missing or empty string leaves the list empty instead of adding one empty entry
            // from split.
            if (!TextUtils.isEmpty(str)){
                String[] spliter=str.split(",");
                for (String string:spliter
                     ) {
                    searchList.add(string);
                }
            }
        }
        return searchList;
    }

    /**
     * 删除单条历史搜索记录
     * @param context
     * @param position 要删除的历史搜索记录索引
     */
    public static void deleteSingleHistorySearch(Context context,int position){
        // Same lazy load as getHistorySearch, so position refers to the order that method returns.
        if(searchList==null){
            searchList = new ArrayList<>();
            SharedPreferences sharedata = context.getSharedPreferences(HISTORY_SEARCH, 0);
            String str=sharedata.getString(HISTORY_SEARCH, "");
            if (!TextUtils.isEmpty(str)){
                String[] spliter=str.split(",");
                for (String string:spliter
                        ) {
                    searchList.add(string);
                }
            }
        }

        // Removes the entry from the in-memory list and writes the list back to storage.
        // A position outside the list throws
        // IndexOutOfBoundsException.
        searchList.remove(position);
        // TextUtils.join writes the same comma-separated format that the loader splits.
        context.getSharedPreferences(HISTORY_SEARCH, 0).edit().putString(HISTORY_SEARCH, TextUtils.join(",", searchList)).commit();
    }

    /**
     * 删除sharedpreference里面的数据
     */
    public static void DeleteHistorySearch(Context context) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(HISTORY_SEARCH, 0).edit();
        // clear removes every key in the HISTORY_SEARCH file, not just the history entry.
        sharedata.clear();
        sharedata.commit();
        // Dropping the cache makes the next access reload from the now-empty file.
        searchList = null;
    }

}
