package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;

/**
 * Home row type 19: the TV-shopping live row of LiveTvShoppingRowView, which LiveFragment plays and stops.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class PayLiveRowView extends LiveTvShoppingRowView {

    public PayLiveRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
