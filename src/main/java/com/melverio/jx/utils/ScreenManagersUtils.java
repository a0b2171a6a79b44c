/*
 * Changes brightness for the given activity's window only, leaving the system setting alone. A
 * value of -1 returns the window to system brightness.
 */
package com.melverio.jx.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕亮度(夜间模式)
 */
public class ScreenManagersUtils {

    /** 设置当前窗口亮度, 0~1 */
    public static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
}
