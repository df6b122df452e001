/*
 * Turns a request's parameters into the map actually submitted, then logs the result. For hosts
 * HostUrls marks as foreign, values are encrypted one by one when isencrypt is "1"; for other
 * hosts the parameters are copied and an MD5 signature over the api key and all sorted pairs is
 * added as _sign. The helpers rebuild the request and a flat url only to produce log text.
 */
package com.tv.wellavex.net.interceptor;

import android.net.Uri;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.api.HostUrls;
import com.wellavex.provider.dal.util.DigestUtils;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.utils.AppCacheUtils;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.body.XMultiBody;
import com.wangjiegulu.dal.request.core.request.XRequest;
import com.wangjiegulu.dal.request.core.request.XRequestBuilder;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;

/**
 * 签名添加拦截器
 */
public class SignInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(XRequest httpRequest) throws Throwable {
        // Parameters come as a TreeMap, so iteration below runs in ascending key order, and the
        // signature depends on that order.
        TreeMap<String, String> purgedParams = httpRequest.getParameters();
        TreeMap<String, String> params = new TreeMap<>();
        if (null != purgedParams) {
            // 此类主机：isencrypt为1时逐个加密参数值
            if (HostUrls.isForeignHost(httpRequest.getUrl())) {
                String isEncrypt = purgedParams.get("isencrypt");
                // When isencrypt is anything but "1", submit parameters are left untouched and
                // params stays empty, so the first url log line shows no parameters.
                if (isEncrypt != null && isEncrypt.equals("1")) {
                    for (Map.Entry<String, String> entry : purgedParams.entrySet()) {
                        // Only values are encrypted, keys stay as they are, and any spaces in the
                        // cipher text are removed before storing.
                        String encryptValue = ApiClient.encrypt(entry.getValue()).replaceAll(" ", "");// 去除空格
                        params.put(entry.getKey(), encryptValue);
                    }
                    httpRequest.setSubmitParameters(params);
                }
            } else {
                Uri.Builder builder = new Uri.Builder();
                StringBuilder md5Buffer = new StringBuilder();
                // Worked example: with apiKey K and parameters {a=1, b=2}, the buffer becomes
                // "K&a=1&b=2&"; values are appended raw, not url-encoded.
                md5Buffer.append(AppCacheUtils.apiKey).append("&");

                // 对所有参数进行签名md5
                for (Map.Entry<String, String> entry : purgedParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    md5Buffer.append(key).append("=").append(value).append("&");

                    params.put(key, entry.getValue());
                    builder.appendQueryParameter(key, value);
                }

                // Cutting the last character drops the trailing &, giving "K&a=1&b=2" in the
                // example, whose MD5 becomes _sign; with an empty map the input is just K. The
                // buffer always holds at least "&", so the substring cannot fail.
                params.put("_sign", DigestUtils.md5(md5Buffer.toString().substring(0, md5Buffer.length() - 1)));
                httpRequest.setSubmitParameters(params);
            }
            XLog.debug("request", buildRequestString(httpRequest));
        }
        XLog.debug("db_request", "method:" + httpRequest.getMethod() + ":url = " + buildUrlWithParams(httpRequest.getUrl(), params));
        XLog.debug("db_request", "method:" + httpRequest.getMethod() + ":url = " + buildUrlWithParams(httpRequest.getUrl(), purgedParams));
    }

    /**
     * 重新构造带参数请求的url（日志专用）
     */
    private String buildUrlWithParams(String url, Map<String, String> params) {
        StringBuilder apiBuffer = new StringBuilder();
        // Joins with & if the url already has a query string, else ?. The final deleteCharAt
        // removes the trailing & after the last pair or, with no parameters, this separator
        // itself: "u" with {a=x y} yields "u?a=x+y", and with none yields "u".
        apiBuffer.append(url).append(url.contains("?") ? "&" : "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {

                // 特殊处理"md5"字段
                if (key.equals("md5")) {
                    apiBuffer.append(params.get(key)).append("&");
                } else {
                    apiBuffer.append(key).append("=").append(URLEncoder.encode(params.get(key))).append("&");
                }

            }
        }
        return apiBuffer.deleteCharAt(apiBuffer.length() - 1).toString();
    }

    private String buildRequestString(XRequest request) {
        XRequestBuilder requestBuilder = XRequestBuilder.create();

        // url
        requestBuilder.url(request.getUrl());

        // headers
        TreeMap<String, String> headers = request.getHeaders();
        if (null != headers && !headers.isEmpty()) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                requestBuilder.addHeader(param.getKey(), param.getValue());
            }
        }

        // multi params
        TreeMap<String, XMultiBody> multiParams = request.getFileParameters();

        // No multi params
        if (null == multiParams || multiParams.isEmpty()) {
            // Method strings are compared exactly: only "Get" moves parameters into the url, while
            // every other method, including "Post", is logged with a form body. Requests with file
            // parameters are logged with url and headers only.
            switch (request.getMethod()) {
                case "Get":
                    applyQueryParams(requestBuilder, request);
                    break;
                default:
                    applyFormBody(requestBuilder, request);
                    break;
            }
        }
        return requestBuilder.build().toString();
    }

    private static void applyQueryParams(XRequestBuilder requestBuilder, XRequest request) {
        TreeMap<String, String> textParams = request.getSubmitParameters();
        if (null == textParams || textParams.isEmpty()) {
            return;
        }
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        for (Map.Entry<String, String> param : textParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        requestBuilder.url(builder.build().toString());
    }

    private static void applyFormBody(XRequestBuilder requestBuilder, XRequest request) {
        TreeMap<String, String> textParams = request.getSubmitParameters();
        if (null == textParams || textParams.isEmpty()) {
            return;
        }

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> param : textParams.entrySet()) {
            formBodyBuilder.add(param.getKey(), param.getValue());
        }
        requestBuilder.post(formBodyBuilder.build());
    }

}
