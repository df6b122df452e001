/*
 * Holds one shared instance that configures the message environment and starts message loading and
 * screens. Callers set the context, app id and key through the chained setters and then call init,
 * which hands those three values to AppEnvironment; values set after init are not passed on unless
 * init runs again. requestMessages loads remote messages on the RxJava io scheduler and delivers
 * each page on the Android main thread through a MessagePageSubscriber.
 */
package com.dalsaria.flames;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.bll.application.configuration.message.AllMessageListener;
import com.dalsaria.flames.provider.bll.application.configuration.message.FlagListener;
import com.dalsaria.flames.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.flames.ui.list.MessageListActivity;

public class MessageManager {
    private Context context;
    private String appId;
    private String appKey;

    private FlagListener config;

    private MessageInteractorImpl interactor;

    /**
     * The holder class is initialised on first use, so the instance is created lazily, normally on
     * the first getInstance call.
     */
    public static class SingletonHolder {
        public static MessageManager INSTANCE = new MessageManager();
    }

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public MessageManager init() {
        AppEnvironment.getInstance()
                .init(context, appId, appKey);
        return this;
    }


    public MessageManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public MessageManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public MessageManager setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public void requestMessages(AllMessageListener listener) {
        // The interactor is created on the first request and reused by every later one.
        if (interactor == null) {
            interactor = new MessageInteractorImpl();
        }

        interactor.loadRemoteMessages().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new MessagePageSubscriber(this, listener));
    }

    /**
     * Loads the messages for the given listener, as requestMessages does; the main screen's title
     * bar gets its message page this way.
     */
    public void setMessageListener(AllMessageListener listener) {
        requestMessages(listener);
    }

    /**
     * When the argument is statically typed as Activity, Java picks the overload below, which
     * starts the detail screen for a result; any other Context gets this plain start.
     */
    public static void startMessageDetail(Context context, MessageData messageData) {
        MessageDetailActivity.start(context, messageData);
    }

    public static void startMessageDetail(Activity act, MessageData messageData) {
        MessageDetailActivity.startForResult(act, messageData);
    }

    public static void startMessageList(Context context) {
        MessageListActivity.start(context);
    }

    public FlagListener getConfig() {
        return config;
    }
}
