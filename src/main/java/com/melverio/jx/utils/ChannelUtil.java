/*
 * Reads a channel value from the application's manifest meta-data and falls back to the caller's
 * default.
 */
package com.melverio.jx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号: 取 AndroidManifest 中 application 的 meta-data "CHANNEL", 没有时返回默认值
 */
public class ChannelUtil {

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // Meta-data can hold non-string values such as numbers, so String.valueOf converts
                // whatever type was stored.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
