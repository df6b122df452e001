/*
 * Adds the NoDataView posted by NoDataView.attachTo to the given parent, with wrap-content width
 * and height.
 */
package com.tv.wellavex.ui.cinema.view;

import android.view.ViewGroup;

import com.tv.wellavex.utils.layout.RelativeParamsFactory;

class NoDataAttachRunnable implements Runnable {
    final NoDataView view;
    final ViewGroup parent;

    NoDataAttachRunnable(NoDataView view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void run() {
        ViewGroup viewGroup = (ViewGroup) view.contentView.getParent();
        // The view is added only when it has no parent yet, since a view can sit in only one
        // parent.
        if (viewGroup == null) {
            parent.addView(view.contentView, RelativeParamsFactory.createLayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false));
        }
    }
}
