/*
 * Consumer that appends each received message's pic to activity.picUrls in arrival order, without
 * filtering out duplicates or nulls. SwipeListener only pages between pictures once that list
 * holds more than one entry.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.functions.Consumer;

class PicCollector implements Consumer<MessageData> {

    final MessageDetailActivity activity;

    PicCollector(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageData messageData) throws Exception {
        collectPic(messageData);
    }

    public void collectPic(MessageData messageData) throws Exception {
        activity.picUrls.add(messageData.getPic());
    }
}
