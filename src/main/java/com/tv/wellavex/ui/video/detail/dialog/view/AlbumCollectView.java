/*
 * A focusable collect button that adds one icon child, paints its own background red while focused
 * and black otherwise, and picks the icon drawable from the collected flag. setCollected only
 * stores the flag for the next bindData. updateCollected stores it and repaints the icon at once,
 * with a short scale pulse when the flag becomes true. Taps go to the AlbumCollectCallback set
 * through setNavigator.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

/**
 * Collect button whose icon follows the collected flag. Taps arrive through onClick
 * and are forwarded to the callback.
 */
public class AlbumCollectView extends BaseFocusView<String> {

    private boolean collected = false;

    private View collectIconView;

    public AlbumCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        setReverseLinkEnabled(true);
        collectIconView = new View(getContext());
        // RelativeLayout.LayoutParams takes pixels, so the icon is 60 by 58 px, placed 23 px from
        // the left and 20 px from the top of this view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(60, 58);
        lp.setMargins(23, 20, 0, 0);
        collectIconView.setLayoutParams(lp);
        // The icon must exist before bindData or updateCollected run, since both set its
        // background without a null check.
        super.addView(collectIconView);
    }

    @Override
    public void bindData() {
        // The background is reset to black on every bind, and onFocusChanged turns it red again on
        // the next focus change.
        ImageBackgroundUtils.setBackgroundRes(this, R.drawable.alum_bg_black);
        // The icon comes from the stored flag, so setCollected has to be called before bindData
        // for a new state to show.
        if (collected) {
            ImageBackgroundUtils.setBackgroundRes(collectIconView, R.drawable.alum_icon_sc_hover);
        } else {
            ImageBackgroundUtils.setBackgroundRes(collectIconView, R.drawable.alum_icon_sc);
        }
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackgroundRes(this, R.drawable.alum_bg_red);
        } else {
            ImageBackgroundUtils.setBackgroundRes(this, R.drawable.alum_bg_black);
        }
    }

    @Override
    public void onMenuKey() {}

    @Override
    public void onBackKey() {}

    /**
     * The byTouch flag is ignored. Every call counts as a collect tap and is forwarded, or only
     * logged when no callback is set.
     */
    @Override
    public void onClick(boolean byTouch) {
        if (callback != null) {
            callback.onCollectClick();
        } else {
            ToastUtils.logMessage("AlbumCollectView has no AlbumCollectInterface");
        }
    }

    public boolean getCollected() {
        return this.collected;
    }

    /**
     * Only stores the flag; nothing is redrawn until bindData or updateCollected runs.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void updateCollected(boolean collected) {
        this.collected = collected;
        // Turning the flag off just swaps the icon back, with no animation.
        if (!this.collected) {
            ImageBackgroundUtils.setBackgroundRes(collectIconView, R.drawable.alum_icon_sc);
        } else {
            ImageBackgroundUtils.setBackgroundRes(collectIconView, R.drawable.alum_icon_sc_hover);
            ObjectAnimator xtOneO = ObjectAnimator.ofFloat(collectIconView, "scaleX", 1.0f, 1.4f);
            ObjectAnimator yloObeF = ObjectAnimator.ofFloat(collectIconView, "scaleY", 1.0f, 1.4f);
            ObjectAnimator xtTwoO = ObjectAnimator.ofFloat(collectIconView, "scaleX", 1.4f, 1.0f);
            ObjectAnimator yloTwoF = ObjectAnimator.ofFloat(collectIconView, "scaleY", 1.4f, 1.0f);
            AnimatorSet as = new AnimatorSet();
            // Both before() calls hang off the played scale-up node, so X and Y grow together from
            // 1.0 to 1.4 and then both shrink back to 1.0. setDuration gives each child 200 ms, so
            // the pulse lasts about 400 ms.
            as.play(xtOneO).with(yloObeF).before(xtTwoO).before(yloTwoF);
            as.setDuration(200);
            as.start();
        }
    }

    /**
     * When this stays null, taps are only logged.
     */
    public AlbumCollectCallback callback;

    public interface AlbumCollectCallback {
        void onCollectClick();
    }

    public void setNavigator(AlbumCollectCallback callback) {
        this.callback = callback;
    }
}
