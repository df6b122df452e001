/*
 * Focus listener for digit keys that shows the key's text in white while focused and
 * semi-transparent white otherwise.
 */
package com.tv.wellavex.ui.search.oldsearch.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class KeyboardFocusListener implements View.OnFocusChangeListener {

    final KeyboardLayout layout;
    final TextView view;

    KeyboardFocusListener(KeyboardLayout layout, TextView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            view.setTextColor(Color.WHITE);
        } else {
            view.setTextColor(Color.parseColor("#66ffffff"));
        }
    }
}
