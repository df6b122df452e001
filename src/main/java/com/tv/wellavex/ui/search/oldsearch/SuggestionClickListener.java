/*
 * Click handler for one popular-search button that maps the button's row and column back to a list
 * index, appends that entry's title to the keyboard text and logs a suggestion-click event.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

class SuggestionClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final List suggestions;
    final int row;
    final int column;

    SuggestionClickListener(SearchActivity activity, List suggestions, int row, int column) {

        this.activity = activity;
        this.suggestions = suggestions;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View v) {

        // Uses the same indexing as addSuggestionButtons, so row 1 column 2 gives index 2 and row
        // 2 column 2 gives index 6, and a null entry appends an empty string.
        AllSearchDataBean bean = (AllSearchDataBean) suggestions.get(row == 1 ? row * column : column + 4);
        String query = bean != null ? bean.getTitle() : "";
        activity.keyboardLayout.appendText(query);
        StatisticsReporter.getInstance().reportEvent("click_search_suggest");
    }
}
