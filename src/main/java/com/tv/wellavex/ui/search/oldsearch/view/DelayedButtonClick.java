/*
 * Runnable that performs a click on the given button when run, so its click listener fires as if
 * pressed.
 */
package com.tv.wellavex.ui.search.oldsearch.view;

import android.widget.Button;

class DelayedButtonClick implements Runnable {

    final KeyboardLayout layout;
    final Button button;

    DelayedButtonClick(KeyboardLayout layout, Button button) {
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void run() {
        button.performClick();
    }
}
