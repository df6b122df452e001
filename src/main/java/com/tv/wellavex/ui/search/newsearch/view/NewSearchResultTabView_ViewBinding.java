/*
 * Binds the tab view's three fields and attaches the tab frame's click and focus listeners, which
 * forward to the view's onClick and onFocusChange. unbind undoes all of it.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewSearchResultTabView_ViewBinding implements Unbinder {
  private NewSearchResultTabView target;

  /**
   * Kept because unbind clears target.resultTabFl first and still needs the frame to detach its
   * listeners.
   */
  private View focusView;

  @UiThread
  public NewSearchResultTabView_ViewBinding(NewSearchResultTabView target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both handlers, and its description names all three for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.item_new_search_result_tab_fl, "field 'resultTabFl', method 'onClick', and method 'onFocusChange'");
    target.resultTabFl = Utils.castView(view, R.id.item_new_search_result_tab_fl, "field 'resultTabFl'", KSFrameLayout.class);
    focusView = view;
    view.setOnClickListener(new ResultTabClickListener(this, target));
    view.setOnFocusChangeListener(new ResultTabFocusListener(this, target));
    target.resultTabTv = Utils.findRequiredViewAsType(source, R.id.item_new_search_result_tab_tv, "field 'resultTabTv'", KSTextViewRemovePadding.class);
    target.resultTabSelectView = Utils.findRequiredViewAsType(source, R.id.item_new_search_result_tab_select_view, "field 'resultTabSelectView'", KSView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultTabView target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTabFl = null;
    target.resultTabTv = null;
    target.resultTabSelectView = null;

    // Detaching both listeners releases their references to the tab view held by this binding.
    focusView.setOnClickListener(null);
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
