/*
 * Binds MineCollectView's image field to the view with its id in source, requiring that view to
 * exist and be an ImageView. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.tv.wellavex.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineCollectView_ViewBinding implements Unbinder {
    private MineCollectView target;

    @UiThread
    public MineCollectView_ViewBinding(MineCollectView target, View source) {
        this.target = target;

        target.viewMineCollectIv = Utils.findRequiredViewAsType(source, R.id.view_mine_collect_iv, "field 'viewMineCollectIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCollectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field is what makes the repeated-unbind check above work.
        this.target = null;

        target.viewMineCollectIv = null;
    }
}
