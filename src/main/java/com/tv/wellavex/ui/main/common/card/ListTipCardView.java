package com.tv.wellavex.ui.main.common.card;

import android.content.Context;

/**
 * Home row type 17: the picture-and-text cards of common.card.HomeAppRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class ListTipCardView extends HomeAppRowView {

    public ListTipCardView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
