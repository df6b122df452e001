package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 8: apps recommended beside a video, as in HomeAppCommendByVideoRowView. It binds the raw
 * HomeItemData list and takes the row id through setSourceId.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class PlayletRowView extends HomeAppCommendByVideoRowView {

    public PlayletRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
