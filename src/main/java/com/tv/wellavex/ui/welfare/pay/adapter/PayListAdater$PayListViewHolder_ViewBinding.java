/*
 * Connects a PayListViewHolder to the views inside one pay-list row and later disconnects it. The
 * constructor looks up each required view by resource id in the row's root view, casts it to the
 * declared type and stores it in the holder's fields. The root layout also gets a click listener
 * and a focus listener, which forward to the holder's onClick and onFocusChanged. unbind reverses
 * all of this: it clears the holder's fields and both listeners, and it can succeed only once per
 * binding.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

public class PayListAdater$PayListViewHolder_ViewBinding implements Unbinder {
  private PayListAdater.PayListViewHolder target;

  private View viewItemPayListRootRl;

  @UiThread
  public PayListAdater$PayListViewHolder_ViewBinding(final PayListAdater.PayListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails here, when
    // the holder is created, with a message naming the field.
    target.itemPayListFocusView = Utils.findRequiredViewAsType(source, R.id.item_pay_list_focus_view, "field 'itemPayListFocusView'", KSView.class);
    target.itemPayListPicIv = Utils.findRequiredViewAsType(source, R.id.item_Pay_list_pic_iv, "field 'itemPayListPicIv'", KSImageView.class);
    target.itemPayListNameTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_name_tv, "field 'itemPayListNameTv'", TextView.class);
    target.itemPayListPriceTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_price_tv, "field 'itemPayListPriceTv'", KSTextView.class);
    target.itemPayListPriceDiscountTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_price_discount_tv, "field 'itemPayListPriceDiscountTv'", KSTextView.class);
    target.itemPayListItemRl = Utils.findRequiredViewAsType(source, R.id.item_pay_list_item_rl, "field 'itemPayListItemRl'", KSRelativeLayout.class);
    target.itemPayListArrowIv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_arrow_iv, "field 'itemPayListArrowIv'", KSImageView.class);
    // The root is fetched once as a plain View so that the same reference can be cast for the
    // field, kept for unbind and given both listeners. The description string names all three uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.item_pay_list_root_rl, "field 'itemPayListRootRl', method 'onClick', and method 'onFocusChanged'");
    target.itemPayListRootRl = Utils.castView(view, R.id.item_pay_list_root_rl, "field 'itemPayListRootRl'", KSRelativeLayout.class);
    // Kept apart from the holder's field because unbind nulls that field before it detaches the
    // listeners.
    viewItemPayListRootRl = view;
    view.setOnClickListener(new PayListClickListener(this, target));
    view.setOnFocusChangeListener(new PayListFocusListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListAdater.PayListViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPayListFocusView = null;
    target.itemPayListPicIv = null;
    target.itemPayListNameTv = null;
    target.itemPayListPriceTv = null;
    target.itemPayListPriceDiscountTv = null;
    target.itemPayListItemRl = null;
    target.itemPayListArrowIv = null;
    target.itemPayListRootRl = null;

    // Detaching both listeners drops their references to this binding and the holder.
    viewItemPayListRootRl.setOnClickListener(null);
    viewItemPayListRootRl.setOnFocusChangeListener(null);
    viewItemPayListRootRl = null;
  }
}
