/*
 * Shows one clickable image tile for an app item: init sizes the tile and a centred ImageView,
 * bind loads the item's picture, and enter reports statistics and jumps to the item. Focus
 * enlarges the tile by 1.08 and losing focus shrinks it back, while left, right and down moves are
 * decided by ViewFocusHelper. AppRowView creates these tiles and sets their page name and row id
 * before binding.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class AppItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private HomeAppItemVM item;
    private ImageView image;

    private String pageName;
    private String rowId;

    public AppItemView(Context context) {
        this(context, null);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setFocusable(true);
        setFocusCallback(this);
        // The image is 414 by 226 inside a 422 by 234 tile and centred, which leaves 4 scaled
        // units of frame on each side.
        ScreenAdapter.setScaledSize(this, 422, 234);
        image = new ImageView(context);
        // The params copy this view's current layout params before the image is centred.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getLayoutParams());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(image, params);
        ScreenAdapter.setScaledSize(image, 414, 226);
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
        // A tile with no bound item still consumes the enter key by returning true.
        if (item != null) {
            // The nav click report uses the page name and row id that the row view set.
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
        // A null item is ignored, so the previous binding and picture remain.
        if (item == null) {
            return;
        }
        this.item = item;
        if (image != null) {
            //图片加载
            ImageLoader.loadWithPlaceholder(item.getModel().getPic(), image, R.drawable.icon_channel_top_item_default);
        }
    }

    public void setPageName(String name) {
        this.pageName = name;
        // The name must be null or numeric text, or parseInt throws; a value of 8 turns on
        // updateFocusColor.
        if (name != null && Integer.parseInt(name) == 8) {
            updateFocusColor(true);
        }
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
