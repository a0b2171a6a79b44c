/*
 * Stores a map of string keys to Boolean flags as JSON under a preference key. saveInfo reads the
 * stored map through getInfo, merges in the new entries and writes the result back, so callers can
 * add or overwrite entries but never remove them.
 */
package com.melverio.jx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 保存/读取 HashMap<String,Boolean>(已读标记), 以 json 存在 SharedPreferencesUtil 中
 */
public class MapUtils {

    /** 取出保存的 map, 没有时返回空 map(不会返回 null) */
    public static HashMap<String, Boolean> getInfo(Context context, String key) {
        String json = SharedPreferencesUtil.getStringData(context, key, "");
        HashMap<String, Boolean> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map == null ? new HashMap<String, Boolean>() : map;
    }

    /** 把 map 中的值合并进已保存的 map(其它 id 的已读标记保留) */
    public static void saveInfo(Context context, String key, HashMap<String, Boolean> map) {
        HashMap<String, Boolean> saved = getInfo(context, key);
        // A key that is already saved takes the new value.
        saved.putAll(map);
        SharedPreferencesUtil.saveStringData(context, key, new Gson().toJson(saved));
    }
}
