/*
 * Converts a JSON response string into the requested class through GsonUtil, but only when its
 * back_code field equals 200; every other outcome returns null.
 */
package com.melverio.jx.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回msg内容的状态码判断工具类
 */
public class HandleResMsgUtils {

    public static <T> T getBackVOInfo(Context context, String resultStrg, Class<T> className) {
        Log.i("info", "其实泛型用起来也不是这么难啊");
        try {
            JSONObject jsonObject = new JSONObject(resultStrg);
            // A missing or non-integer back_code throws JSONException, which is printed, and the
            // method returns null.
            int rightCode = jsonObject.getInt("back_code");
            if (200 == rightCode) {
                return GsonUtil.json2bean(resultStrg, className);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }


}
