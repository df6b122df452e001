/*
 * RxJava consumer used by loadMessages to run MessageInteractorImpl.filterMessages on the cached
 * page. It edits the page in place before subscribers see it.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

class CachedMessageFilterConsumer implements io.reactivex.functions.Consumer<ALLMessagePageData> {
    final MessageInteractorImpl interactor;

    CachedMessageFilterConsumer(MessageInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(ALLMessagePageData data) throws Exception {
        // A null page never arrives here: when CachedMessageLoader returns null, RxJava 2's map
        // fails the stream before this consumer runs.
        process(data);
    }

    public void process(ALLMessagePageData data) throws Exception {
        interactor.filterMessages(data);
    }
}
