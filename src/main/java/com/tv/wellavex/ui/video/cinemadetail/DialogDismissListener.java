/*
 * Closes the actor-movie dialog when one of its search items is clicked, and ignores the clicked
 * key and the jump flag.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.tv.wellavex.ui.video.detail.dialog.view.SearchAlbumItemView;

class DialogDismissListener implements SearchAlbumItemView.SearchClickListener{

    final CinemaDetailActivity activity;

    DialogDismissListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String key, boolean isJump) {
        // The check skips a dialog that was never created or is already hidden.
        if (activity.actorDialog != null && activity.actorDialog.isShowing()) {
            // The dialog's data is cleared before it is dismissed, so the next showActors call
            // fills it again through setData.
            activity.actorDialog.setData(null);
            activity.actorDialog.dismiss();
        }
    }
}
