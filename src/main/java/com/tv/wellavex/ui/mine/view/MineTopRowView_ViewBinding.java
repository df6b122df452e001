/*
 * Assigns the seven child fields of MineTopRowView to views found by id under source, and clears
 * them again on unbind. Each lookup requires the id to exist and the view to have the expected
 * class, or binding fails. Binding must follow inflation and run on the UI thread. Only one unbind
 * is allowed per binding.
 */
package com.tv.wellavex.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineTopRowView_ViewBinding implements Unbinder {
  private MineTopRowView target;

  @UiThread
  public MineTopRowView_ViewBinding(MineTopRowView target, View source) {
    this.target = target;

    // The string names the field in the error raised when this id is missing or has another type.
    target.layoutMineRowLogin = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_login, "field 'layoutMineRowLogin'", MineLoginView.class);
    target.layoutMineRowSpeed = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_speed, "field 'layoutMineRowSpeed'", MineSpeedView.class);
    target.layoutMineRowUpdate = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_update, "field 'layoutMineRowUpdate'", MineAppUpdateView.class);
    target.layoutMineRowRecord = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_record, "field 'layoutMineRowRecord'", MineRecordView.class);
    target.layoutMineRowDeepclean = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_deepclean, "field 'layoutMineRowDeepclean'", MineDeepCleanView.class);
    target.layoutMineRowCollect = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_collect, "field 'layoutMineRowCollect'", MineCollectView.class);
    target.layoutMineRowSetting = Utils.findRequiredViewAsType(source, R.id.layout_mine_row_setting, "field 'layoutMineRowSetting'", MineSettingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MineTopRowView target = this.target;
    // Clearing target right after this check marks the binding as used, so any second unbind
    // reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each child reference so the row stops pointing at its views once unbound.
    target.layoutMineRowLogin = null;
    target.layoutMineRowSpeed = null;
    target.layoutMineRowUpdate = null;
    target.layoutMineRowRecord = null;
    target.layoutMineRowDeepclean = null;
    target.layoutMineRowCollect = null;
    target.layoutMineRowSetting = null;
  }
}
