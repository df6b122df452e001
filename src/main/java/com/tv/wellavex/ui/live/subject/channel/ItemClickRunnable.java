/*
 * Delivers a delayed item click by parsing the view's tag string as the position and passing it to
 * the view's click listener, if one is set. An empty tag does nothing, and a non-numeric tag
 * throws.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.text.TextUtils;

class ItemClickRunnable implements Runnable {
    final SubjectChannelView view;

    ItemClickRunnable(SubjectChannelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final String tag = (String) view.getTag();
        if (!TextUtils.isEmpty(tag)) {
            Integer position = Integer.parseInt(tag);
            if (view.clickListener != null) {
                view.clickListener.onItemClick(position);
            }
        }
    }
}
