/*
 * Banner-shaped focusable ad tile for the home screen. setupView builds a centered picture with a
 * default background. bindAd loads the ad image after dropping any text from the first "!" onward.
 * Gaining or losing focus scales the tile up or down by 3%. Enter reports a click and then jumps
 * to the ad's target. Report type and subtype must be set before Enter for the report to carry
 * them.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HomeAdRectangleView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    /**
     * The picture size in scaled units. The view itself is 8 larger in each dimension, which
     * leaves a 4-unit border around the centered picture, for example (1772 - 1764) / 2 = 4.
     */
    private int width = 1764;
    private int height = 366;

    private ImageView picView;
    private HomeItemEntity adEntity;
    private String reportType;
    private String reportSubType;

    public HomeAdRectangleView(Context context) {
        this(context, null);
    }

    public HomeAdRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public void setupView() {
        ScreenAdapter.setScaledSize(this, width + 8, height + 8);
        setGravity(Gravity.CENTER);

        picView = new ImageView(getContext());
        RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(ScreenAdapter.toPxWidth(width), ScreenAdapter.toPxHeight(height));
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The default drawable shows until bindAd loads a real image.
        ImageBackgroundUtils.setBackgroundRes(picView, R.drawable.icon_main_ad_big_pic_default);
        addView(picView, picParams);
        // Key and focus events from the base layout are routed back to this view.
        setFocusCallback(this);
    }

    /**
     * A null entity is ignored, and the previously bound ad stays in place.
     */
    public void bindAd(HomeItemEntity adEntity) {
        if (adEntity != null) {
            this.adEntity = adEntity;
            if (picView != null) {
                String pic = adEntity.getPic();
                // Everything from the first "!" onward is cut off. For example, "a.jpg!big"
                // becomes "a.jpg", and a URL without "!" is used unchanged.
                if (pic.contains("!")) {
                    pic = pic.substring(0, pic.indexOf("!"));
                    XLog.info("HomeAdRectanglePicItemView--->",  pic);
                }
                ImageLoader.loadFitXY(pic, picView, R.drawable.icon_main_ad_big_pic_default);
            }
        }
    }

    @Override
    public boolean onEnter() {
        if(adEntity != null) {
            // The click is reported before the jump, with the entity's IxId and the type and
            // subtype set by the row.
            StatisticsApi.reportNavClick(reportType, reportSubType, adEntity.getIxId(), this);
            JumpHelper.getInstance().jumpToHomeItem(adEntity, getContext());
        }
        // Enter is always reported as handled, even when no ad is bound.
        return true;
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleIn(this, 1.03f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.03f);
    }

    @Override
    public boolean onLeft() {
         ViewFocusHelper.moveToPrevious(this);
         // True is returned whatever the helper does, so the left key is always consumed here.
         return true;
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this,1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this,1);
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportSubType(String reportSubType) {
        this.reportSubType = reportSubType;
    }
}
