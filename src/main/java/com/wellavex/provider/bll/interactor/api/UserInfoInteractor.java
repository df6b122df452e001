package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import io.reactivex.q;

/**
 * 用户信息
 */
public interface UserInfoInteractor {
    /**
     * Fetches user info; getUserInfoAt below adds an oid.
     */
    q<UserInfoEntity> getUserInfo(String tag);

    // 根据oid获取用户信息
    q<UserInfoEntity> getUserInfoAt(String tag, long oid);

}
