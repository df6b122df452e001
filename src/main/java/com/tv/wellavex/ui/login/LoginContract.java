package com.tv.wellavex.ui.login;

import com.dalsaria.mvparchitecture.base.BaseView;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

/**
 * 登录页面
 */

public interface LoginContract {
    /**
     * Adds nothing to BaseView. It only gives login views their own type.
     */
    interface LoginBaseView extends BaseView {}

    // 显示视图
    interface LoginView2 extends View2 {
        // 显示加载过程
        void showLoading();
        // 显示登录的用户信息
        void showUserInfo(UserInfoEntity entity);
        // 显示二维码
        void showQrCode();
        // 登录成功
        void showLoginSuccess();
        // 登录失败
        void showLoginFailure();
    }
}
