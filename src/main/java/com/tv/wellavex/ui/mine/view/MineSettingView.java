/*
 * Focusable tile that opens the settings screen when enter is pressed. BaseKeyLayout reports focus
 * changes through FocusCallback; on focus, the icon switches to its focused image and a scale
 * animation runs, and losing focus reverses both.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.mySet.MySetActivity;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MineSettingView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback{
    @BindView(R.id.view_mine_setting_iv)
    ImageView viewMineSettingIv;

    public MineSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Required for the tile to take D-pad focus and receive the enter key.
        setFocusable(true);
        inflateLayout(R.layout.view_mine_setting);
        ButterKnife.bind(this,this);
        setFocusCallback(this);
    }

    @Override
    public void onFocusGained() {
        // Brings the tile in front of its siblings so the focus animation is drawn over them.
        bringToFront();
        ImageBackgroundUtils.setImageRes(viewMineSettingIv,R.drawable.icon_mine_setting_focus);
        FocusAnimator.focusIn(MineSettingView.this);
    }

    @Override
    public void onFocusLost() {
        ImageBackgroundUtils.setImageRes(viewMineSettingIv,R.drawable.icon_mine_setting_unfocus);
        FocusAnimator.focusOut(MineSettingView.this);

    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_shezhi");
        MySetActivity.start(getContext());
        return true;
    }
}
