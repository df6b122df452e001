/*
 * Fills the row view's two bound fields from the source view, failing when either id is missing or
 * has another type, and clears them again on unbind.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class NewSearchResultRowView_ViewBinding implements Unbinder {
  private NewSearchResultRowView target;

  @UiThread
  public NewSearchResultRowView_ViewBinding(NewSearchResultRowView target, View source) {
    this.target = target;

    target.resultRowTitleTv = Utils.findRequiredViewAsType(source, R.id.item_new_search_result_row_title_tv, "field 'resultRowTitleTv'", KSTextViewRemovePadding.class);
    target.resultRowLl = Utils.findRequiredViewAsType(source, R.id.item_new_search_result_row_ll, "field 'resultRowLl'", KSLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultRowView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultRowTitleTv = null;
    target.resultRowLl = null;
  }
}
