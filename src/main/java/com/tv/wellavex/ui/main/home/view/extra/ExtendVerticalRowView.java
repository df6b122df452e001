package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 4: the scrolling row of multimedia app cards of HomeAppMultimediaRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class ExtendVerticalRowView extends HomeAppMultimediaRowView {

    public ExtendVerticalRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
