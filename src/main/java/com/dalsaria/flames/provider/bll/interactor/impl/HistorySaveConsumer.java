/*
 * RxJava consumer that saveHistory attaches through doOnNext. It writes each emitted
 * MessageHistory through DatabaseManager on the computation scheduler, and the record then
 * continues to subscribers.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;

class HistorySaveConsumer implements io.reactivex.functions.Consumer<MessageHistory> {
    final MessageInteractorImpl interactor;

    HistorySaveConsumer(MessageInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(MessageHistory messageHistory) throws Exception {
        saveHistory(messageHistory);
    }

    public void saveHistory(MessageHistory messageHistory) throws Exception {
        // filterMessages later reads these records back and matches their ids against message
        // openids to mark messages as read.
        DatabaseManager.getInstance().saveHistory(messageHistory);
    }
}
