/*
 * Shared base for the personal-page cards: it ties focus changes to a scale animation and sends
 * Back to the same bus event the cards post on Up. Subclasses inflate a layout and then call
 * registerFocus, which installs the view as its own focus callback so that onFocusGained and
 * onFocusLost run.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

public class MineBaseView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    public MineBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int res_id){}

    public void registerFocus() {
        setFocusCallback(this);
    }

    @Override
    protected View inflateLayout(int res_id) {
        return super.inflateLayout(res_id);
    }

    @Override
    public void onFocusGained() {
        // Brought to the front first so the enlarged card draws over its neighbours.
        bringToFront();
        FocusAnimator.scaleUp(this);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this);
    }

    @Override
    public boolean onBack() {
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }
}
