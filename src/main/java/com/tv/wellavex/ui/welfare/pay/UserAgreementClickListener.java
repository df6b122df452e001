/*
 * Forwards agreement-row clicks to WelfarePayActivity.onViewClicked through ButterKnife's
 * debouncing base class, which drops a second click that arrives before the first has been
 * handled.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAgreementClickListener extends DebouncingOnClickListener {
    final WelfarePayActivity target;
    final WelfarePayActivity_ViewBinding viewBinding;

    UserAgreementClickListener(WelfarePayActivity_ViewBinding viewBinding, WelfarePayActivity target) {
        this.viewBinding = viewBinding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
