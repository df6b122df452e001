/*
 * Gives each main-screen item a negative right offset so that neighbouring tabs overlap, with a
 * smaller overlap when the item holds a TextView of at least three characters.
 */
package com.tv.wellavex.ui.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class MainItemDecoration extends RecyclerView.ItemDecoration {

    final KSMainActivity activity;

    MainItemDecoration(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Views that are not groups keep their default offsets.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        // negative right offset pulls items together; items with a title of 3+ chars overlap less
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View childAt = ((ViewGroup) view).getChildAt(i);
            if (childAt instanceof TextView) {
                if (((TextView) childAt).getText().length() >= 3) {
                    outRect.right = ScreenAdapter.toPxWidth(-15);
                    return;
                }
            }
            outRect.right = ScreenAdapter.toPxWidth(-20);
        }
    }
}
