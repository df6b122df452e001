package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 5: the multimedia app cards with a download badge of HomeAppMultimediaDownloadRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class RecentTipRowView extends HomeAppMultimediaDownloadRowView {

    public RecentTipRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
