/*
 * Posted by onDownKey, it focuses the owner's right slot. If that view is a BaseFocusView with
 * reverse link enabled, its left slot is set to the owner so Up returns.
 */
package com.tv.wellavex.common.view.baseView;

class DownFocusTask implements Runnable {
    final BaseFocusView owner;

    DownFocusTask(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public void run() {
        this.owner.navigator.getRightView().requestFocus();
        if ((this.owner.navigator.getRightView() instanceof BaseFocusView))
            if (((BaseFocusView) this.owner.navigator.getRightView()).isReverseLinkEnabled())
                ((BaseFocusView) this.owner.navigator.getRightView()).getNavigator().setLeftView(this.owner.selfView);
    }
}
