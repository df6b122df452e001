/*
 * Binds LiveNewChannelActivity's views by id and wires both the back image and the title text to
 * onBackClick through debounced click listeners. It keeps the target and both clickable views so
 * that unbind can null the fields and detach the listeners. Unbinding works once; a second call
 * throws IllegalStateException.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;

public class LiveNewChannelActivity_ViewBinding implements Unbinder {
  private LiveNewChannelActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View titleTvView;

  private View backIvView;

  @UiThread
  public LiveNewChannelActivity_ViewBinding(final LiveNewChannelActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws an exception, and the quoted field
    // description is used in its message.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.activity_live_new_channel_root_rl, "field 'rootRl'", KSRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_live_new_channel_back_iv, "field 'backIv' and method 'onBackClick'");
    target.backIv = Utils.castView(view, R.id.activity_live_new_channel_back_iv, "field 'backIv'", KSImageView.class);
    backIvView = view;
    // Debounced, so rapid repeated clicks do not each call onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The title text is a second back target and calls the same onBackClick.
    view = Utils.findRequiredView(source, R.id.activity_live_new_channel_title_tv, "field 'titleTv' and method 'onBackClick'");
    target.titleTv = Utils.castView(view, R.id.activity_live_new_channel_title_tv, "field 'titleTv'", KSTextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.menuVgv = Utils.findRequiredViewAsType(source, R.id.activity_live_new_channel_menu_vgv, "field 'menuVgv'", KSVerticalGridView.class);
    target.contentVgv = Utils.findRequiredViewAsType(source, R.id.activity_live_new_channel_content_vgv, "field 'contentVgv'", KSVerticalGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNewChannelActivity target = this.target;
    // target is cleared straight after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.backIv = null;
    target.titleTv = null;
    target.menuVgv = null;
    target.contentVgv = null;

    // Removing the listeners stops the views from still calling into the activity after unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
