package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 18: the rectangle tiles of HomeAppRowListView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class AppAreaRowView extends HomeAppRowListView {

    public AppAreaRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
