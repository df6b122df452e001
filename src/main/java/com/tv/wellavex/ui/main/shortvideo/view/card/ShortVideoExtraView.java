/*
 * A focusable card for one extra short-video item. bindData fills the title and the cover image,
 * and the Enter key reports a click event and opens the series screen for the bound item's vid and
 * sid. The view registers itself as its own FocusCallback. initListeners plays the play-icon enter
 * animation, scales the card up by 1.08 and highlights the title, and onFocusLost undoes each of
 * those steps with the same values. The six animation holders are built lazily on first use and
 * then reused, so every run animates between the same fixed values.
 */
package com.tv.wellavex.ui.main.shortvideo.view.card;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraItemDataEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class ShortVideoExtraView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView coverView;

    private ImageView playSmallIcon;
    private ImageView playIcon;

    private VideoItemTitleView titleView;

    private ShortVideoExtraItemDataEntity videoData;

    public ShortVideoExtraView(Context context) {
        super(context);
        initViews();
        setFocusCallback(this);
    }

    private void initViews() {

        // The inflated tree is scaled before any lookup, and the card's own size goes through
        // ScreenAdapter, so the 428 by 311 design size maps to the real screen.
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_shortvideo_extra_view));
        ScreenAdapter.setScaledSize(this,428,311);

        titleView = findViewById(R.id.item_shortvideo_extra_view_title_view);
        playIcon = findViewById(R.id.item_play_img);
        playSmallIcon = findViewById(R.id.item_play_small_img);
        // Both icons start visible. The small icon is hidden only while the enter animation's
        // state holds, and the large icon's alpha is driven by the animators.
        playIcon.setVisibility(VISIBLE);
        playSmallIcon.setVisibility(VISIBLE);
        coverView = findViewById(R.id.item_shortvideo_extra_view_img_pic);
    }

    public void bindData(ShortVideoExtraItemDataEntity dataEntity) {

        // A null entity is ignored and the previous data stays bound, so onEnter keeps opening the
        // last valid item.
        if (dataEntity == null) {
            return;
        }

        this.videoData = dataEntity;

        titleView.setTitle(videoData.getTitle());
        ImageLoader2.getInstance().loadImage(this.videoData.getPic(), coverView, R.drawable.normal_heng_argb);
    }

    @Override
    public boolean onEnter() {
        // Before any successful bindData, Enter does nothing but still returns true, so the key is
        // consumed either way.
        if (videoData != null) {
            StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_tuijian");
            SeriesActivity.launch(getContext(),videoData.getVid(),videoData.getSid());
        }
        return true;
    }


    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }


    @Override
    public boolean onRight() {
        // onRight and onDown both pass index 1 to ViewFocusHelper, and the boolean it returns
        // tells the caller whether the key was handled.
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }


    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }



    @Override
    public void initListeners() {
        playEnterAnimation();
        // The factor must match the scaleDown call in onFocusLost so the card returns to its
        // original size.
        FocusAnimator.scaleUp(this,1.08f);
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        playExitAnimation();
        FocusAnimator.scaleDown(this,1.08f);
        titleView.hideFocus();
    }

    /**
     * These holders are kept per view, and each pair of in and out holders runs between the same
     * two values in opposite directions.
     */
    private PropertyValuesHolder scaleXIn;
    private PropertyValuesHolder scaleYIn;
    private PropertyValuesHolder alphaIn;
    private PropertyValuesHolder scaleXOut;
    private PropertyValuesHolder scaleYOut;
    private PropertyValuesHolder alphaOut;

    private void playEnterAnimation() {

        if (scaleXIn == null) {
            scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1.0f);
        }

        if (scaleYIn == null) {
            scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1.0f);
        }

        if (alphaIn == null) {
            alphaIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        }

        // The large icon shrinks from 1.4 to 1.0 and fades from 0 to 1 over 280 ms. The small icon
        // is hidden at once rather than when the animation ends.
        ObjectAnimator.ofPropertyValuesHolder(playIcon, scaleXIn, scaleYIn, alphaIn).setDuration(280).start();

        playSmallIcon.setVisibility(INVISIBLE);
    }

    private void playExitAnimation() {

        if (scaleXOut == null) {
            scaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f);
        }

        if (scaleYOut == null) {
            scaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f);
        }

        if (alphaOut == null) {
            alphaOut = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        }

        // The large icon grows from 1.0 to 1.4 and fades to 0, so it ends transparent while still
        // VISIBLE. The small icon reappears immediately.
        ObjectAnimator.ofPropertyValuesHolder(playIcon, scaleXOut, scaleYOut, alphaOut).setDuration(280).start();

        playSmallIcon.setVisibility(VISIBLE);
    }

}
