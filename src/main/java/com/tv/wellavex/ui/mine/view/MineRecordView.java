/*
 * Focusable tile that opens the play-record screen when enter is pressed. BaseKeyLayout reports
 * focus changes through FocusCallback; on focus, the icon switches to its focused image and a
 * scale animation runs, and losing focus reverses both.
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
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MineRecordView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback{

    @BindView(R.id.view_mine_record_iv)
    ImageView viewMineRecordIv;

    public MineRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Needed so the tile can take D-pad focus and receive the enter key.
        setFocusable(true);
        inflateLayout(R.layout.view_mine_record);
        ButterKnife.bind(this,this);
        setFocusCallback(this);
    }

    @Override
    public void onFocusGained() {
        // Brings the tile above its siblings so the enlarged focused tile is not covered.
        bringToFront();
        ImageBackgroundUtils.setImageRes(viewMineRecordIv,R.drawable.icon_mine_record_focus);
        FocusAnimator.focusIn(MineRecordView.this);
    }

    @Override
    public void onFocusLost() {
        ImageBackgroundUtils.setImageRes(viewMineRecordIv,R.drawable.icon_mine_record_unfocus);
        FocusAnimator.focusOut(MineRecordView.this);

    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_history");
        AppLauncher.launchActivity(getContext(), PlayRecordActivity.class);
        return true;
    }
}
