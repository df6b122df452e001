package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;

/**
 * Home row type 12: the fixed sport cards of SportHorizontalRow.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class SportRowView extends SportHorizontalRow {

    public SportRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
