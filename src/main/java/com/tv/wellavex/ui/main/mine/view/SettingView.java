/*
 * A card that opens MySetActivity and shows a red dot while a new-feature flag is stored in
 * preferences. On construction the dot appears when SP_KEY_CHILD_LOCKNEW_SHOW is true. The first
 * Enter with the flag set hides the dot, clears the flag and posts SetChildLockClickEvent before
 * opening settings, so later presses only open settings. Up posts the shared top-row event and
 * Right shakes the card.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.event.SetChildLockClickEvent;
import com.tv.wellavex.ui.mySet.MySetActivity;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class SettingView extends MineBaseView {
    private ImageView settingIconView;
    private View      bgView;
    private TextView  settingMsgView;
    private View      redDotView;

    public SettingView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_setting_view);
        initViews();
        layoutViews();
        registerFocus();
    }

    private void layoutViews() {
        ScreenAdapter.setScaledLayout(bgView, 340, 366, 7, 7, 7, 7);
        ScreenAdapter.setScaledTextSize(settingMsgView, 34.0F);
        ScreenAdapter.setScaledMargins(settingMsgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 288);
        ScreenAdapter.setScaledMargins(settingIconView, 150, 150, 94, 67);
        // The red dot is 80 by 80, with 7 in the two middle positions and 0 in the outer two,
        // unlike the uniform 7s of the background.
        ScreenAdapter.setScaledLayout(redDotView, 80, 80, 0, 7, 7, 0);
    }

    private void initViews() {
        settingIconView = findViewById(R.id.item_history_setting_view_iv_setting);
        settingMsgView = findViewById(R.id.item_history_setting_view_tv_setting_msg);
        bgView = findViewById(R.id.item_history_setting_view_v_bg);
        redDotView = findViewById(R.id.item_setting_view_red);
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {//有新功能标记时显示红点
            // Only ever made visible here; when the flag is false the layout's own visibility
            // stays.
            redDotView.setVisibility(View.VISIBLE);
        }

        registerFocus();
    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_shezhi");
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {//点击后隐藏红点并清除标记
            redDotView.setVisibility(View.GONE);
            // Cleared in preferences so the dot stays hidden on the next construction, because
            // initViews reads the same key.
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false);
            AppEventBus.getInstance().post(new SetChildLockClickEvent());
        }
        // Settings open on every Enter, whether or not the flag was set.
        MySetActivity.start(getContext());
        return true;
    }

    @Override
    public boolean onUp() {
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onRight() {
        // Right is consumed with a horizontal shake instead of moving focus.
        FocusAnimator.shakeHorizontally(this);
        return true;
    }

}
