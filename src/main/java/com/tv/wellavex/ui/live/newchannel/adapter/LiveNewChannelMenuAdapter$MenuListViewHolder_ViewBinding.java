/*
 * ButterKnife binding for a menu row. It looks up four views by id, stores them in the holder's
 * fields, and attaches click and focus listeners to the row root. unbind reverses this by clearing
 * the fields and listeners, and it can succeed only once per binding.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

public class LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private LiveNewChannelMenuAdapter.MenuListViewHolder holder;

  private View rootView;

  @UiThread
  public LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding(final LiveNewChannelMenuAdapter.MenuListViewHolder holder, final View source) {
    this.holder = holder;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that message.
    view = Utils.findRequiredView(source, R.id.item_live_new_channel_menu_focus_view, "field 'menuFocusView'");
    // castView throws if the found view is not of the given class, so a layout change of view type
    // fails here.
    holder.menuFocusView = Utils.castView(view, R.id.item_live_new_channel_menu_focus_view, "field 'menuFocusView'", KSView.class);
    view = Utils.findRequiredView(source, R.id.item_live_new_channel_menu_tv, "field 'menuTv'");
    holder.menuTv = Utils.castView(view, R.id.item_live_new_channel_menu_tv, "field 'menuTv'", KSTextView.class);
    view = Utils.findRequiredView(source, R.id.item_live_new_channel_menu_focus_right_view, "field 'menuFocusRightView'");
    holder.menuFocusRightView = Utils.castView(view, R.id.item_live_new_channel_menu_focus_right_view, "field 'menuFocusRightView'", KSView.class);
    // The root row carries the field and both listener methods, which is why its description lists
    // all three.
    view = Utils.findRequiredView(source, R.id.item_live_new_channel_menu_root_rl, "field 'menuRootRl', method 'onClick', and method 'onFocusChanged'");
    holder.menuRootRl = Utils.castView(view, R.id.item_live_new_channel_menu_root_rl, "field 'menuRootRl'", KSRelativeLayout.class);
    // rootView is kept so unbind can remove the listeners from the same view they were set on.
    rootView = view;
    view.setOnClickListener(new HolderClickListener(this, holder));
    view.setOnFocusChangeListener(new HolderFocusListener(this, holder));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNewChannelMenuAdapter.MenuListViewHolder target = this.holder;
    // holder is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.menuFocusView = null;
    target.menuTv = null;
    target.menuFocusRightView = null;
    target.menuRootRl = null;

    // The listeners hold the holder, so clearing them drops the row view's references to it before
    // rootView itself is released.
    rootView.setOnClickListener(null);
    rootView.setOnFocusChangeListener(null);
    rootView = null;
  }
}
