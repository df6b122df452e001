/*
 * Posted by onRightKey, it focuses the owner's footer slot. When that view is a BaseFocusView with
 * reverse link enabled, its header slot is set to the owner so Left returns.
 */
package com.tv.wellavex.common.view.baseView;

class RightFocusTask implements Runnable {
    final BaseFocusView owner;

    RightFocusTask(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public void run() {
        this.owner.navigator.getFooterView().requestFocus();
        if ((this.owner.navigator.getFooterView() instanceof BaseFocusView))
            if (((BaseFocusView) this.owner.navigator.getFooterView()).isReverseLinkEnabled())
                ((BaseFocusView) this.owner.navigator.getFooterView()).getNavigator().setHeaderView(this.owner.selfView);
    }
}
