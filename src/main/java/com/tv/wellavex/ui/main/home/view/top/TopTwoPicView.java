/*
 * Draws a focusable tile that shows one HomeItemEntity's picture and opens that item when Enter is
 * pressed. setItem stores the entity and loads its pic, falling back to a default drawable, and
 * setIds supplies the nav and row ids. onEnter reports a nav click with those ids and the entity's
 * id, then jumps to the item. Gaining focus scales the tile to 1.05 and losing it scales back,
 * while the arrow handlers leave focus moves to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class TopTwoPicView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    private HomeItemEntity item;
    private String navId;
    private String rowId;

    public TopTwoPicView(Context context) {
        this(context, null);
    }

    public TopTwoPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTwoPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_home_top_two_pic_view));
        // The size is fixed at 872 by 374, and the height matches the row height that
        // TopAppRowView sets.
        ScreenAdapter.setScaledSize(this, 872, 374);
        setFocusCallback(this);
        picView = findViewById(R.id.item_home_top_two_pic_iv);
    }

    public void setItem(HomeItemEntity item) {
        this.item = item;
        loadPic(item);
    }

    public void setIds(String navId, String rowId) {
        this.navId = navId;
        this.rowId = rowId;
    }

    private void loadPic(HomeItemEntity item) {
        // A null item neither loads nor clears anything, so the previous picture stays.
        if (item != null) {
            ImageLoader.load(item.getPic(),
                    picView,
                    R.drawable.icon_home_top_two_pic_default);
        }
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.05f);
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

    @Override
    public boolean onEnter() {
        // Any exception from reporting or jumping is swallowed, and Enter is always treated as
        // consumed.
        try {
            reportAndOpen();
        } catch (Exception e) {
        }
        return true;
    }

    private void reportAndOpen(){
        // Without an item, nothing is reported or opened.
        if (item==null){
            return;
        }
        XLog.debug("cq","navId:"+navId+",rowId:"+rowId);
        // The report runs first, so if it throws, the jump is skipped because onEnter catches the
        // exception.
        StatisticsApi.reportNavClick(navId,rowId,item.getIxId(),this);
        JumpHelper.getInstance().jumpToHomeItem(item,getContext());
    }
}
