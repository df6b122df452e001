/*
 * OkHttp callback for GET requests that chooses between success and retry. It carries the
 * listener, parser, original url, attempt count, prefix-replaced address and tag from doGet. A 200
 * body goes to deliverSuccess, while any other status, a body read error or a transport failure
 * goes to retryGet with the same fields.
 */
package com.dalsaria.www.okhttp.client;

import java.io.IOException;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.Parser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {
    final HttpClient client;
    final HttpCallback callback;
    final Parser parser;
    final String url;
    final int retryCount;
    final String requestUrl;
    final Object tag;

    ResponseCallback(HttpClient client, HttpCallback callback, Parser parser, String url, int retryCount, String requestUrl, Object tag) {
        this.client = client;
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.retryCount = retryCount;
        this.requestUrl = requestUrl;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only status 200 counts as success; any other code, such as 201 or 404, is treated as an
        // error and retried.
        if (response == null || response.code() != 200) {
            Exception exception = new Exception(response == null ? "Response Null" : "ResponseCode --> " + response.code());
            if (response != null) {
                // Closing the rejected response releases its connection before the retry starts.
                response.close();
            }
            this.client.retryGet(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.parser, call, exception);
            return;
        }
        try{
            String body = response.body().string();
            this.client.deliverSuccess(body, this.callback, this.parser);
        } catch (Exception e) {
            // Reaching here means reading the body failed; parse errors are caught inside
            // deliverSuccess and never come back as a retry.
            this.client.retryGet(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.parser, call, e);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        this.client.retryGet(this.url, this.retryCount, this.callback, this.requestUrl, this.tag, this.parser, call, exception);
    }
}
