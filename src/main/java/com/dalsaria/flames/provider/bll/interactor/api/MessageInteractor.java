/*
 * Contract for reading the message list and for saving a MessageHistory record, with both exposed
 * as RxJava Observables.
 */
package com.dalsaria.flames.provider.bll.interactor.api;

import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

import io.reactivex.Observable;

public interface MessageInteractor {

    Observable<ALLMessagePageData> loadMessages();

    Observable<MessageHistory> saveHistory(MessageHistory messageHistory);
}
