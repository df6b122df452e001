/*
 * Singleton front end that turns GET and POST calls into OkHttp requests and reports results on
 * the main thread. The static entry points go through getInstance to GetRequester or
 * PostRequester, which shape the URL and hand off to doGet or doPost; those tag the request, call
 * the listener's onRequest hook and enqueue it with ResponseCallback or PostResponseCallback.
 * Those callbacks come back to retryGet or retryPost on errors and to deliverSuccess on a 200
 * body, and the outcome is posted to mainHandler as a SuccessNotifier or FailureNotifier. The URL
 * prefix pair is static and shared by every request.
 */
package com.dalsaria.www.okhttp.client;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.Parser;
import com.dalsaria.www.okhttp.util.SslUtils;
import com.dalsaria.www.okhttp.util.UrlUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/***
 * 网络请求客户端
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HttpClient {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built client to
     * other threads.
     */
    private static volatile HttpClient instance;

    private GetRequester getHelper;
    private PostRequester postHelper;
    private OkHttpClient client;
    private Handler mainHandler;
    /**
     * Static pair set through configureUrlReplacement; when the replacement is non-empty, doGet
     * and doPost swap this prefix in the URL to build the address a retry is sent to.
     */
    private static String urlPrefixToReplace;
    private static String urlPrefixReplacement;

    private HttpClient() {
        this.getHelper = new GetRequester();
        this.postHelper = new PostRequester();
        final SSLContext sslContext = SslUtils.createSslContext();
        // Reads time out after 5 seconds and connects after 10; every TLS host check passes
        // through LoggingHostnameVerifier, and sockets come from the context SslUtils builds.
        this.client = new OkHttpClient().newBuilder().readTimeout(5, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).hostnameVerifier(new LoggingHostnameVerifier(this)).sslSocketFactory(sslContext.getSocketFactory()).build();
        // Bound to the main looper so notifiers posted here run on the UI thread, whichever OkHttp
        // thread finished the call.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the client lazily once; the second null check inside the lock stops two threads that
     * both saw null from each building a client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static <T> void request(int type, String url, Map<String, String> params, HttpCallback<?> callback, Parser<T> parser, Object tag) {
        // Only these two codes dispatch: 8194 sends a GET, 8193 a POST, and any other value
        // returns without a request or any callback.
        if (type == 8194) {
            get(url, params, callback, parser, tag);
        } else if (type == 8193) {
            post(url, params, callback, parser, tag);
        }
    }

    public static <T> void get(String url, Map<String, String> params, HttpCallback<?> callback, Parser<T> parser, Object tag) {
        getInstance().getGetHelper().send(url, params, callback, parser, tag);
    }

    public static <T> void post(String url, Map<String, String> params, HttpCallback<?> callback, Parser<T> parser, Object tag) {
        getInstance().getPostHelper().send(url, params, callback, parser, tag);
    }

    /**
     * Delegates to cancelRequests; a null tag cancels nothing.
     */
    public static void cancel(Object tag) {
        getInstance().cancelRequests(tag);
    }

    public GetRequester getGetHelper() {
        return this.getHelper;
    }

    public PostRequester getPostHelper() {
        return this.postHelper;
    }

    private <T> void doGet(HttpCallback callback, String url, Object tag, Parser<T> parser, int retryCount) {
        // A null listener is swapped for the shared no-op so the rest of the flow never checks for
        // null.
        HttpCallback httpCallback = callback == null ? HttpCallback.DEFAULT : callback;
        // Every space is removed before the request is built, so "a b" becomes "ab";
        // ResponseCallback still receives the unstripped url.
        String temp = url.replace(" ", "");
        String requestUrl = urlPrefixToReplace;
        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_get_url======>" + temp);
        Request.Builder requestBuilder = new Request.Builder().url(temp);
        if (tag != null) {
            requestBuilder = requestBuilder.tag(tag);
        }

        Request request = requestBuilder.build();
        // onRequest sees the built request before it is enqueued, running on whichever thread
        // called doGet.
        httpCallback.onRequest(request);
        if (!TextUtils.isEmpty(urlPrefixReplacement)) {
            requestUrl = url.replace(urlPrefixToReplace, urlPrefixReplacement);
        }

        // retryCount travels with the callback so the retry logic can tell the first attempt from
        // the second.
        this.client.newCall(request).enqueue(new ResponseCallback(this, httpCallback, parser, url, retryCount, requestUrl, tag));
    }

    private <T> void doPost(HttpCallback callback, String url, Map<String, String> params, Object tag, Parser<T> parser, int retryCount) {
        // An empty or null URL returns silently; the listener hears nothing, not even a failure.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpCallback httpCallback = callback == null ? HttpCallback.DEFAULT : callback;
        Map<String, String> requestParams = params == null ? new HashMap() : params;
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : requestParams.keySet()) {
            // Spaces are stripped from every value, and each value must be non-null or replace
            // throws.
            formBody.add(key, requestParams.get(key).replace(" ", ""));
        }
        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_post_url======>" + url);

        FormBody body = formBody.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).post(body);
        if (tag != null) {
            requestBuilder = requestBuilder.tag(tag);
        }

        Request request = requestBuilder.build();
        httpCallback.onRequest(request);
        String replacedUrl = urlPrefixToReplace;
        if (!TextUtils.isEmpty(urlPrefixReplacement)) {
            replacedUrl = url.replace(urlPrefixToReplace, urlPrefixReplacement);
        }
        // The params map is kept on the callback so a retry can rebuild the same form.
        this.client.newCall(request).enqueue(new PostResponseCallback(this, httpCallback, parser, url, retryCount, replacedUrl, tag, requestParams));
    }

    public <T> void retryGet(String requestUrl, int retryCount, HttpCallback callback, String url, Object tag, Parser<T> parser, Call call, Exception exception) {
        int newRetryCount = retryCount + 1;
        // Initial sends use count 1, so the first failure makes it 2 and reissues once through
        // doGet; a second failure reaches 3 and goes to deliverFailure. The reissue goes to the
        // url argument, which ResponseCallback fills with the prefix-replaced address.
        if (newRetryCount == 2) {
            this.doGet(callback, url, tag, parser, newRetryCount);
        } else {
            deliverFailure(call, exception, callback);
        }
    }

    public <T> void retryPost(String requestUrl, int retryCount, HttpCallback callback, String url, Object tag, Map<String, String> requestParams, Parser<T> parser, Call call, Exception exception) {
        int newRetryCount = retryCount + 1;
        // Same one-retry rule as retryGet, resending through doPost with the saved params.
        if (newRetryCount == 2) {
            this.doPost(callback, url, requestParams, tag, parser, newRetryCount);
        } else {
            deliverFailure(call, exception, callback);
        }
    }

    private void deliverFailure(final Call call, final Exception exception, final HttpCallback callback) {
        // Posting instead of calling directly keeps listener code on the main thread.
        this.mainHandler.post(new FailureNotifier(this, callback, call, exception));
    }

    <T> void deliverSuccess(String body, HttpCallback callback, Parser<T> parser) {
        // Parsing runs on the OkHttp callback thread before the hop to the main thread; a parser
        // exception is reported as a failure with a null call and is never retried.
        try {
            T entity = parser.parse(body);
            this.mainHandler.post(new SuccessNotifier(this, callback, body, entity));
        } catch (Exception e) {
            deliverFailure(null, e, callback);
        }
    }

    private void cancelRequests(Object tag) {
        if (tag != null) {
            // Both call lists are walked while holding the lock on the dispatcher's class object,
            // and every queued or running call whose request tag equals the given tag is
            // cancelled; equals is used, so equal but distinct tag objects match.
            synchronized (this.client.dispatcher().getClass()) {
                Iterator it = this.client.dispatcher().queuedCalls().iterator();
                while (it.hasNext()) {
                    Call call = (Call) it.next();
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                it = this.client.dispatcher().runningCalls().iterator();
                while (it.hasNext()) {
                    Call call = (Call) it.next();
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    public static void setUrlPrefixToReplace(String prefix) {
        urlPrefixToReplace = prefix;
    }

    public static void setUrlPrefixReplacement(String prefix) {
        urlPrefixReplacement = prefix;
    }

    /**
     * Sets both halves of the prefix swap used by doGet and doPost for the retry address.
     */
    public static void configureUrlReplacement(String originalUrl, String url) {
        setUrlPrefixToReplace(originalUrl);
        setUrlPrefixReplacement(url);
    }


    /***
     * get请求
     */
    public class GetRequester {
        public <T> void send(String url, Map<String, String> params, HttpCallback callback, Parser<T> parser, Object tag) {
            // Params go into the query string before doGet, and the attempt starts at count 1 so
            // one retry remains.
            String requestUrl = UrlUtils.appendParams(url, params);
            HttpClient.this.doGet(callback, requestUrl, tag, parser, 1);
        }
    }

    public class PostRequester {
        public <T> void send(String url, Map<String, String> params, HttpCallback callback, Parser<T> parser, Object tag) {
            FormBody.Builder formBody = new FormBody.Builder();
            // params must be non-null here, unlike in doPost, because keySet is called on it
            // directly.
            for (String key : params.keySet()) {
                formBody.add(key, params.get(key));
                // An md5 entry is also added to the URL as a bare encoded value through
                // appendParam, while doPost still sends it in the form body.
                if(key.equals("md5")){
                    url = UrlUtils.appendParam(url,params.get(key));
                }
            }
            HttpClient.this.doPost(callback, url, params, tag, parser, 1);
        }
    }
}
