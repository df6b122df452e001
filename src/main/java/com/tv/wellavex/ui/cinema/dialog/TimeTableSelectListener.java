/*
 * Updates the dialog's arrow indicators each time the grid selection moves, so they show whether
 * more entries lie above or below the visible window.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.View;
import android.widget.AdapterView;

class TimeTableSelectListener implements AdapterView.OnItemSelectedListener {

    final TimeTableDialog dialog;

    TimeTableSelectListener(TimeTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The down arrow hides when the last entry is visible or the whole list fits in 24
        // entries; the up arrow hides only at the very top.
        if (parent.getLastVisiblePosition() == parent.getCount() - 1 || parent.getCount() <= 24) {
            dialog.ivDown.setVisibility(View.INVISIBLE);
        } else {
            dialog.ivDown.setVisibility(View.VISIBLE);
        }
        if (parent.getFirstVisiblePosition() == 0) {
            dialog.ivUp.setVisibility(View.INVISIBLE);
        } else {
            dialog.ivUp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
