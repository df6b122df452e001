/*
 * Posted by NoNetView.attachTo to add the view to a group on a later turn of the message loop, at
 * position 0,0 with -2 (WRAP_CONTENT) width and height.
 */
package com.tv.wellavex.common.view;

import android.view.ViewGroup;

import com.tv.wellavex.utils.layout.RelativeParamsFactory;

class AddToParentRunnable implements Runnable {
    final NoNetView owner;
    final ViewGroup group;

    AddToParentRunnable(NoNetView owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void run() {
        // The add is skipped if the view already has a parent, since adding a view that has one
        // throws.
        if ((ViewGroup) owner.self.getParent() == null) {
            group.addView(owner.self, RelativeParamsFactory.createLayoutParams(0, 0, -2, -2, false));
        }
    }
}
