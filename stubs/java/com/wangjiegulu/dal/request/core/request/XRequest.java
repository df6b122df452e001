// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// One HTTP request: URL, method ("Get" or "Post"), headers and parameters. observable(Class) sends it and
// parses the JSON answer into the class: the registered request interceptors run first (they may add
// parameters and headers, or set the submitted parameters, which are otherwise the added ones), then the call runs on OkHttp with the
// request's timeout, network failures are tried again up to getRetryCount() times (or as the registered
// retry interceptor decides), and the response interceptors see each parsed answer.
package com.wangjiegulu.dal.request.core.request;

import android.net.Uri;
import android.util.Log;

import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.XHttpClient;
import com.wangjiegulu.dal.request.core.body.XMultiBody;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;
import com.wangjiegulu.dal.request.util.ExceptionUtil;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.BiPredicate;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XRequest {

    private static final String TAG = "XRequest";

    private String url;
    private String method = "Get";
    private final TreeMap<String, String> headers = new TreeMap<>();
    private final TreeMap<String, String> parameters = new TreeMap<>();
    private TreeMap<String, String> submitParameters;
    private final TreeMap<String, XMultiBody> fileParameters = new TreeMap<>();
    private int retryCount = 2;
    private long timeoutSeconds = 20L;
    private boolean intercepted;

    protected XRequest() {
    }

    public static XRequest create(String url) {
        XRequest request = new XRequest();
        request.url = url;
        return request;
    }

    public XRequest get() {
        method = "Get";
        return this;
    }

    public XRequest post() {
        method = "Post";
        return this;
    }

    public XRequest addParameter(String key, Object value) {
        parameters.put(key, String.valueOf(value));
        return this;
    }

    public XRequest addHeader(String key, Object value) {
        headers.put(key, String.valueOf(value));
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public TreeMap<String, String> getHeaders() {
        return headers;
    }

    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    /**
     * The parameters that are sent: the added ones unless an interceptor set others.
     */
    public TreeMap<String, String> getSubmitParameters() {
        return submitParameters != null ? submitParameters : parameters;
    }

    public void setSubmitParameters(TreeMap<String, String> submitParameters) {
        this.submitParameters = submitParameters;
    }

    public TreeMap<String, XMultiBody> getFileParameters() {
        return fileParameters;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public XRequest setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public XRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public <T> Observable<T> observable(final Class<T> clazz) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return execute(clazz);
            }
        })
                .timeout(getTimeoutSeconds(), TimeUnit.SECONDS)
                .retry(new BiPredicate<Integer, Throwable>() {
                    @Override
                    public boolean test(Integer count, Throwable throwable) throws Exception {
                        IResponseRetryInterceptor retryInterceptor = XHttpManager.getInstance().getResponseRetryInterceptor();
                        if (retryInterceptor != null) {
                            return retryInterceptor.onResponseRetryIntercept(XRequest.this, count, throwable);
                        }
                        return count <= getRetryCount() && ExceptionUtil.isNetworkError(throwable);
                    }
                });
    }

    private <T> T execute(Class<T> clazz) throws Exception {
        synchronized (this) {
            if (!intercepted) {
                intercepted = true;
                for (IRequestInterceptor interceptor : XHttpManager.getInstance().getRequestInterceptorList()) {
                    try {
                        interceptor.onRequestIntercept(this);
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        }
        if (XHttpManager.getInstance().isDebug()) {
            Log.d(TAG, method + " " + getUrl() + " " + getSubmitParameters());
        }
        Response response = XHttpClient.getOkHttpClient().newCall(buildRequest().build()).execute();
        String body;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " for " + getUrl());
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new IOException("Empty response for " + getUrl());
            }
            body = responseBody.string();
        } finally {
            response.close();
        }
        T result = clazz == String.class ? clazz.cast(body) : DalGsonHelper.getOriginalGson().fromJson(body, clazz);
        if (result == null) {
            throw new IllegalStateException("Empty response for " + getUrl());
        }
        for (IResponseInterceptor interceptor : XHttpManager.getInstance().getResponseInterceptorList()) {
            try {
                interceptor.onResponseIntercept(this, result);
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
        return result;
    }

    /**
     * Files go as multipart form data with the text parameters; otherwise "Get" puts the parameters
     * in the query and "Post" sends them as a form.
     */
    private XRequestBuilder buildRequest() {
        XRequestBuilder builder = XRequestBuilder.create();
        builder.url(getUrl());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        TreeMap<String, String> params = getSubmitParameters();
        if (!fileParameters.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, XMultiBody> file : fileParameters.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getFilename(), file.getValue().getRequestBody());
            }
            builder.post(multipart.build());
        } else if ("Get".equals(method)) {
            if (!params.isEmpty()) {
                Uri.Builder uri = Uri.parse(getUrl()).buildUpon();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
                builder.url(uri.build().toString());
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        }
        return builder;
    }

    @Override
    public String toString() {
        return "XRequest{" + method + " " + getUrl() + ", parameters=" + getSubmitParameters() + "}";
    }
}
