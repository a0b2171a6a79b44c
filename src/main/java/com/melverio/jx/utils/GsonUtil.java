package com.melverio.jx.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Json 解析工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /** json 转为实体; 内容为空或不是合法 json 时返回 null */
    public static <T> T json2bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 返回数据中的 backcode; 不是合法 json 或没有 backcode 时返回 0 */
    public static int getBackcode(String json) {
        try {
            return new JSONObject(json).getInt("backcode");
        } catch (Exception e) {
            return 0;
        }
    }
}
