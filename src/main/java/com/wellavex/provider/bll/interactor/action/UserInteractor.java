/*
 * User interactor whose five package-private fields are filled by UserInteractorInjector after
 * construction. The constructor registers the instance through registerUser while those fields are
 * still null.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.UserApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.constant.TagHolder;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.db.model.User;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.prefs.PrefsHelper;

public class UserInteractor extends BaseInteractor implements UserApi {

    /**
     * Two PrefsHelper fields of the same type are filled from two separate providers, so each
     * keeps its own instance.
     */
    PrefsHelper prefs;

    PrefsHelper userPrefs;

    UserDao userDao;

    TagHolder session;

    RequestFactory httpClient;

    public UserInteractor() {
        getInteractorRegistry().registerUser(this);
    }

    @Override
    public void saveUser(User user) {
    }
}
