package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 7: the vertical app cards of HomeAppVerticalRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class RecentExtraRowView extends HomeAppVerticalRowView {

    public RecentExtraRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
