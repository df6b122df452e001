/*
 * A card that opens PlayRecordActivity. It follows the other cards: inflate, find the children and
 * style the caption, register focus, then apply scaled sizes and margins. Enter reports a click
 * and launches the activity through AppLauncher. Up posts the shared top-row event, and focus
 * animation and Back come from MineBaseView.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class PlayRecordView extends MineBaseView {
    private RelativeLayout rootLayout;
    private View           bgView;
    private ImageView      playRecordIconView;
    private TextView       playRecordMsgView;

    public PlayRecordView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_play_record_view);
        initViews();
        layoutViews();
    }

    private void layoutViews() {
        // 340 + 7 + 7 = 354 wide and 366 + 7 + 7 = 380 high, the same values SettingView uses.
        ScreenAdapter.setScaledLayout(bgView, 340, 366, 7, 7, 7, 7);
        ScreenAdapter.setScaledTextSize(playRecordMsgView, 34.0F);
        ScreenAdapter.setScaledMargins(playRecordMsgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0, 288);
        // The icon is 150 by 150 with 94 and 67 in the margin positions. The caption at 288 begins
        // 71 units below the icon's end at 67 + 150 = 217.
        ScreenAdapter.setScaledMargins(playRecordIconView, 150, 150, 94, 67);
    }

    private void initViews() {
        playRecordMsgView = findViewById(R.id.item_history_play_record_view_tv_play_record_msg);
        playRecordIconView = findViewById(R.id.item_history_play_record_view_iv_play_record);
        bgView = findViewById(R.id.item_history_play_record_view_v_bg);
        rootLayout = findViewById(R.id.item_history_play_record_view_rl_root);
        // Caption colour and centring are set in code, matching MyCollectionView.
        playRecordMsgView.setTextColor(Color.parseColor("#eeeeee"));
        playRecordMsgView.setGravity(Gravity.CENTER);
        registerFocus();
    }

    @Override
    public boolean onEnter() {
        // The statistic is sent before the activity starts.
        StatisticsReporter.getInstance().reportEvent("click_history");
        AppLauncher.launchActivity(getContext(), PlayRecordActivity.class);
        return true;
    }

    @Override
    public boolean onUp() {
        // Up goes through the bus, like the other cards; returning true marks it handled.
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

}
