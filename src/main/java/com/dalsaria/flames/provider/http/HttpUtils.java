/*
 * Static HTTP helpers that wrap requests in RxJava Observables and parse JSON replies with Gson.
 * get and request create a RequestSubscriber, which on subscribe opens a GET or POST connection
 * through openGetConnection or openPostConnection and parses the reply with parseJson.
 * getObservable instead uses GetOnSubscribe, which runs a FormPostTask on a new thread.
 * addCommonParams fills a caller's map with app and device fields before that map is passed to one
 * of these calls. Nothing is sent until the returned Observable is subscribed, and each
 * subscription sends its own request.
 */
package com.dalsaria.flames.provider.http;

import android.content.Context;
import android.net.Uri;

import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.ui.install.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class HttpUtils {

    /**
     * Always a GET, because it passes the method_get key that RequestSubscriber switches on.
     */
    public static <T> Observable<T> get(final String url, final Map<String, String> params, final Class<T> clazz) {
        return request("method_get", url, params, clazz);
    }

    public static <T> Observable<T> getObservable(final String url, final Map<String, String> params, final Class<T> clazz) {
        return Observable.create(new GetOnSubscribe<T>(url, params, clazz));
    }

    /**
     * method is matched against method_get and method_post, and any other string falls back to
     * GET. A null method throws inside subscribe and is delivered as onError.
     */
    public static <T> Observable<T> request(final String method, final String url, final Map<String, String> params, final Class<T> clazz) {
        return Observable.create(new RequestSubscriber<T>(method, url, params, clazz));
    }

    /**
     * Returns at once. A new thread per call runs the POST, so the emitter is driven from that
     * thread and not from the subscriber's.
     */
    public static <T> void getWithCallback(String url, Map<String, String> params, ObservableEmitter<T> emitter, Class<T> clazz) {
        FormPostTask task = new FormPostTask(params, url, emitter, clazz);
        new Thread(task).start();
    }

    static HttpURLConnection openGetConnection(final String url, final Map<String, String> params) throws IOException {
        String realUrl = url;
        // With params, each pair is appended as a query parameter that Uri.Builder encodes, so {q:
        // "a b"} adds ?q=a%20b. A null map leaves the URL as given.
        if (params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            realUrl = builder.build().toString();
        }
        LogUtils.d("flames_debug", "url = " + realUrl);
        URL urlV = new URL(realUrl);
        URLConnection connection = urlV.openConnection();
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Opens the connection before returning; the caller reads the response code and body
        // later.
        connection.connect();
        return (HttpURLConnection) connection;
    }

    static HttpURLConnection openPostConnection(final String urlP, final Map<String, String> params) throws IOException {
        // 开启连接connection
        HttpURLConnection connection = null;
        String sbParam = "";


        // 组拼参数param=paramvalue&param=paramvalue
        if (params != null) {
            StringBuilder sb = new StringBuilder(sbParam);
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                sb.append(entry.getKey()).append("=");
                // A null value becomes an empty string, so {a: null} sends "a=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(value, "utf-8"));
                sb.append("&");
            }
            String sbParamRef = sb.toString();
            // Drops the trailing ampersand, so {a:1, b:2} builds "a=1&b=2&" and becomes "a=1&b=2".
            // An empty map leaves the empty string as it is, because its length is not above 1.
            sbParam = sbParamRef.length() > 1 ? sbParamRef.substring(0, sbParamRef.length() - 1) : sbParamRef;
        }

        URL serverUrl = new URL(urlP);
        connection = (HttpURLConnection) serverUrl.openConnection();
        // 指示应用程序要将数据写入 URL 连接
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        // url连接方式
        connection.setRequestMethod("POST");
        // 是否允许重定向
        connection.setInstanceFollowRedirects(true);
        // 保持连接处于可用状态
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // 常识服务器的超时设置
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // The body is written and its stream closed after connect, so the returned connection is
        // ready for getResponseCode.
        connection.connect();


        // 写入输出流
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        String content = sbParam;
        out.write(content.getBytes());
        out.flush();
        out.close();
        // 返回结果


        return connection;
    }

    static <T> T parseJson(String json, Class<T> clazz) {
        JsonReader reader = new JsonReader(new StringReader(json));
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings.
        reader.setLenient(true);
        Gson gson = (new GsonBuilder()).create();
        return gson.fromJson(reader, clazz);
    }

    public static void addCommonParams(Context context, String channel, Map<String, String> params) {
        // Any exception, for example from a null context or a null map, is swallowed, so the map
        // keeps whichever entries were added before it.
        try {

            params.put("packagename", context.getPackageName());
            params.put("trans", "0");
            params.put("brand", DeviceInfo.getBrand());
            params.put("chanel", channel);
            params.put("sdkinfo", DeviceInfo.getSdkInfo());
            params.put("vname", DeviceInfo.getVersionName(context));
            params.put("vcode", DeviceInfo.getVersionCode(context) + "");
            // Removes spaces from the model name before sending it.
            params.put("model", DeviceInfo.getModel().replace(" ", ""));


        } catch (Exception ex) {

        }
    }
}
