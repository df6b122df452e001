/*
 * A focusable card that shows the poster of the first item in a row entry; pressing OK reports a
 * navigation click and opens that item. initView inflates and scales the layout, fixes the card at
 * 872 by 346 scaled units, and registers the card as its own focus callback. bindData keeps the
 * first item and the row id, and setTypeCode (called by the parent row with its title) parses the
 * code, turning on the focus colour for 8. Gaining focus scales the card up by 1.05 and losing it
 * scales back down; the arrow keys go to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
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

public class HomeVideoHorizontalTwoFixedItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    /**
     * Null until bindData runs; onItemClick returns early while it is null.
     */
    private HomeAppItemVM itemVM;
    private String rowId;
    /**
     * Numeric text set by the parent row; it is sent with the click report and is also parsed on
     * focus.
     */
    private String typeCode;
    private ImageView poster;
    private int position;

    public HomeVideoHorizontalTwoFixedItemView(Context context) {
        super(context);
        initView();
    }

    public HomeVideoHorizontalTwoFixedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        View rootView = inflateLayout(R.layout.item_home_video_horizontal_two_fixed_view);
        ScreenAdapter.scaleViewTree(rootView);
        ScreenAdapter.setScaledSize(this, 872, 346);
        poster = findViewById(R.id.item_home_video_two_fixed_img);
        setFocusCallback(this);
    }

    public void bindData(HomeAppRowVM.HomeAppItemDataVM modelData) {
        // Only the first item is shown, so getItemVMS must not be empty: get(0) on an empty list
        // throws.
        itemVM = modelData.getItemVMS().get(0);
        rowId = modelData.getRowId();
        ImageLoader.loadWithPlaceholder(itemVM.getModel().getPic(), poster, R.drawable.item_home_video_two_fixed_default_img);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void initListeners() {
        // Uses the same 1.05 factor that onFocusLost passes, so a focus in and out cycle returns
        // the card to its size.
        FocusAnimator.scaleUp(this, 1.05f);
        // result unused
        if (typeCode != null) {
            // A non-numeric typeCode throws NumberFormatException here on every focus gain; a null
            // one skips the parse.
            Integer.parseInt(typeCode);
        }
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.05f);
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        // Parsing happens before the comparison, so a non-numeric code throws here and is still
        // kept in the field; "8" turns on the focus colour, and null leaves it untouched.
        if (typeCode != null && Integer.parseInt(typeCode) == 8) {
            updateFocusColor(true);
        }
    }

    @Override
    public boolean onEnter() {
        // A failure in reporting or jumping is logged instead of thrown, and the key is reported
        // as handled either way.
        try {
            onItemClick();
        } catch (Exception e) {
            Log.e(HomeVideoItemView.class.getSimpleName(), "baseKeyOk", e);
        }
        return true;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        // Right and down both pass index 1 to ViewFocusHelper, the same arguments the other home
        // cards use.
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    private void onItemClick() {
        // Guards presses that come before bindData.
        if (itemVM == null)
            return;
        HomeItemEntity homeItemEntity = itemVM.getModel();
        StatisticsApi.reportNavClick(typeCode, rowId, homeItemEntity.getIxId(), this);
        JumpHelper.getInstance().jumpToHomeItem(homeItemEntity, getContext());
    }
}
