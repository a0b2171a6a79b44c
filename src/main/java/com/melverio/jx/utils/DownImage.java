/*
 * Fetches a url, with the same server override as POST requests, and decodes the body into a
 * Bitmap. The shared timeout applies to both connect and read.
 */
package com.melverio.jx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melverio.jx.thread.HttpReqUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片(阻塞, 在子线程调用); 失败返回 null
 */
public class DownImage {

    public static Bitmap loadBitUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpReqUtils.serverUrl(url)).openConnection();
            conn.setConnectTimeout(ConstantDescUtils.TIME_OUT);
            conn.setReadTimeout(ConstantDescUtils.TIME_OUT);
            InputStream in = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null goes straight
            // back to the caller.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
