package com.wellavex.provider.dal.net.http.request;

import android.net.Uri;

import com.wellavex.provider.dal.net.http.ExceptionWrappingInterceptor;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;

public class RequestExecutor {
    static final String TAG = "a";
    /**
     * Built once at class load and shared by every RequestExecutor, including the new one each
     * UrlRequest call creates. The three 5-second settings and the wrapping interceptor therefore
     * apply to all requests.
     */
    static OkHttpClient client = com.wangjiegulu.dal.request.core.XHttpClient.createOkHttpClientBuilder().connectTimeout(5L, TimeUnit.SECONDS)
            .addInterceptor(new ExceptionWrappingInterceptor())
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .build();

    /**
     * Runs the request with its timeout, retry check and response interceptors.
     */
    public <T> Observable<T> request(UrlRequest request, Type type) {
        // The steps run in this order: subscription, then the request.getTimeoutSeconds() seconds
        // limit, then the retry check, then the response interceptors.
        return Observable.create(new RequestOnSubscribe(this, request, type))
                .timeout(request.getTimeoutSeconds(), TimeUnit.SECONDS)
                .retry(new RetryPredicate(this, request))
                .map(new ResponseInterceptor(this, request));
    }

    /**
     * apply QueryParams.
     *
     * @param builder builder
     * @param request request
     */
    static void applyQueryParams(com.wangjiegulu.dal.request.core.request.XRequestBuilder builder, com.wangjiegulu.dal.request.core.request.XRequest request) {
        // TreeMap keeps keys sorted, so parameters are always appended in key order. For example,
        // {b=2, a=1} on a URL ending "/p" gives "/p?a=1&b=2".
        TreeMap<String, String> params = request.getSubmitParameters();
        // With null or empty params, the builder is left untouched and keeps its URL.
        if (params != null && !params.isEmpty()) {
            // buildUpon keeps any query already in the URL, and the new parameters are appended
            // after it.
            Uri.Builder uriBuilder = Uri.parse(request.getUrl()).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(uriBuilder.build().toString());
        }
    }

    /**
     * apply FormBody.
     *
     * @param builder builder
     * @param request request
     */
    static void applyFormBody(com.wangjiegulu.dal.request.core.request.XRequestBuilder builder, com.wangjiegulu.dal.request.core.request.XRequest request) {
        // Fields are added in sorted key order. Null or empty params set no body at all.
        TreeMap<String, String> params = request.getSubmitParameters();
        if (params != null && !params.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            builder.post(formBuilder.build());
        }
    }

    /**
     * apply multipart form body with params and files.
     *
     * @param builder builder
     * @param request request
     */
    static void applyMultipartBody(com.wangjiegulu.dal.request.core.request.XRequestBuilder builder, com.wangjiegulu.dal.request.core.request.XRequest request) {
        TreeMap<String, String> params = request.getSubmitParameters();
        // Unlike the other two helpers, this one always hands a result to the builder, even when
        // both maps are null or empty.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Each entry from request.getFileParameters() contributes its key plus value.getFilename()
        // and value.getRequestBody(). Entries go in after the getSubmitParameters() entries, in
        // sorted key order.
        TreeMap<String, com.wangjiegulu.dal.request.core.body.XMultiBody> fileParams = request.getFileParameters();
        if (fileParams != null && !fileParams.isEmpty()) {
            for (Map.Entry<String, com.wangjiegulu.dal.request.core.body.XMultiBody> entry : fileParams.entrySet()) {
                com.wangjiegulu.dal.request.core.body.XMultiBody value = entry.getValue();
                multipartBuilder.addFormDataPart(entry.getKey(), value.getFilename(), value.getRequestBody());
            }
        }
        builder.post(multipartBuilder.build());
    }

}
