/*
 * Looks up an installed package through the package manager with no extra flags, and turns an
 * unknown package name into null instead of an exception.
 */
package com.melverio.jx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取应用包信息
 */
public class AppPackageInfoUtils {

    /** 返回包信息, 包不存在时返回 null */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
