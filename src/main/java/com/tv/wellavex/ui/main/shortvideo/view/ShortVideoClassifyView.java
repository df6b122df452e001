package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;

/**
 * The short-video tab's row of all classifies: the classify tiles of ShortVideoClassifyAdapter.
 */
public class ShortVideoClassifyView extends ShortVideoClassifyAdapter {

    public ShortVideoClassifyView(Context context) {
        super(context);
    }
}
