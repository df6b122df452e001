package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 6: the horizontal app cards of HomeAppHorizontalRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class RecentRowView extends HomeAppHorizontalRowView {

    public RecentRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
