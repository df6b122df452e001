/*
 * A focusable picture tile for one home item in sport rows. bindData takes the first item view
 * model from a row item, keeps its model and the row id, and loads the picture. onEnter then
 * reports a navigation click with the page name, row id and item ixid, and jumps to the item
 * through JumpHelper. Focus scales the tile by 1.08, and the left, right and down keys go to
 * ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 体育固定图
 */

public class SportFixedItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    private String pageName;
    private String rowId;
    private HomeAppItemVM itemVM;
    /**
     * Stays null until bindData runs. While it is null, onEnter only consumes the key.
     */
    private HomeItemEntity item;

    public SportFixedItemView(Context context) {
        this(context, null);
    }

    public SportFixedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportFixedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_sport_horizontal_three_fixed_view));
        // Design size of 572 by 222, the same as the schedule tile.
        ScreenAdapter.setScaledSize(this, 572, 222);
        picView = findViewById(R.id.item_sport_fixed_img);
        setFocusCallback(this);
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
        if (item == null) return true;
        StatisticsApi.reportNavClick(pageName, rowId, item.getIxId(),
                this);
        JumpHelper.getInstance().jumpToHomeItem(item, getContext());
        return true;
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

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void bindData(HomeAppRowVM.HomeAppItemDataVM homeAppItemDataVM) {
        // Only the first item view model is used. An empty list throws.
        itemVM = homeAppItemDataVM.getItemVMS().get(0);
        item = itemVM.getModel();
        // The row id comes from the row item rather than the model, and is sent with the click
        // report.
        rowId = homeAppItemDataVM.getRowId();
        // Loads through ImageLoader with a sport default drawable; the classify tile uses
        // ImageLoader2 instead.
        ImageLoader.loadWithPlaceholder(item.getPic(), picView, R.drawable.item_sport_fixed_default_img);
    }
}
