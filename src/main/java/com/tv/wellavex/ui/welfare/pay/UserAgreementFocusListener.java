/*
 * Forwards each focus gain or loss on the agreement row to WelfarePayActivity.onFocusChanged,
 * which swaps that row's background, focus frame and scale.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.view.View;

class UserAgreementFocusListener implements View.OnFocusChangeListener {
    final WelfarePayActivity target;
    final WelfarePayActivity_ViewBinding viewBinding;

    UserAgreementFocusListener(WelfarePayActivity_ViewBinding viewBinding, WelfarePayActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        target.onFocusChanged(view, hasFocus);
    }
}
