/*
 * RxJava consumer that stores each freshly fetched message page as JSON under the "all_message"
 * key. CachedMessageLoader reads that key back, so loadMessages can serve the page without a
 * request.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.ui.install.SpUtil;
import com.google.gson.GsonBuilder;

class MessageCacheConsumer implements io.reactivex.functions.Consumer<ALLMessagePageData> {
    final MessageInteractorImpl interactor;

    MessageCacheConsumer(MessageInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(ALLMessagePageData data) throws Exception {
        cacheMessages(data);
    }

    public void cacheMessages(ALLMessagePageData data) throws Exception {
        // In loadRemoteMessages this runs before MessageFilterConsumer, so the cache holds the
        // unfiltered list. Filtering is then applied again on every read from the cache.
        SpUtil.put(AppEnvironment.getInstance().getContext(), "all_message", new GsonBuilder().create().toJson(data));
    }

}
