/*
 * Groups the login screen's view contracts: an empty base view, and a view whose callbacks report
 * each outcome of login-status polling, including success, error, expiry and empty user info.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.mvparchitecture.base.BaseView;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

/**
 * 登录页面
 */

public interface LoginContract {
    interface LoginBaseView extends BaseView {}

    // 显示视图
    interface LoginView2 extends View2 {
        // 轮询次数用完，二维码过期
        void onRotateTask();
        // 登录成功，带回用户信息
        void onLoginSuccess(UserInfoEntity entity);
        // 轮询出错
        void onPollingError();
        // 轮询结束仍未登录
        void onPollingComplete();
        // 用户信息为空
        void onUserInfoEmpty();
    }
}
