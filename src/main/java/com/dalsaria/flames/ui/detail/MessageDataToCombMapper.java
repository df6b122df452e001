/*
 * Rx mapping step that pairs each MessageData with the AppDownloadComb built by the presenter's
 * createDownloadComb, using the activity's market entry for market messages, and wraps both in a
 * MessageDataComb.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.functions.Function;

class MessageDataToCombMapper implements Function<MessageData, MessageDataComb> {

    final MessageDetailActivity activity;

    MessageDataToCombMapper(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public MessageDataComb apply(MessageData messageData) throws Exception {
        return createComb(messageData);
    }

    public MessageDataComb createComb(MessageData messageData) throws Exception {
        // For type codes other than "1", "7" and "4", createDownloadComb returns null, so the
        // MessageDataComb carries no download comb.
        AppDownloadComb appDownloadComb = activity.presenter.createDownloadComb(messageData, activity.market);
        return new MessageDataComb(messageData, appDownloadComb);
    }
}
