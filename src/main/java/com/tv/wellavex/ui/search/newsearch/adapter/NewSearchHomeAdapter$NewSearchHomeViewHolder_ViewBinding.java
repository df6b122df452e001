/*
 * ButterKnife view binding for a hot-search item holder. The constructor looks up the dot, text
 * and root views by id, assigns them to the holder's fields, and attaches click and focus
 * listeners to the root view that call back into the holder. unbind reverses all of this and must
 * run at most once, because a second call throws.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding implements Unbinder {
  private NewSearchHomeAdapter.NewSearchHomeViewHolder holder;

  private View rootView;

  @UiThread
  public NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding(NewSearchHomeAdapter.NewSearchHomeViewHolder holder,
      View source) {
    this.holder = holder;
    holder.hotSearchCircleView = Utils.findRequiredViewAsType(source, R.id.item_hot_search_circle_view, "field 'hotSearchCircleView'", KSView.class);
    holder.hotSearchContentTv = Utils.findRequiredViewAsType(source, R.id.item_hot_search_content_tv, "field 'hotSearchContentTv'", KSTextViewRemovePadding.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.item_hot_search_root_rl, "field 'hotSearchRootRl', method 'onClick', and method 'onFocusChange'");
    holder.hotSearchRootRl = Utils.castView(view, R.id.item_hot_search_root_rl, "field 'hotSearchRootRl'", KSRelativeLayout.class);
    // The root view is kept so that unbind can remove both listeners from it.
    rootView = view;
    DebouncingOnClickListener listener1 = new HomeHolderClickListener(this, holder);
    view.setOnClickListener(listener1);
    OnFocusChangeListener listener2 = new HomeHolderFocusListener(this, holder);
    view.setOnFocusChangeListener(listener2);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchHomeAdapter.NewSearchHomeViewHolder holder = this.holder;
    if (holder == null) {
      // The holder field doubles as the bound flag: null means unbind has already run.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.hotSearchCircleView = null;
    holder.hotSearchContentTv = null;
    holder.hotSearchRootRl = null;
    rootView.setOnClickListener(null);
    rootView.setOnFocusChangeListener(null);
    rootView = null;
  }
}
