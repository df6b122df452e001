/*
 * Receives message-page data from the message configuration and passes it straight to the
 * activity's title view.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.flames.provider.bll.application.configuration.message.AllMessageListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

class MainMessageListener implements AllMessageListener {

    final KSMainActivity activity;

    MainMessageListener(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagePage(ALLMessagePageData pageData) {
        activity.titleView.setMessageData(pageData);
    }

}
