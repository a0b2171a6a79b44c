/*
 * Subclasses inherit these JPush lifecycle calls as long as their own onResume and onPause call
 * super.
 */
package com.melverio.jx.acty;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

/**
 * 界面基类: 在 onResume / onPause 中通知极光推送
 */
public class JpushActy extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
