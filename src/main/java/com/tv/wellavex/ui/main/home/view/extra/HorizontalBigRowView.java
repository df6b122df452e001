package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row types 10 and 16: the big video cards of HomeAppRowView2. setViewType picks the card class.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class HorizontalBigRowView extends HomeAppRowView2 {

    public HorizontalBigRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
