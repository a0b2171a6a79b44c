/*
 * Helpers for toasts and a loading ProgressDialog. The dialog is created by showVersionProDialog,
 * shown by the caller and closed with stopProgressDialog.
 */
package com.melverio.jx.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示框工具
 */
public class DialogUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 签到成功提示: 两行文字 */
    public static void showSignToast(Context context, String line1, String line2) {
        Toast.makeText(context, line1 + "\n" + line2, Toast.LENGTH_LONG).show();
    }

    /** 加载中的进度框, 由调用者 show() */
    public static ProgressDialog showVersionProDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        // Touching outside does not close it. The back key still can, because cancelable keeps its
        // default.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public static void stopProgressDialog(ProgressDialog progressDialog) {
        // A null or already hidden dialog is simply ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
