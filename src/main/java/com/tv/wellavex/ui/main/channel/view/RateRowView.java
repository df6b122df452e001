package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;

/**
 * Home row type 14: the fixed row of text tiles of TextRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class RateRowView extends TextRowView {

    public RateRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
