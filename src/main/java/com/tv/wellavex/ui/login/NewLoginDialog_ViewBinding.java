/*
 * Connects NewLoginDialog's view fields to the views in its layout and clears them again. The
 * constructor looks up each of seven ids in the source view and casts it to the field's type.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.tv.wellavex.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;

public class NewLoginDialog_ViewBinding implements Unbinder {
  private NewLoginDialog target;

  @UiThread
  public NewLoginDialog_ViewBinding(NewLoginDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so layout changes must keep these ids and types.
    target.dialogQrRoot = Utils.findRequiredViewAsType(source, R.id.dialog_loading_qr_root, "field 'dialogQrRoot'", KSRelativeLayout.class);
    target.dialogUnloginRootRl = Utils.findRequiredViewAsType(source, R.id.dialog_unlogin_root_rl, "field 'dialogUnloginRootRl'", KSRelativeLayout.class);
    target.dialogQrcodeIv = Utils.findRequiredViewAsType(source, R.id.dialog_qrcode_iv, "field 'dialogQrcodeIv'", KSImageView.class);
    target.dialogLoginTipTv = Utils.findRequiredViewAsType(source, R.id.dialog_login_tip_tv, "field 'dialogLoginTipTv'", KSTextView.class);
    target.dialogAgreementTipTv = Utils.findRequiredViewAsType(source, R.id.dialog_login_agreement_tip_tv, "field 'dialogAgreementTipTv'", KSTextView.class);
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.dialog_new_login_cb, "field 'agreementCheckBox'", CheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.dialog_new_login_agreement, "field 'agreementTv'", KSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginDialog target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogQrRoot = null;
    target.dialogUnloginRootRl = null;
    target.dialogQrcodeIv = null;
    target.dialogLoginTipTv = null;
    target.dialogAgreementTipTv = null;
    target.agreementCheckBox = null;
    target.agreementTv = null;
  }
}
