/*
 * Shows a fixed-size picture tile, 572 by 314 design units, for the first entry of a row item.
 * bind stores the entry's model and row id and loads the picture. Focus scales the tile up by
 * 1.08. Enter reports a click with the row title and row id, then hands the model to JumpHelper.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

public class HomeVideoHorizontalFixedItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView imageView;

    private HomeItemEntity entity;
    /**
     * Row id captured at bind and used only in the click report.
     */
    private String rowId;
    private HomeAppItemVM itemVM;
    private String from;
    private int position;


    public HomeVideoHorizontalFixedItemView(Context context) {
        super(context);
        initView();
    }

    public HomeVideoHorizontalFixedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_home_video_horizontal_fixed_view));
        ScreenAdapter.setScaledSize(this, 572, 314);

        imageView = findViewById(R.id.item_home_video_fixed_img);
        setFocusCallback(this);
    }

    /**
     * The first entry must carry a model, since its picture is read here without a check;
     * requestDetail's null check covers a tile that was never bound.
     */
    public void bind(HomeAppRowVM.HomeAppItemDataVM itemData) {
        this.itemVM = itemData.getItemVMS().get(0);
        this.entity = itemVM.getModel();
        rowId = itemData.getRowId();
        ImageLoader.loadWithPlaceholder(entity.getPic(), imageView, R.drawable.icon_default_home_horizontal_fix_three);
    }

    /**
     * As in the other tiles, "8" changes the focus colour, null is skipped, and non-numeric text
     * throws NumberFormatException.
     */
    public void setFrom(String from) {
        this.from = from;
        if (from != null) {
            if (Integer.parseInt(from) == 8) {
                updateFocusColor(true);
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Focus gain. from, when set, must be a decimal integer string, since Integer.parseInt throws
     * on non-numeric text.
     */
    @Override
    public void initListeners() {
        FocusAnimator.scaleIn(this, 1.08f);
        if (from != null) {
            Integer.parseInt(from);
        }
    }


    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
    }


    @Override
    public boolean onEnter() {
        // Exceptions from requestDetail are logged under HomeVideoItemView's simple name as the
        // tag, and the key is still reported as handled.
        try {
            requestDetail();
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
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }


    /**
     * 请求影片详情
     */
    private void requestDetail() {
        // An unbound tile ignores Enter.
        if (entity == null) {
            return;
        }
        //打点事件
        StatisticsApi.reportNavClick(from, rowId, entity.getIxId(), this);
        // The jump runs only after the click report has been sent.
        JumpHelper.getInstance().jumpToHomeItem(entity, getContext());
    }

}
