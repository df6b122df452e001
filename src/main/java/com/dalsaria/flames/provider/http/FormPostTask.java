/*
 * Sends a form POST on whatever thread calls run and reports the parsed reply through an RxJava
 * emitter. The parameter map becomes a URL-encoded body that is written to an HttpURLConnection.
 * On status 200 the whole reply is read as UTF-8, parsed by HttpUtils.parseJson into responseType,
 * and emitted followed by completion; any other status or any exception becomes onError. With a
 * null emitter the request still goes out but nothing is reported. HttpUtils.getWithCallback
 * builds this task and starts it on a new thread.
 */
package com.dalsaria.flames.provider.http;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * Sends params as key=URL-encoded value pairs joined in map iteration order.
 * Example: {a:1,b:"x&y"} gives "a=1&b=x%26y", and a null value is sent as "null".
 */
final class FormPostTask<T> implements Runnable {
    /**
     * Raw types, so any map is accepted. Keys are appended through string concatenation without
     * encoding; only values are URL-encoded.
     */
    final Map params;
    final String url;
    final ObservableEmitter emitter;
    final Class responseType;

    FormPostTask(Map params, String url, ObservableEmitter<T> emitter, Class responseType) {
        this.params = params;
        this.url = url;
        this.emitter = emitter;
        this.responseType = responseType;
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;

        try {
            String param = "";

            // 组拼参数param=paramvalue&param=paramvalue
            String separator = "";
            Set<Map.Entry> entrySet = params.entrySet();
            for (Map.Entry entry : entrySet) {
                // The separator is empty before the first pair, so the body has no leading
                // ampersand.
                param += separator + entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                separator = "&";
            }

            URL path = new URL(url);
            con = (HttpURLConnection) path.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            // Allows 20 seconds for connecting and 20 seconds for each read.
            con.setConnectTimeout(20 * 1000);
            con.setReadTimeout(20 * 1000);
            os = con.getOutputStream();
            os.write(param.getBytes());
            os.flush();

            // Only exactly 200 counts as success; any other code, including other 2xx codes, goes
            // to onError.
            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
                InputStreamReader in = new InputStreamReader(is, "UTF-8");
                // now create a stringwriter putting the content inside
                StringWriter sw = new StringWriter();
                char[] buffer = new char[1024];
                // Loops until read returns -1 at end of stream. The 10 ms pause after each chunk
                // means a 10240-char reply, read in 10 chunks of 1024, takes at least about 100 ms
                // longer.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    sw.write(buffer, 0, n);
                    Thread.sleep(10);
                }
                String result = sw.getBuffer().toString();
                T data = null;
                if (emitter != null) {
                    // A parse exception thrown here skips onNext and reaches the catch below as
                    // onError.
                    data = (T) HttpUtils.parseJson(result, responseType);
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            } else {
                if (emitter != null) {
                    // Subscribers receive the response code in the error.
                    emitter.onError(new IOException("HTTP response code " + con.getResponseCode()));
                }

            }
            // Disconnect also runs in finally, so the connection is released after an
            // exception too.
            con.disconnect();
        } catch (Exception e) {

            // Failures from building the body, connecting, reading, parsing or an interrupted
            // sleep all end here.
            if (emitter != null) {
                emitter.onError(e);
            }
        } finally {
            // Failures while closing the streams are only printed and never reach the emitter.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
