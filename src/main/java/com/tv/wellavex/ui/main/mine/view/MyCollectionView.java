/*
 * A card that opens CollectActivity. The constructor inflates the layout, then initViews finds the
 * children, styles the caption, sets the icon and registers focus. initViews must run before
 * layoutViews, which uses the same fields for scaled sizes. Enter reports a click and launches the
 * activity through AppLauncher, and Up posts the shared top-row event. Focus scaling and Back come
 * from MineBaseView.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MyCollectionView extends MineBaseView {
    private RelativeLayout rootLayout;
    private View           bgView;
    private ImageView      collectIconView;
    private TextView       collectMsgView;

    public MyCollectionView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_mine_collect_view);
        initViews();
        layoutViews();
    }

    private void layoutViews() {
        // 324 + 7 + 7 = 338 wide and 366 + 7 + 7 = 380 high, matching the 380 card height that
        // LoginView sets; this card is narrower than the 340 background of the record and setting
        // cards.
        ScreenAdapter.setScaledLayout(bgView, 324, 366, 7, 7, 7, 7);
        // Has 0 where PlayRecordView and SettingView use 94 in the same margin position.
        ScreenAdapter.setScaledMargins(collectIconView, 150, 150, 0, 67);
        // The caption spans the full width, is centred by the gravity set in initViews, and sits
        // at 288. That is below the 150-unit icon, which starts at 67 and ends at 67 + 150 = 217.
        ScreenAdapter.setScaledMargins(collectMsgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0, 288);
        ScreenAdapter.setScaledTextSize(collectMsgView, 34.0F);
    }

    private void initViews() {
        collectMsgView = findViewById(R.id.item_history_mine_collect_view_tv_collect_msg);
        collectIconView = findViewById(R.id.item_history_mine_collect_view_iv_collect);
        bgView = findViewById(R.id.item_history_mine_collect_view_v_bg);
        rootLayout = findViewById(R.id.item_history_mine_collect_view_rl_root);
        // Set in code after inflation, so it replaces any colour the layout gives the caption.
        collectMsgView.setTextColor(Color.parseColor("#eeeeee"));
        collectMsgView.setGravity(Gravity.CENTER);
        // The icon drawable is applied through ImageBackgroundUtils rather than set on the
        // ImageView directly.
        ImageBackgroundUtils.setBackgroundRes(collectIconView,R.drawable.mine_collect_icon);
        registerFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes every key event to the superclass unchanged.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_shoucang");
        AppLauncher.launchActivity(getContext(), CollectActivity.class);
        return true;
    }

    @Override
    public boolean onUp() {
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

}
