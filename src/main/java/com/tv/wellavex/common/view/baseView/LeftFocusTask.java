/*
 * Posted by onLeftKey, it focuses the owner's header slot. When that view is a BaseFocusView with
 * reverse link enabled, its footer slot is set to the owner so Right returns.
 */
package com.tv.wellavex.common.view.baseView;

class LeftFocusTask implements Runnable {
    final BaseFocusView owner;

    LeftFocusTask(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public void run() {
        this.owner.navigator.getHeaderView().requestFocus();
        if ((this.owner.navigator.getHeaderView() instanceof BaseFocusView))
            if (((BaseFocusView) this.owner.navigator.getHeaderView()).isReverseLinkEnabled())
                ((BaseFocusView) this.owner.navigator.getHeaderView()).getNavigator().setFooterView(this.owner.selfView);
    }
}
