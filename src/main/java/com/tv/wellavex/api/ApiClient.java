/*
 * Adds a shared set of client parameters to request maps and hands them to HttpClient.request. It
 * also builds sorted query strings for signatures and signed media URLs. The request entry points
 * differ in two ways: whether the common values are encrypted through encrypt or sent plain, and
 * whether the response type is read from the callback's generic superclass or passed in as a
 * Parser. The paths that add common parameters change the caller's params map in place, so caller
 * keys with the same names are replaced. The device id is looked up once and then reused from the
 * static deviceId field.
 */
package com.tv.wellavex.api;

import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.client.HttpClient;
import com.dalsaria.www.okhttp.parser.Parser;
import com.wellavex.provider.bll.app.util.DeviceInfo;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.BuildConfig;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.parser.GsonResponseParser;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.crypto.DesCipher;
import com.tv.wellavex.utils.crypto.Md5;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiClient {

    /**
     * Produces a key=value string joined by '&' in key order, e.g. {vid=7, nonce=ab} gives
     * "nonce=ab&vid=7". Values are appended as they are, with no URL encoding, and a null or empty
     * map gives an empty string. Callers hash this string for request signatures, so the key
     * ordering must stay stable.
     */
    protected static String buildQuery(Map<String, String> args) {
        StringBuilder queryBuilder = new StringBuilder();
        if (args != null && args.size() != 0) {
            // KeyComparator orders keys by String.compareTo, so uppercase keys sort before
            // lowercase ones.
            Map<String, String> sortedParams = new TreeMap<>(new KeyComparator());

            for (String key : args.keySet()) {
                sortedParams.put(key, args.get(key));
            }
            Set<String> entrys = sortedParams.keySet();

            for (String key : entrys) {
                queryBuilder.append(key).append("=").append(sortedParams.get(key)).append("&");
            }
            // Drops the trailing '&' left by the loop; the map has at least one entry here, so
            // there is always one to remove.
            queryBuilder.delete(queryBuilder.length() - 1,
                    queryBuilder.length());
            return queryBuilder.toString();
        } else {
            return "";
        }
    }


    /**
     * Adds the encrypted common parameters and, for POST, the encrypted device and user ids, then
     * dispatches with the caller's parser; params must be a non-null, mutable map.
     */
    static <T> void requestWithCommonParams(int method, String url, Map<String, String> params,
                                            HttpCallback<?> callback, Parser<T> parser,
                                            Object tag) {
        // Resolves the device id on first use and keeps it in the static field, so later requests
        // skip the lookup.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
        }
        // A missing user id reads as an empty string, which encrypt turns into an empty value
        // rather than cipher text.
        String userid = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        params.put("isencrypt", encrypt("1"));
        params.put("channel", encrypt(ChannelUtils.getChannel()));
        params.put("vname", encrypt(BuildConfig.VERSION_NAME));
        params.put("version", encrypt(String.valueOf(BuildConfig.VERSION_CODE)));
        // encrypt returns "" for empty input without calling the cipher, so compact is always sent
        // empty.
        params.put("compact", encrypt(""));
        // Model and brand are the only common values sent unencrypted on this path.
        params.put("model", DeviceInfo.getModel());
        params.put("brand", DeviceInfo.getBrand());
        // device and user ids are only sent with POST (8193) requests
        if (method == 8193) {
            params.put("device_id", encrypt(deviceId));
            params.put("user_id", encrypt(userid));
        }
        dispatch(method, url, params, callback, parser, tag);
    }

    /**
     * Adds the same parameter set as requestWithCommonParams when includeCommon is true. When it
     * is false the map is dispatched exactly as the caller built it, with no isencrypt flag and no
     * device fields.
     */
    private static <T> void requestWithOptionalParams(int method, String url,
                                                      Map<String, String> params,
                                                      HttpCallback<?> callback,
                                                      Parser<T> parser, Object tag, boolean includeCommon) {
        if (includeCommon) {
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
            }
            String userid = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
            params.put("isencrypt", encrypt("1"));
            params.put("channel", encrypt(ChannelUtils.getChannel()));
            params.put("vname", encrypt(BuildConfig.VERSION_NAME));
            params.put("version", encrypt(String.valueOf(BuildConfig.VERSION_CODE)));
            params.put("compact", encrypt(""));
            params.put("model", DeviceInfo.getModel());
            params.put("brand", DeviceInfo.getBrand());
            if (method == 8193) {
                params.put("device_id", encrypt(deviceId));
                params.put("user_id", encrypt(userid));
            }
        }
        dispatch(method, url, params, callback, parser, tag);
    }

    /**
     * Derives the Gson target type from the callback's direct generic superclass: an anonymous new
     * HttpCallback<DataBean<X>>() {} yields DataBean<X>. A null callback, or one whose superclass
     * is not parameterized (for example a subclass of a subclass), falls back to String.
     */
    protected static <T> void requestTyped(int method, String url, Map<String, String> params,
                                           HttpCallback<T> callback, Object tag) {
        Type type;
        if (callback == null) {
            type = String.class;
        } else {
            Type superClass = callback.getClass().getGenericSuperclass();
            if (superClass instanceof ParameterizedType) {
                type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).
                        getActualTypeArguments()[0];
            } else {
                type = String.class;
            }
        }
        requestWithCommonParams(method, url, params, callback, new GsonResponseParser(type), tag);
    }

    /**
     * Uses the same type derivation as requestTyped, but routes through requestWithOptionalParams
     * so the caller can skip the common parameters.
     */
    static <T> void requestTypedOptional(int method, String url, Map<String, String> params,
                                         HttpCallback<T> callback, Object tag, boolean includeCommon) {
        Type type;
        if (callback == null) {
            type = String.class;
        } else {
            Type superClass = callback.getClass().getGenericSuperclass();
            if (superClass instanceof ParameterizedType) {
                type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).
                        getActualTypeArguments()[0];
            } else {
                type = String.class;
            }
        }
        requestWithOptionalParams(method, url, params, callback, new GsonResponseParser(type), tag, includeCommon);
    }

    /**
     * Plain variant of requestWithCommonParams: the same common keys are added with raw values,
     * and the isencrypt flag is left out.
     */
    static <T> void requestWithoutEncrypt(int method, String url, Map<String, String> params,
                                          HttpCallback<?> callback, Parser<T> parser, Object tag) {
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
        }
        String userid = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        params.put("channel", ChannelUtils.getChannel());
        params.put("vname", BuildConfig.VERSION_NAME);
        params.put("version", String.valueOf(BuildConfig.VERSION_CODE));
        params.put("compact", "");
        params.put("model", DeviceInfo.getModel());
        params.put("brand", DeviceInfo.getBrand());
        if (method == 8193) {
            params.put("device_id", deviceId);
            params.put("user_id", userid);
        }

        dispatch(method, url, params, callback, parser, tag);
    }

    /**
     * Uses the same type derivation as requestTyped and passes the result to
     * requestWithoutEncrypt.
     */
    protected static <T> void requestPlainTyped(int method, String url, Map<String, String> params,
                                                HttpCallback<?> callback, Object tag) {
        Type type;
        if (callback == null) {
            type = String.class;
        } else {
            Type superClass = callback.getClass().getGenericSuperclass();
            if (superClass instanceof ParameterizedType) {
                type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).
                        getActualTypeArguments()[0];
            } else {
                type = String.class;
            }
        }
        requestWithoutEncrypt(method, url, params, callback, new GsonResponseParser(type), tag);
    }

    /**
     * Every request path in this class ends here.
     */
    private static <T> void dispatch(int method, String url, Map<String, String> params,
                                     HttpCallback<?> callback, Parser<T> parser, Object tag) {
        HttpClient.request(method, url, params, callback, parser, tag);
    }

    /**
     * Returns the version code as text; the signature builders in StatisticsApi include it in the
     * hashed string.
     */
    public static String getVersion() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    /**
     * Returns "" for null or empty input and also when DesCipher throws. A failed encryption
     * therefore sends an empty value instead of stopping the request.
     */
    public static String encrypt(String value) {
        String encrypted = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                encrypted = DesCipher.encrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }
    /**
     * URLs whose text contains that CDN host go to ApiRequests.encryptVideoUrl. Other URLs get t
     * and k query parameters, where k is the MD5 of the salt, the URL path and t.
     */
    public static String signUrlWithTime(long start, long lengthOfSourceSeconds, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains("pcdnhqvod.cdn.example")) {
            return ApiRequests.encryptVideoUrl(start, lengthOfSourceSeconds, url);
        } else {
            String salt = "YOUR_URL_SIGN_SALT";
            // Each argument is divided by 1000 before adding, so their fractions are dropped
            // separately: start=5500 and length=3999 give 5 + 3 = 8, not 9.
            String currentTimestampString = String.valueOf((start / 1000) + (lengthOfSourceSeconds / 1000));
            String originalPath = Uri.parse(url).getPath();
            String suffix = Md5.md5(salt + originalPath + currentTimestampString);
            return url + "?t=" + currentTimestampString + "&k=" + suffix;
        }
    }

    /**
     * Appends auth_key=<expiry>-0-0-<md5>. The expiry is one hour after the stored server time, or
     * after the device clock in seconds when the stored value is 0. With a base of 1000 the expiry
     * is 4600. A URL that java.net.URL cannot parse is returned unchanged.
     */
    public static String authUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        long serverTime = SpUtil.getLong(SpUtil.SpKey.SP_KEY_SERVER_TIME, 0L);
        long nowTime = System.currentTimeMillis() / 1000;
        long validTime = 0 == serverTime ? nowTime : serverTime;
        long aTime = validTime + 3600;

        String key = "0-0-";
        String authKey = "YOUR_AUTH_KEY_SECRET";
        String urlPath = "";
        try {
            urlPath = new URL(url).getPath();

            // The hash input uses only the path, so the host and any query do not affect the key.
            String str = urlPath + "-" + aTime + "-" + key + authKey;
            String authKeyMd5 = Md5.md5(str);

            return url + "?auth_key=" + aTime + "-" + key + authKeyMd5;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Cached device id, empty until the first request that adds common parameters fills it.
     */
    private static String deviceId = "";
}
