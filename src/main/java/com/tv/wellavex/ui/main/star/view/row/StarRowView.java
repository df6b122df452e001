package com.tv.wellavex.ui.main.star.view.row;

import android.content.Context;
import com.tv.wellavex.ui.main.home.star.StarAlbumAdapter;

/**
 * Home row type 11: the star album tiles of StarAlbumAdapter.
 * The page id becomes the row title, which the cards read as their page or report type.
 */
public class StarRowView extends StarAlbumAdapter {

    public StarRowView(Context context) {
        super(context);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }
}
