/*
 * Thin focusable ad strip, built the same way as the banner tile but with a 100-unit picture
 * height and a 5% focus scale. setupView creates a centered picture with a default background.
 * bindAd loads the ad image after dropping any text from the first "!" onward. Enter reports the
 * nav click. When an ad tag has been set, it also reports an extra event, and then it jumps to the
 * ad's target.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.text.TextUtils;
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
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class HomeAdSquareView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    /**
     * The picture size in scaled units. The outer view adds 8 in each dimension, giving a 4-unit
     * border around the centered picture.
     */
    private int width = 1764;
    private int height = 100;

    private ImageView picView;
    private HomeItemEntity adEntity;
    private String reportType;
    private String reportSubType;
    private String adTag;

    public HomeAdSquareView(Context context) {
        this(context, null);
    }

    public HomeAdSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public void setupView() {
        ScreenAdapter.setScaledSize(this, width + 8, height + 8);
        setGravity(Gravity.CENTER);

        picView = new ImageView(getContext());
        RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(ScreenAdapter.toPxWidth(width), ScreenAdapter.toPxHeight(height));
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageBackgroundUtils.setBackgroundRes(picView, R.drawable.icon_ad_rectangle_pic_default);
        addView(picView, picParams);
        setFocusCallback(this);
    }

    /**
     * A null entity is ignored and the previous ad is kept. Only when picView exists is the
     * picture loaded, with the default drawable as fallback.
     */
    public void bindAd(HomeItemEntity adEntity) {
        if (adEntity != null) {
            this.adEntity = adEntity;
            if (picView != null) {
                String pic = adEntity.getPic();
                // For example, "b.png!s" becomes "b.png". A URL without "!" is passed through
                // unchanged.
                if (pic.contains("!")) {
                    pic = pic.substring(0, pic.indexOf("!"));
                    XLog.info("HomeAdRectanglePicItemView--->",  pic);
                }
                ImageLoader.loadFitXY(pic, picView, R.drawable.icon_ad_rectangle_pic_default);
            }
        }
    }

    @Override
    public boolean onEnter() {
        if(adEntity != null) {
            StatisticsApi.reportNavClick(reportType, reportSubType, adEntity.getIxId(), this);
            // The extra event is sent only when setAdTag has been given a non-empty string. With
            // null or "" the event is skipped.
            if(!TextUtils.isEmpty(adTag)){
                StatisticsReporter.getInstance().reportEvent("click_deatil_AD");
            }
            JumpHelper.getInstance().jumpToHomeItem(adEntity, getContext());
        }
        // Enter counts as handled even when nothing is bound.
        return true;
    }

    @Override
    public void initListeners() {
        // Focus gain scales the view to 1.05, and onFocusLost reverses it with the same factor.
        FocusAnimator.scaleIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.05f);
    }

    @Override
    public boolean onLeft() {
         ViewFocusHelper.moveToPrevious(this);
         // The left key is always consumed, whatever the helper result.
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

    /**
     * The tag value is used only as an on/off switch for the extra click event.
     */
    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }
}
