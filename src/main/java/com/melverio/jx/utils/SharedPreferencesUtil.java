/*
 * Wraps one private preferences file, opened through getSp on every call, with string, string-set
 * and removal operations. Writes use commit(), which saves synchronously before returning, and its
 * result is not checked.
 */
package com.melverio.jx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melverio.jx.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地保存的数据(SharedPreferences 文件 "jx_prefs"). context 为 null 时用 BaseApplication 的 context.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "jx_prefs";
    /** 搜索记录的 key */
    private static final String RECORD_KEY = "record";

    private static SharedPreferences getSp(Context context) {
        if (context == null) {
            context = BaseApplication.getContext();
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /** 取出保存的集合, 没有时返回 null */
    public static HashSet<String> getSharedPreference(Context context, String key) {
        Set<String> set = getSp(context).getStringSet(key, null);
        // The platform's returned set must not be modified, so callers get a copy.
        return set == null ? null : new HashSet<String>(set);
    }

    public static void setSharedPreference(Context context, String key, HashSet<String> set) {
        // The caller's set is copied too, so later changes to it do not alter the stored value.
        getSp(context).edit().putStringSet(key, new HashSet<String>(set)).commit();
    }

    /** 清空搜索记录(只清搜索记录, 不影响登录信息) */
    public static void clearData(Context context) {
        // Only the "record" key is removed; every other key in the file stays.
        getSp(context).edit().remove(RECORD_KEY).commit();
    }
}
