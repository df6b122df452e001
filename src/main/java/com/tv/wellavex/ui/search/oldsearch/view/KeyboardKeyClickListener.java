/*
 * Click listener on the on-screen keyboard keys that appends the clicked key's label to the
 * layout's input field.
 */
package com.tv.wellavex.ui.search.oldsearch.view;

import android.view.View;
import android.widget.TextView;

class KeyboardKeyClickListener implements View.OnClickListener {

    final KeyboardLayout layout;

    KeyboardKeyClickListener(KeyboardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because KeyboardLayout attaches this listener only to the key TextViews
        // it builds.
        layout.input.append(((TextView) v).getText().toString());
    }
}
