/*
 * Focus handler for a popular-search button that scrolls its title as a marquee while focused and
 * ends it with an ellipsis otherwise.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class SuggestionFocusListener implements View.OnFocusChangeListener {

    final SearchActivity activity;
    final int index;
    final int row;
    final TextView textView;

    SuggestionFocusListener(SearchActivity activity, int index, int row, TextView textView) {

        this.activity = activity;
        this.index = index;
        this.row = row;
        this.textView = textView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Matches the coloring rule in addSuggestionButtons, so only these buttons switch between
        // their highlight color and white on focus.
        if ((index < 3) && (row == 1)) {

            textView.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ffae00"));
        }
        ((TextView) view).setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }
}
