package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;

/**
 * Home row types 9 and 15: the small video cards of HomeVideoRowView. setViewType picks the card class.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class HorizontalSmallRowView extends HomeVideoRowView {

    public HorizontalSmallRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
