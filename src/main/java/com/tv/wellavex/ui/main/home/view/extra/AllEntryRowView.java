package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row type 20: the category entry tiles of HomeClassifyRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class AllEntryRowView extends HomeClassifyRowView {

    public AllEntryRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
