/*
 * A card with no child fields that opens VipCardListActivity on Enter and then reports a click
 * statistic. Left and Down are consumed with a shake. Up is not overridden here, and Back posts
 * the shared top-row event through MineBaseView.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class WelfareView extends MineBaseView {

    public WelfareView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_welfare_view);
        registerFocus();
    }

    @Override
    public boolean onEnter() {
        // The activity starts before the statistic is reported, the reverse of the order the other
        // cards use.
        VipCardListActivity.start(getContext());
        StatisticsReporter.getInstance().reportEvent("click_fulishe");
        return true;
    }

    @Override
    public boolean onLeft() {
        FocusAnimator.shakeHorizontally(this);
        return true;
    }

    @Override
    public boolean onDown() {
        FocusAnimator.shakeVertically(this);
        return true;
    }
}
