/*
 * Makes the focused card's title scroll horizontally, or stop, according to the focus state that
 * MarqueeFocusListener captured when creating it. It reaches the title through the listener's
 * itemView.
 */
package com.tv.wellavex.ui.cinema.view;

class ScrollRunnable implements Runnable {

    final MarqueeFocusListener listener;
    final boolean horizontallyScrolling;

    ScrollRunnable(MarqueeFocusListener listener, boolean horizontallyScrolling) {
        this.listener = listener;
        this.horizontallyScrolling = horizontallyScrolling;
    }

    @Override
    public void run() {
        listener.itemView.titleView.setHorizontallyScrolling(horizontallyScrolling);
    }
}
