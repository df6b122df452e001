/*
 * Declares one save of a User that returns nothing, not an Observable.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.db.model.User;

public interface UserApi {


    void saveUser(User user);
}
