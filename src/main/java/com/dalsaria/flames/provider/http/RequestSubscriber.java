/*
 * Performs one HTTP request per subscription on the subscribing thread and emits the reply parsed
 * from JSON. The method string chooses HttpUtils.openGetConnection or openPostConnection. A 200
 * reply is read line by line, parsed with HttpUtils.parseJson into responseType, and emitted
 * followed by onComplete. Any other status or any thrown exception is sent as an error. Nothing is
 * emitted once the subscriber has disposed.
 */
package com.dalsaria.flames.provider.http;

import com.dalsaria.flames.provider.dal.util.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

final class RequestSubscriber<T> implements ObservableOnSubscribe<T> {
    final String url;
    final Map params;
    final Class responseType;
    final String method;

    RequestSubscriber(String method, String url, Map params, Class responseType) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.responseType = responseType;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        BufferedReader reader = null;
        try {
            String line;
            String result = "";


            HttpURLConnection connection;
            switch (this.method) {
                case "method_get":
                    connection = HttpUtils.openGetConnection(this.url, this.params);
                    break;
                case "method_post":
                    connection = HttpUtils.openPostConnection(this.url, this.params);
                    break;
                default:
                    connection = HttpUtils.openGetConnection(this.url, this.params);
            }
            if (connection.getResponseCode() == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks and they are not added back, so a reply of "{"
                    // then "}" on two lines is parsed as "{}".
                    result = result + line;
                }
                if (!emitter.isDisposed()) {
                    LogUtils.d("flames_debug", "result = " + result);
                    emitter.onNext((T) HttpUtils.parseJson(result, this.responseType));
                    emitter.onComplete();
                }
            } else {
                // The code is read before disconnect so it can go into the error message, for
                // example ResponseCode:404.
                int responseCode = connection.getResponseCode();
                connection.disconnect();
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("ResponseCode:" + responseCode));
                    emitter.onComplete();
                }
            }
        } catch (Exception ex) {
            // Catches failures from opening the connection, reading or parsing, including the
            // exception a null method causes in the switch.
            ex.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(ex);
            }
        } finally {
            // Closing the reader also closes the connection's input stream it wraps; close
            // failures are only printed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
}
