/*
 * Declares RxJava lookups of a user's info entity, by tag alone or by tag plus oid.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import io.reactivex.Observable;

/**
 * 用户信息
 */
public interface UserInfoInteractor {
    Observable<UserInfoEntity> getUserInfo(String tag);

    // 根据oid获取用户信息
    Observable<UserInfoEntity> getUserInfoAt(String tag, long oid);

}
