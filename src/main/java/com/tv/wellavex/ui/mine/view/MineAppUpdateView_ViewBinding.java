/*
 * Binds MineAppUpdateView's three fields to views found in source by id. A missing view, or one of
 * the wrong type, fails with the given field description. unbind clears the fields exactly once.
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

public class MineAppUpdateView_ViewBinding implements Unbinder {
    private MineAppUpdateView target;

    @UiThread
    public MineAppUpdateView_ViewBinding(MineAppUpdateView target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both presence and class. appUpdateCountView below is
        // looked up as a plain View, so any view type is accepted for it.
        target.viewMineAppUpdateIv = Utils.findRequiredViewAsType(source, R.id.view_mine_app_update_iv, "field 'viewMineAppUpdateIv'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.view_mine_app_update_progress, "field 'mProgress'", PerProgress.class);
        target.appUpdateCountView = Utils.findRequiredView(source, R.id.view_mine_app_update_count, "field 'appUpdateCountView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAppUpdateView target = this.target;
        // A second unbind throws IllegalStateException, because the target reference is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared even if a later line fails.
        this.target = null;

        target.viewMineAppUpdateIv = null;
        target.mProgress = null;
        target.appUpdateCountView = null;
    }
}
