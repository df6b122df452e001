/*
 * Connects the activity's layout to its view fields and wires the agreement row's click and focus
 * listeners. unbind reverses both steps and may run only once.
 */
package com.tv.wellavex.ui.welfare.pay;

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
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;

public class WelfarePayActivity_ViewBinding implements Unbinder {
    private WelfarePayActivity target;
    /**
     * Kept so that unbind can detach the two listeners from this row.
     */
    private View userAgreementView;

    @UiThread
    public WelfarePayActivity_ViewBinding(WelfarePayActivity target, View source) {
        this.target = target;

        target.activityPayTitleView = Utils.findRequiredViewAsType(source, R.id.activity_pay_title_view, "field 'activityPayTitleView'", VipCardTitleView.class);
        target.activityPayRoot = Utils.findRequiredViewAsType(source, R.id.activity_pay_root, "field 'activityPayRoot'", KSRelativeLayout.class);
        target.activityPayQrcodeRl = Utils.findRequiredViewAsType(source, R.id.activity_pay_qrcode_rl, "field 'activityPayQrcodeRl'", KSRelativeLayout.class);
        target.activityPayQrcodeIv = Utils.findRequiredViewAsType(source, R.id.activity_pay_qrcode_iv, "field 'activityPayQrcodeIv'", KSImageView.class);
        target.activityPayQrcodeTipTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_qrcode_tip_tv, "field 'activityPayQrcodeTipTv'", KSTextView.class);
        target.activityPayPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_price_tv, "field 'activityPayPriceTv'", KSTextView.class);
        target.activityPayGoodListVgv = Utils.findRequiredViewAsType(source, R.id.activity_pay_good_list_vgv, "field 'activityPayGoodListVgv'", KSVerticalGridView.class);
        View view;
        // A single lookup serves the field, the click handler and the focus handler, which is why
        // the description names all three.
        view = Utils.findRequiredView(source, R.id.activity_pay_user_agreement_rl, "field 'activityPayUserAgreementRl', method 'onViewClicked', and method 'onFocusChanged'");
        target.activityPayUserAgreementRl = Utils.castView(view, R.id.activity_pay_user_agreement_rl, "field 'activityPayUserAgreementRl'", KSRelativeLayout.class);
        userAgreementView = view;
        // Clicks pass through the debouncing listener, while focus changes reach the activity
        // directly.
        view.setOnClickListener(new UserAgreementClickListener(this, target));
        view.setOnFocusChangeListener(new UserAgreementFocusListener(this, target));
        target.activityPayUserAgreementFocusView = Utils.findRequiredViewAsType(source, R.id.activity_pay_user_agreement_focus_view, "field 'activityPayUserAgreementFocusView'", KSView.class);
        target.activityPayUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_user_agreement_tv, "field 'activityPayUserAgreementTv'", KSTextView.class);
        target.title01Tv = Utils.findRequiredViewAsType(source, R.id.activity_pay_good_list_title_01, "field 'title01Tv'", TextView.class);
        target.title02Tv = Utils.findRequiredViewAsType(source, R.id.activity_pay_good_list_title_02, "field 'title02Tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfarePayActivity target = this.target;
        // A second unbind throws, because the target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.activityPayTitleView = null;
        target.activityPayRoot = null;
        target.activityPayQrcodeRl = null;
        target.activityPayQrcodeIv = null;
        target.activityPayQrcodeTipTv = null;
        target.activityPayPriceTv = null;
        target.activityPayGoodListVgv = null;
        target.activityPayUserAgreementRl = null;
        target.activityPayUserAgreementFocusView = null;
        target.activityPayUserAgreementTv = null;
        target.title01Tv = null;
        target.title02Tv = null;

        // Detaching the listeners drops their references to this binding and to the activity.
        userAgreementView.setOnClickListener(null);
        userAgreementView.setOnFocusChangeListener(null);
        userAgreementView = null;
    }
}
