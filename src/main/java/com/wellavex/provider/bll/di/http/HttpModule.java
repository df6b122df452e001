/*
 * Supplies the HTTP RequestFactory, building a new instance on every call.
 */
package com.wellavex.provider.bll.di.http;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

public class HttpModule {

    public RequestFactory provideHttpRequest() {
        return new RequestFactory();
    }

}
