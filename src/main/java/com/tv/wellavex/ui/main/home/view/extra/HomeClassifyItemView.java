/*
 * Shows a category tile with one title. Focus swaps its flat background and grey text for a
 * horizontal gradient with white text, and losing focus swaps them back. setEntity supplies the
 * category, and Enter opens VideosActivity with the category's top id, title and id in the intent
 * extras.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HomeClassifyItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    /***************************view********************************/
    private TitleTextView titleTv;

    /***************************data********************************/
    private HomeItemEntity entity;


    /**
     * The constructors chain down to the three-argument one, so initView runs exactly once
     * whichever constructor is used.
     */
    public HomeClassifyItemView(Context context) {
        this(context, null);
    }

    public HomeClassifyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusCallback(this);
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.view_home_classify_item));
        ScreenAdapter.setScaledSize(this, 272, 98);
        /*title*/
        titleTv = findViewById(R.id.view_home_classify_item_name_tv);
    }


    @Override
    public void initListeners() {
        setFocusViewVisible(false);
        FocusAnimator.defaultScaleIn(this);
        //选中后渐变色
        ImageBackgroundUtils.setBackground(titleTv, DrawableUtils.createGradientCorner(0.0f, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-942334/*start color*/, -99840/*end color*/}));
        titleTv.setTextColor(AppResUtils.getColorRes(R.color.white));
    }

    @Override
    public void onFocusLost() {
        setFocusViewVisible(false);
        FocusAnimator.defaultScaleOut(this);
        // A solid colour replaces the gradient, restoring the unfocused look.
        titleTv.setBackgroundColor(AppResUtils.getColorRes(R.color.color_65463A));
        titleTv.setTextColor(AppResUtils.getColorRes(R.color.color_cccccc));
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
        // Any exception from openVideos is swallowed without logging, and Enter still reports the
        // key as handled.
        try {
            openVideos();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 跳转到影视界面
     */
    private void openVideos() {
        // Before an entity is set, Enter does nothing.
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideosActivity.class);
        intent.putExtra("topId", entity.getTopid());
        intent.putExtra("catName", entity.getTitle());
        // An id of "-1" is sent as an empty vodid; any other id, such as "42", is sent unchanged.
        intent.putExtra("vodid", ("-1".equals(entity.getId())) ? "" : entity.getId());
        intent.putExtra("isAutoLocationLeftnav", true);
        intent.putExtra("homeclassify", true);
        intent.putExtra("playerPayType", "not_vip");
        getContext().startActivity(intent);
    }


    /**
     * 实体设置
     *
     * @param entity
     */
    public void setEntity(HomeItemEntity entity) {
        // A null entity is stored, but the previous title stays on screen because updateTitle
        // returns early.
        this.entity = entity;
        updateTitle(entity);
    }

    /**
     * 更新文字显示
     *
     * @param entity
     */
    private void updateTitle(HomeItemEntity entity) {
        if (entity == null) {
            return;
        }
        titleTv.setText(entity.getTitle());
    }

}
