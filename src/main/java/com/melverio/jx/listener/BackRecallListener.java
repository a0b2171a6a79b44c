/*
 * Forwards a finished share to the given Handler as a message and only logs errors and
 * cancellations, so the handler hears about successes alone.
 */
package com.melverio.jx.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享回调: 分享完成后向 handler 发送 what=100 (obj 为平台名)
 */
public class BackRecallListener implements PlatformActionListener {

    private Handler handler;

    public BackRecallListener(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The message is taken from the handler's pool and targets it, so handler must be
        // non-null; whatever thread calls back, handleMessage runs on the handler's looper.
        Message msg = handler.obtainMessage(100, platform.getName());
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.i("info", "分享失败" + throwable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.i("info", "分享取消");
    }
}
