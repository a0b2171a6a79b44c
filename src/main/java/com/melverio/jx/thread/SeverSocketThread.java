/*
 * Worker thread that performs one POST with the shared timeout and hands the reply to a Handler,
 * so the result is handled on that handler's looper thread. Construct it, then start() it; the
 * message's what tells the receiver which request finished.
 */
package com.melverio.jx.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melverio.jx.utils.ConstantDescUtils;

import java.util.HashMap;

/**
 * 请求线程: POST到服务器, 把返回内容以 what / obj 发给 handler (失败时 obj 为 "")
 */
public class SeverSocketThread extends Thread {

    private String url;
    private HashMap<String, Object> params;
    private Handler handler;
    private int what;

    public SeverSocketThread(String url, HashMap<String, Object> params, Handler handler, int what) {
        this.url = url;
        this.params = params;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        String backStrg;
        try {
            backStrg = HttpReqUtils.getStringByPost(url, params, ConstantDescUtils.TIME_OUT);
        } catch (Exception e) {
            Log.i("info", "请求失败" + e);
            backStrg = "";
        }
        Message msg = handler.obtainMessage(what, backStrg);
        handler.sendMessage(msg);
    }
}
