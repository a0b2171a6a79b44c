/*
 * Sends blocking, form-encoded POST requests and rewrites request urls to an optional server
 * override. getStringByPost builds the body from the map, routes the url through serverUrl, writes
 * the body, then reads the whole reply as UTF-8 text. Image downloads call the same serverUrl, so
 * both honour one override.
 */
package com.melverio.jx.thread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具: 同步POST, 以及服务器地址的统一替换
 */
public class HttpReqUtils {

    /**
     * The one place that reads the server setting (system property "jx.server", e.g.
     * "http://127.0.0.1:34567"). When set, the url's scheme://host[:port] is replaced by it;
     * otherwise the url stays as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("jx.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        return path < 0 ? server : server + url.substring(path);
    }

    /**
     * 同步POST, 参数以 form-urlencoded (UTF-8) 提交, 返回响应内容
     */
    public static String getStringByPost(String url, HashMap<String, Object> params, int timeoutMs) throws Exception {
        StringBuilder body = new StringBuilder();
        // A null map sends an empty body. Entry order follows HashMap iteration, and a null value
        // is encoded as the text "null".
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body must be written before getInputStream(), which sends the request and waits.
            // A non-success status makes it throw, so the caller gets an exception rather than an
            // error body.
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released even when reading
            // throws.
            conn.disconnect();
        }
    }
}
