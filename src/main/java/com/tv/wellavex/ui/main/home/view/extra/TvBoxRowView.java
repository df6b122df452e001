package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 28: the square tiles of home.view.extra.HomeAppRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class TvBoxRowView extends HomeAppRowView {

    public TvBoxRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
