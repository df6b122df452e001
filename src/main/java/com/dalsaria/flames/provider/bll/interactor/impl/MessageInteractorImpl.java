/*
 * Supplies the message list from two sources. loadRemoteMessages fetches a page over HTTP, caches
 * the raw JSON, filters it and delivers it on a new thread. loadMessages reads that cache instead
 * and filters it again. filterMessages, shared by both paths, edits the page in place, using
 * installed-app checks and the MessageHistory records that saveHistory writes.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.bll.interactor.api.MessageInteractor;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.provider.http.HttpUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageInteractorImpl implements MessageInteractor {

    public Observable<ALLMessagePageData> loadRemoteMessages() {
        Map<String, String> map = new HashMap<String, String>();
        HttpUtils.addCommonParams(AppEnvironment.getInstance().getContext(),
                AppEnvironment.getInstance().getKey(), map);
        // Common request parameters are added to the map before this request. Caching and
        // filtering run on the io thread that does the request, and only delivery moves to a new
        // thread.
        return HttpUtils.get("http://api.example/v9/mlst", map, ALLMessagePageData.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new MessageCacheConsumer(this))
                .doOnNext(new MessageFilterConsumer(this))
                .observeOn(io.reactivex.schedulers.Schedulers.newThread());
    }

    @Override
    public Observable<MessageHistory> saveHistory(MessageHistory messageHistory) {
        // subscribeOn(computation) keeps the database write off the caller's thread. The same
        // record is emitted once it has been saved.
        return Observable.just(messageHistory)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new HistorySaveConsumer(this));
    }

    @Override
    public Observable<ALLMessagePageData> loadMessages() {
        // The empty string exists only to trigger map. subscribeOn(newThread) runs the cache read,
        // the JSON parse and the database query in filterMessages off the caller's thread.
        // Subscribers also receive on that thread, because no observeOn is set.
        return Observable.just("")
                .map(new CachedMessageLoader(this))
                .doOnNext(new CachedMessageFilterConsumer(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
    }


    void filterMessages(ALLMessagePageData data) throws Exception {
        List<MessageHistory> histories = DatabaseManager.getInstance().getAllHistories();
        List<MessageData> list = data.getMessageList();
        // An empty message list leaves the page exactly as it was.
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // Indexing histories by id turns each read check into a map lookup. With duplicate ids the
        // later history wins, which changes nothing because only presence is tested.
        Map<String, MessageHistory> historyMap = new HashMap<String, MessageHistory>();
        if (!CollectionUtil.isEmpty(histories)) {
            for (MessageHistory history : histories) {
                historyMap.put(history.getId(), history);
            }
        }
        List<MessageData> result = new ArrayList<MessageData>();
        for (MessageData messageData : list) {
            // Type "7" messages are dropped once their app is installed and otherwise always stay unread
            if (TextUtil.isEquals(messageData.getType(), "7") && AppStatusUtil.isAppInstalled(messageData.getBaoming())) {
                continue;
            }
            // A history whose id equals the message's openid marks the message read. For example,
            // a history with id "m1" sets read_yes on the message whose openid is "m1". Messages
            // with no match keep the isRead value they arrived with.
            if (historyMap.get(messageData.getOpenid()) != null) {
                messageData.setIsRead("read_yes");
            }
            if (TextUtil.isEquals(messageData.getType(), "7")) {
                messageData.setIsRead("read_no");
            }
            result.add(messageData);
        }
        // The filtered list replaces the original on the same page object, which is how the
        // doOnNext callers pass the change on.
        data.setMessageList(result);
    }
}
