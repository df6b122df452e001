/*
 * OkHttp callback for form POSTs, matching the GET callback but also holding the params map so
 * retryPost can rebuild the form. A 200 response has its body logged and handed to deliverSuccess;
 * any other status, a body read error or a transport failure goes to retryPost. It passes url as
 * the original address and requestUrl as the prefix-replaced one the retry is sent to.
 */
package com.dalsaria.www.okhttp.client;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.Parser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PostResponseCallback implements Callback {
    final HttpClient client;
    final HttpCallback callback;
    final Parser parser;
    final String url;
    final int retryCount;
    final String requestUrl;
    final Object tag;
    final Map params;


    PostResponseCallback(HttpClient client, HttpCallback callback, Parser parser, String url, int retryCount, String requestUrl, Object tag, Map params) {
        this.client = client;
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.retryCount = retryCount;
        this.requestUrl = requestUrl;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only 200 passes; the error message carries the status, e.g. "ResponseCode --> 500", and
        // codes like 201 are retried too.
        if (response == null || response.code() != 200) {
            Exception exception = new Exception(response == null ? "Response Null" : "ResponseCode --> " + response.code());
            if (response != null) {
                // Closing the rejected response releases its connection before the retry starts.
                response.close();
            }
            this.client.retryPost(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.params, this.parser, call, exception);
            return;
        }
        try{
            String body = response.body().string();
            // Logs the whole body at info level under the http tag.
            Log.i("http", "post response=" + body);

            this.client.deliverSuccess(body, this.callback, this.parser);
        } catch (Exception e) {
            // Reached when reading the body fails; parse errors are caught inside deliverSuccess
            // and never return here.
            this.client.retryPost(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.params, this.parser, call, e);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Transport errors, including timeouts from the 5 second read limit, take the same
        // one-retry path.
        this.client.retryPost(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.params, this.parser, call, exception);
    }
}
