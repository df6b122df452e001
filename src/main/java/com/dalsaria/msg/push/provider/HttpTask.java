/*
 * Runs one HTTP request on the worker thread that PushApi starts, and passes a successful response
 * body to the callback. For GET, the parameters are appended to the URL as a query string. For
 * POST, they are written as a URL-encoded form body. A status of 200 has its body decoded as UTF-8
 * and given to the callback. Any other status, or any exception outside the callback, hands the
 * original arguments to the owner's fallback, which may start a new task on the backup host.
 */
package com.dalsaria.msg.push.provider;

import android.util.Log;

import com.dalsaria.msg.push.util2.Logger;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

class HttpTask implements Runnable {

    /**
     * Used only to re-issue a failed request through the fallback.
     */
    final PushApi owner;
    final String url;
    final String method;
    final Map params;
    final PushApi.ResponseCallback callback;

    HttpTask(PushApi owner, String url, String method, Map param, PushApi.ResponseCallback callback) {
        this.owner = owner;
        this.url = url;
        this.method = method;
        this.params = param;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            String actUrl = this.url;
            if (method.equals("GET")) {
                String urlParams = "?";
                String spacer = "";
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Keys and values are cast to String and appended without encoding, so callers
                    // encode them first. For example, entries id=a and appid=b give
                    // "?id=a&appid=b", in HashMap iteration order. An empty map leaves a bare "?".
                    urlParams = urlParams + spacer + (String) entry.getKey() + "=" + (String) entry.getValue();
                    spacer = "&";
                }
                actUrl = actUrl + urlParams;
                Logger.logDebug("test", "请求链接:" + actUrl);
            }
            URL url;
            url = new URL(actUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Output is enabled only for POST, because a body is written only then.
            conn.setDoOutput(method.equals("POST"));
            conn.setDoInput(true);
            // 请求方式
            conn.setRequestMethod(method);
            // setDoInput的默认值就是true
            // POST请求不能使用缓存
            conn.setUseCaches(false);
            // Content-Type属性告诉服务端如何解析处理数据
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();
            if (method.equals("POST")) {
                DataOutputStream writer = new DataOutputStream(conn.getOutputStream());
                String paramstr = "";
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Every pair gets a leading "&" and only the values are encoded; substring(1)
                    // below drops the first one, so "&id=a&x=b" becomes "id=a&x=b".
                    paramstr = paramstr + "&" + (String) entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue(), "utf-8");
                }
                Log.d("postMessageInfo", this.getClass().getName() + "-----------------" + paramstr.substring(1, paramstr.length()));
                writer.write(paramstr.substring(1, paramstr.length()).getBytes());
                writer.flush();
                writer.close();
            }

            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // goes to the fallback.
            if (conn.getResponseCode() == 200) {
                InputStream stream = conn.getInputStream();
                String result = new String(PushApi.readAllBytes(stream), "utf-8");
                Logger.logDebug("test", "请求结果:" + result);
                if (this.callback != null) {
                    // This inner catch keeps an exception thrown by the callback out of the outer
                    // catch, which would otherwise send the request again.
                    try {
                        this.callback.onResult(result);
                    } catch (Exception ce) {
                        Log.e("test", this.getClass().getName() + "----------------callback exception: " + ce.getMessage());
                        ce.printStackTrace();
                    }
                }
            } else {
                Log.e("test", "返回错误code：" + conn.getResponseCode());
                // The error stream may be null, so it is closed only when present, to release the
                // connection's resources.
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    err.close();
                }
                // The plain url is passed rather than actUrl, so a retried GET rebuilds its query
                // from params instead of doubling it.
                owner.requestWithFallback(this.url, this.method, this.params, this.callback);
            }
        } catch (Exception e) {
            // The fallback starts before logging. Any exception in this block lands here.
            owner.requestWithFallback(this.url, this.method, this.params, this.callback);
            Log.e("test", this.getClass().getName() + "----------------exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // conn stays null when the failure happens before openConnection, for example on a
            // malformed URL.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
