/*
 * Shows one clickable text tile for an item title: init builds a centred single-line TextView
 * inside the focusable tile, bind fills in the model title, and enter reports statistics and jumps
 * to the item. Focus enlarges the tile by 1.08 and losing focus shrinks it back, while left, right
 * and down moves are handed to ViewFocusHelper. TextRowView creates these tiles and sets their
 * page name and row id before binding.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class TextItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private HomeAppItemVM item;
    private TextView titleView;

    private String pageName;
    private String rowId;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusCallback(this);
        // The tile is 272 by 108 with a 264 by 100 text area centred inside, which leaves 4 scaled
        // units on each side.
        ScreenAdapter.setScaledSize(this, 272, 108);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // The text is one line about 7 ems wide, and longer titles end in an ellipsis.
        titleView.setEms(7);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ScreenAdapter.setScaledTextSize(titleView, 38.0F);
        titleView.setTextColor(Color.parseColor("#FFEEEEEE"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getLayoutParams());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleView, params);
        ScreenAdapter.setScaledSize(titleView, 264, 100);
        // A mostly transparent white fill marks the text area against the tile.
        titleView.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f);
    }

    @Override
    public boolean onEnter() {
        // A tile with no bound item still consumes enter by returning true; a bound tile reports
        // the click with its page name and row id, logs the model's param1 event, then jumps.
        if (item != null) {
            StatisticsApi.reportNavClick(pageName, rowId, item.getModel().getIxId(), this);
            reportClick(item.getModel());
            JumpHelper.getInstance().jumpToHomeItem(item.getModel(), getContext());
        }
        return true;
    }

    private void reportClick(HomeItemEntity itemEntity) {
        StatisticsReporter.getInstance().reportEvent(itemEntity.getParam1());
    }

    public void bind(HomeAppItemVM item) {
        // A null item is ignored, so the previous title remains.
        if (item == null) {
            return;
        }
        this.item = item;
        titleView.setText(item.getModel().getTitle());
    }

    public void setPageName(String name) {
        // Unlike in AppItemView, the name is only stored here and never parsed.
        this.pageName = name;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }
}
