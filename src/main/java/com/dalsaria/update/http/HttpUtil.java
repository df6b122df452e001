/*
 * Starts each GET or POST on a new Thread, so callers return at once and HttpCallback methods run
 * on that worker thread, not the caller's.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.parser.ResponseParser;

import java.util.Map;

public class HttpUtil {
    public static void get(String url, Map<String, String> params, HttpCallback callback, ResponseParser parser) {
        GetRequestTask getRequestTask = new GetRequestTask(params, url, callback, parser);
        new Thread(getRequestTask).start();
    }

    /**
     * post takes no callback; the task only logs the response or prints the failure.
     */
    public static void post(String url, Map<String, Object> params) {
        PostRequestTask postRequestTask = new PostRequestTask(params, url);
        new Thread(postRequestTask).start();
    }

    public interface HttpCallback {
        public void onResponse(String response);

        public <T> void onParsed(T model);

        public void onFailure(String message);

        public void onException(String message);
    }
}
