/*
 * Adds the shared parameters each request carries: the encryption flag, channel, version name and
 * code, an empty compact value, the child-lock state as 1 or 0, and device model and brand. POST
 * requests also get the device id, device eid and stored user id.
 */
package com.tv.wellavex.net.interceptor;

import com.dalsaria.edeviceid.DeviceEidUtils;
import com.wellavex.provider.bll.app.util.DeviceInfo;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.BuildConfig;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.util.TreeMap;

/**
 * 入参统一拦截器
 */
public class CommonParamsInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest httpRequest) throws Throwable {
        TreeMap<String, String> reqParams = httpRequest.getParameters();
        // isencrypt defaults to "1" when the request has no parameter map or its own value is
        // blank; an explicit value such as "0" is kept, and SignInterceptor reads it to decide
        // whether to encrypt values.
        String isencrypt = "1";
        if (reqParams != null) {
            isencrypt = reqParams.get("isencrypt");
            if (StringUtils.isBlank(isencrypt)) isencrypt = "1";
        }
        httpRequest.addParameter("isencrypt", isencrypt)
                .addParameter("channel", ChannelUtils.getChannel())
                .addParameter("vname", BuildConfig.VERSION_NAME)
                .addParameter("version", BuildConfig.VERSION_CODE)
                .addParameter("compact", "")
                .addParameter("child", AppConfigUtils.isChildLockOn() ? 1 : 0)
                .addParameter("model", DeviceInfo.getModel())
                .addParameter("brand", DeviceInfo.getBrand());

        // The method string is compared exactly, so only "Post" matches; the user id falls back to
        // "" when none is stored.
        if (httpRequest.getMethod().equals("Post")) {
            String deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
            String deviceEid = DeviceEidUtils.getDeviceEid(TV_application.getInstance());
            String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
            httpRequest.addParameter("device_id", deviceId)
                    .addParameter("deviceEid", deviceEid)
                    .addParameter("user_id", userId);
        }
    }
}
