/*
 * Registers each new instance with the interactor registry and carries a RequestFactory field, but
 * issues no requests of its own.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.request.RequestFactory;

public class ContentBaseInteractor extends BaseInteractor {

    RequestFactory httpService;

    public ContentBaseInteractor() {
        getInteractorRegistry().registerContentBase(this);
    }
}
