package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;

/**
 * Home row type 27: the picture cards of TopAppRowView.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class QrCodeRowView extends TopAppRowView {

    public QrCodeRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
