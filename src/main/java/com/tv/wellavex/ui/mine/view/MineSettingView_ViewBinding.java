/*
 * ButterKnife binding that finds the settings icon by id and sets it on the view's field; unbind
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

public class MineSettingView_ViewBinding implements Unbinder {

    private MineSettingView target;

    @UiThread
    public MineSettingView_ViewBinding(MineSettingView target, View source) {
        this.target = target;

        target.viewMineSettingIv = Utils.findRequiredViewAsType(source, R.id.view_mine_setting_iv, "field 'viewMineSettingIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSettingView target = this.target;
        // The target is cleared below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMineSettingIv = null;
    }
}
