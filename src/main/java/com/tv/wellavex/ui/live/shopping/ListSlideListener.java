/*
 * Reacts to the slide-in animation of the activity's left panel. At start it returns the menu and
 * program list to the group whose program was last chosen. At end it marks the panel open and arms
 * the auto-hide check. It writes the activity's package-visible fields directly, so the adapters,
 * recyclers and handler built in onCreate must exist before the panel can slide in.
 */
package com.tv.wellavex.ui.live.shopping;

import com.nineoldandroids.animation.Animator;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;

import java.util.List;

class ListSlideListener implements Animator.AnimatorListener {
    final ShoppingActivity activity;

    ListSlideListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.panelShown = true;
        // Starts the 5 s auto-hide check (MSG_AUTO_HIDE_DELAYED).
        this.activity.handler.sendEmptyMessageDelayed(ShoppingActivity.MSG_AUTO_HIDE_DELAYED, 5000L);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.activity.panelShown = true;
        // If menu focus drifted to another group while the panel was hidden, that group's move
        // flag is cleared and the adapter is set again so the menu redraws. The size check keeps
        // the get() index below the list size.
        if(this.activity.currentGroup != this.activity.lastGroup && this.activity.buyItems != null && !this.activity.buyItems.isEmpty() && this.activity.currentGroup < this.activity.buyItems.size()) {
            ((LiveBuyDataItem)this.activity.buyItems.get(this.activity.currentGroup)).setMove(false);
            this.activity.menuAdapter.setItems(this.activity.buyItems);
            this.activity.menuRecycler.setAdapter(this.activity.menuAdapter);
        }

        // Focus goes back to lastGroup, the group of the selected program. Blocking list focus
        // makes the D-pad land on the menu, and RIGHT in dispatchKeyEvent unblocks it again.
        this.activity.currentGroup = this.activity.lastGroup;
        this.activity.blockListFocus();
        this.activity.menuRecycler.setSelectedPosition(this.activity.currentGroup);
        // programsByGroup keys run 0..n-1, so comparing the key with size() bounds the lookup.
        if(this.activity.programsByGroup != null && this.activity.currentGroup < this.activity.programsByGroup.size()) {
            List<LiveListProgram> programs = this.activity.programsByGroup.get(this.activity.currentGroup);
            this.activity.listAdapter.setItems(programs);
            this.activity.listAdapter.notifyDataSetChanged();
        }

    }
}
