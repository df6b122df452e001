/*
 * ButterKnife binding that finds the record icon by id and assigns it to the view's field; unbind
 * clears the field and the stored target.
 */
package com.tv.wellavex.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineRecordView_ViewBinding implements Unbinder {

    private MineRecordView target;

    @UiThread
    public MineRecordView_ViewBinding(MineRecordView target, View source) {
        this.target = target;

        target.viewMineRecordIv = Utils.findRequiredViewAsType(source, R.id.view_mine_record_iv, "field 'viewMineRecordIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRecordView target = this.target;
        // The target is cleared below, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineRecordIv = null;
    }
}
