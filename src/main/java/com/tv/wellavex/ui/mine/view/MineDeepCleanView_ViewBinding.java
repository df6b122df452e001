/*
 * ButterKnife binding that looks up the icon and the progress bar by id inside source and assigns
 * them to the view's fields. unbind clears those fields and the stored target.
 */
package com.tv.wellavex.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.PerProgress;

public class MineDeepCleanView_ViewBinding implements Unbinder {

    private MineDeepCleanView target;

    @UiThread
    public MineDeepCleanView_ViewBinding(MineDeepCleanView target, View source) {
        this.target = target;

        target.viewMineDeepCleanIv = Utils.findRequiredViewAsType(source, R.id.view_mine_deep_clean_iv, "field 'viewMineDeepCleanIv'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.view_mine_deep_clean_progress, "field 'mProgress'", PerProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDeepCleanView target = this.target;
        // Because target is cleared below, a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineDeepCleanIv = null;
        target.mProgress = null;
    }
}
