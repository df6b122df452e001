/*
 * Connects MainTitleView to its inflated layout. The constructor looks up each bound id under
 * source, casts it into the matching target field, and attaches the click and focus listener
 * classes, which forward to the target's onClick and onFocusChange. unbind reverses this once: it
 * clears the target fields and detaches the listeners from the saved views, and a second call
 * throws.
 */
package com.tv.wellavex.ui.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.flames.ui.main.view.MainMessageView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class MainTitleView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads it to detect a repeated unbind.
   */
  private MainTitleView target;

  /**
   * These views are kept so unbind can detach their listeners after the target's own fields have
   * been cleared.
   */
  private View searchView;

  private View mineView;

  private View welfareView;

  private View messageView;

  @UiThread
  public MainTitleView_ViewBinding(MainTitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mainTitleSearchIv = Utils.findRequiredViewAsType(source, R.id.main_title_search_iv, "field 'mainTitleSearchIv'", KSImageView.class);
    target.mainTitleSearchTv = Utils.findRequiredViewAsType(source, R.id.main_title_search_tv, "field 'mainTitleSearchTv'", KSTextViewRemovePadding.class);
    // Each of the three items gets a click listener and a focus listener, both calling the one
    // shared target method, which then switches on the view id.
    view = Utils.findRequiredView(source, R.id.main_title_search_rl, "field 'mainTitleSearchRl', method 'onClick', and method 'onFocusChange'");
    target.mainTitleSearchRl = Utils.castView(view, R.id.main_title_search_rl, "field 'mainTitleSearchRl'", KSRelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    view.setOnFocusChangeListener(new SearchFocusListener(this, target));
    target.mainTitleMineIv = Utils.findRequiredViewAsType(source, R.id.main_title_mine_iv, "field 'mainTitleMineIv'", KSImageView.class);
    target.mainTitleMineTv = Utils.findRequiredViewAsType(source, R.id.main_title_mine_tv, "field 'mainTitleMineTv'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.main_title_mine_rl, "field 'mainTitleMineRl', method 'onClick', and method 'onFocusChange'");
    target.mainTitleMineRl = Utils.castView(view, R.id.main_title_mine_rl, "field 'mainTitleMineRl'", KSRelativeLayout.class);
    mineView = view;
    view.setOnClickListener(new MineClickListener(this, target));
    view.setOnFocusChangeListener(new MineFocusListener(this, target));
    view = Utils.findRequiredView(source, R.id.main_title_welfare_rl, "field 'mainTitleWelfareRl', method 'onClick', and method 'onFocusChange'");
    target.mainTitleWelfareRl = Utils.castView(view, R.id.main_title_welfare_rl, "field 'mainTitleWelfareRl'", KSRelativeLayout.class);
    welfareView = view;
    view.setOnClickListener(new WelfareClickListener(this, target));
    view.setOnFocusChangeListener(new WelfareFocusListener(this, target));
    target.mainTitleWelfareNewIv = Utils.findRequiredViewAsType(source, R.id.main_title_welfare_new_iv, "field 'mainTitleWelfareNewIv'", KSImageView.class);
    // The message view gets only a focus listener, which matches its absence from the target's
    // onClick id list.
    view = Utils.findRequiredView(source, R.id.main_title_msg_view, "field 'mainMessageView' and method 'onFocusChange'");
    target.mainMessageView = Utils.castView(view, R.id.main_title_msg_view, "field 'mainMessageView'", MainMessageView.class);
    messageView = view;
    view.setOnFocusChangeListener(new MessageFocusListener(this, target));

    target.mainTitleTimeTv = Utils.findRequiredViewAsType(source, R.id.main_title_time_tv, "field 'mainTitleTimeTv'", KSTextViewRemovePadding.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTitleView target = this.target;
    // A repeated unbind fails fast instead of touching views whose references were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitleSearchIv = null;
    target.mainTitleSearchTv = null;
    target.mainTitleSearchRl = null;
    target.mainTitleMineIv = null;
    target.mainTitleMineTv = null;
    target.mainTitleMineRl = null;
    target.mainTitleWelfareRl = null;
    target.mainTitleWelfareNewIv = null;
    target.mainMessageView = null;
    target.mainTitleTimeTv = null;

    // Removing the listeners stops the views from holding objects that reference this binding and
    // the target.
    searchView.setOnClickListener(null);
    searchView.setOnFocusChangeListener(null);
    searchView = null;
    mineView.setOnClickListener(null);
    mineView.setOnFocusChangeListener(null);
    mineView = null;
    welfareView.setOnClickListener(null);
    welfareView.setOnFocusChangeListener(null);
    welfareView = null;
    messageView.setOnFocusChangeListener(null);
    messageView = null;
  }
}
