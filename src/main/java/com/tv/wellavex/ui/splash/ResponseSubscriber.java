/*
 * Subscriber for fire-and-forget report calls. Completion only delegates to DefaultSubscriber, so
 * all of its handling comes from the default.
 */
package com.tv.wellavex.ui.splash;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

class ResponseSubscriber extends DefaultSubscriber<BaseHttpResponse> {
    final SplashPresenter presenter;

    ResponseSubscriber(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleteCompat() {
        super.onCompleteCompat();
    }
}
