/*
 * Checks for an active, connected network, and offers a dialog that opens the wireless settings
 * screen.
 */
package com.melverio.jx.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.melverio.jx.base.BaseApplication;

/**
 * 网络状态工具
 */
public class NetUtils {

    /** 是否有可用网络 */
    public static boolean checkNetStates(Context context) {
        // A null context falls back to the application context, so code without an activity can
        // still check.
        if (context == null) {
            context = BaseApplication.getContext();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 提示没有网络, 可去设置网络 */
    public static void setNetStates(final Context context) {
        // The dialog needs a context that can show windows, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle("网络提示")
                .setMessage("当前网络不可用, 是否设置网络?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // NEW_TASK lets startActivity work even when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
