/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no package registry
 * serves. Plain stand-in with only the members the app calls. It sends no pushes; it keeps the
 * push on/off state (stopPush/resumePush) in the app's SharedPreferences file "jpush_stub",
 * readable with isPushStopped(Context).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String PREFS = "jpush_stub";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("stopped", false);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("stopped", stopped).commit();
    }
}
