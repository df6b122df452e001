/*
 * Contract the presenter uses to reach the detail screen; ViewCallback also extends the navigation
 * and item action listeners.
 */
package com.dalsaria.flames.ui.detail;

import android.content.Context;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;

public interface MessageDetailView {

    interface ViewCallback
        extends LastAndNextView.NavigationListener, MessageDetailItemView.ActionListener
    {

        /**
         * historySaved is true when called after a history write completes, as
         * HistorySavedObserver does.
         */
        void showMessage(MessageData messageData, boolean historySaved);

        void showPageData(ALLMessagePageData data);

        Context getContext();
    }
}
