/*
 * Focusable tile on the mine screen that leads to CollectActivity. Gaining or losing focus swaps
 * its icon between the focused and unfocused images and runs the matching focus animation. Enter
 * reports a click event and then launches the activity.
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
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MineCollectView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {
    @BindView(R.id.view_mine_collect_iv)
    ImageView viewMineCollectIv;

    public MineCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusable(true);
        inflateLayout(R.layout.view_mine_collect);
        // Binding must follow inflation so viewMineCollectIv is found in the inflated layout.
        ButterKnife.bind(this, this);
        setFocusCallback(this);
        // The layout registers itself as its own click listener, so clicks go through
        // BaseKeyLayout's listener implementation.
        setOnClickListener(this);
    }

    @Override
    public void onFocusGained() {
        // bringToFront keeps the focused tile drawn above its neighbours while it animates.
        bringToFront();
        ImageBackgroundUtils.setImageRes(viewMineCollectIv, R.drawable.icon_mine_collect_focus);
        FocusAnimator.focusIn(this);
    }

    @Override
    public void onFocusLost() {
        ImageBackgroundUtils.setImageRes(viewMineCollectIv, R.drawable.icon_mine_collect_unfocus);
        FocusAnimator.focusOut(this);
    }

    /**
     * 跳转收藏
     */
    @Override
    public boolean onEnter() {
        // The event is reported before the launch, and true is returned after it.
        StatisticsReporter.getInstance().reportEvent("click_shoucang");
        AppLauncher.launchActivity(getContext(), CollectActivity.class);
        return true;
    }
}
