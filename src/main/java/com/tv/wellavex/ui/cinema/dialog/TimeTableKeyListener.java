/*
 * Pages the timetable grid by whole screens of 24 entries on up and down, and consumes both keys.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.KeyEvent;
import android.view.View;

class TimeTableKeyListener implements View.OnKeyListener {


    final TimeTableDialog dialog;

    TimeTableKeyListener(TimeTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Up jumps back 24 from the first visible entry, for example a first visible
                    // entry of 30 selects 6, and any position at or below 23 goes to 0.
                    if (dialog.gridView.getFirstVisiblePosition() > 23) {
                        dialog.gridView.setSelection(dialog.gridView.getFirstVisiblePosition() - 24);
                    } else {
                        dialog.gridView.setSelection(0);
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Down selects the first entry past the visible window, and does nothing once
                    // the last entry is visible.
                    if (dialog.gridView.getLastVisiblePosition() < dialog.gridView.getCount() - 1)
                        dialog.gridView.setSelection(dialog.gridView.getLastVisiblePosition() + 1);
                    return true;
                }
            }
        }
        return false;
    }
}
