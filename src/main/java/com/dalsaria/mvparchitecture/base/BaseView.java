package com.dalsaria.mvparchitecture.base;

/***
 * 登录轮询的Presenter接口
 */
public interface BaseView {

    /**
     * 按token和设备id轮询登录结果
     */
    void startPolling(String token, long deviceId);

    /**
     * 按token和设备id获取用户信息
     */
    void loadUserInfo(String token, long deviceId);

    /**
     * 取消轮询
     */
    void cancel();
}
