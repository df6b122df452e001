package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;

/**
 * Home row type 13: the fixed row of picture tiles of AppRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class LiveRowView extends AppRowView {

    public LiveRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
