/*
 * Adapts HttpModule to Dagger's Factory interface: each get() asks the module for a RequestFactory
 * and throws if the result is null.
 */
package com.wellavex.provider.bll.di.http;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModuleFactory implements Factory<RequestFactory> {
    private final HttpModule module;

    public HttpModuleFactory(HttpModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestFactory get() {
        return Preconditions.checkNotNull(
                module.provideHttpRequest(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestFactory> create(HttpModule module) {
        return new HttpModuleFactory(module);
    }
}
