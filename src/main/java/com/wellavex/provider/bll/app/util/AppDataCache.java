/*
 * Keeps one static, mutable list of app data entries, shared process-wide and starting empty.
 */
package com.wellavex.provider.bll.app.util;

import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>缓存数据
 */

public final class AppDataCache {

    public static List<MainPublicConfigResponse.AppData> appDataList = new ArrayList<>();
}
