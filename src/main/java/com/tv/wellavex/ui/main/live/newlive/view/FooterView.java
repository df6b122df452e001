/*
 * Shows a single focusable image button, centered at the end of the live list, that opens the
 * channel list activity when clicked. On focus changes it swaps between a focused and an unfocused
 * drawable and runs a scale animation. Its key handling keeps focus from leaving downward or
 * rightward by shaking the icon instead.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.ViewFocusHelper;

/**
 * 更多频道列表
 */
public class FooterView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView icon;

    public FooterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ScreenAdapter.setScaledMargins(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 50);

        icon = new ImageView(getContext());
        // Only the icon takes focus and clicks; the layout itself just positions it.
        icon.setFocusable(true);
        icon.setOnClickListener(this);
        icon.setOnFocusChangeListener(this);

        icon.setImageResource(R.drawable.icon_new_live_footerview_unfocus);

        LayoutParams iconParams = new LayoutParams(
                ScreenAdapter.toPxWidth(264), ScreenAdapter.toPxHeight(70));
        iconParams.addRule(CENTER_IN_PARENT);

        addView(icon,iconParams);
    }

    @Override
    public void onClick(View v) {
        LiveNewChannelActivity.start(getContext());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The drawable is swapped on v, which is always the icon, because this listener is set on
        // nothing else.
        if (hasFocus){
            FocusAnimator.scaleUp(v);
            ((ImageView)v).setImageResource(R.drawable.icon_new_live_footerview_focus);
        }else {
            FocusAnimator.scaleDown(v);
            ((ImageView)v).setImageResource(R.drawable.icon_new_live_footerview_unfocus);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; key-up events and other keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    FocusAnimator.shakeVertical(icon);
                    return true;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left moves focus to the previous default target instead of relying on the
                    // standard focus search.
                    ViewFocusHelper.movePreviousDefault(this);
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusAnimator.shakeHorizontal(icon);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
