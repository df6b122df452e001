/*
 * Interactor holding only a RequestFactory, filled by its injector. The constructor registers the
 * instance through registerNet before that happens.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.request.RequestFactory;

public class NetInteractor extends BaseInteractor {

    RequestFactory httpClient;

    public NetInteractor() {
        getInteractorRegistry().registerNet(this);
    }
}
