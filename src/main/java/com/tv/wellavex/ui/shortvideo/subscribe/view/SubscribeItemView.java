/*
 * A grid cell for one subscribed entity: it shows the entity's picture and title. Focus changes
 * animate the cell, swap the drawable in focusView and switch the title's focus display. Enter
 * opens SeriesActivity with the entity's id and sid. setEntity must run before the cell is shown
 * or Enter is pressed, since updateContent and onEnter both read the entity.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SubscribeItemView extends BaseKeyLayout
        implements BaseKeyLayout.FocusCallback{

    private ShortVideoSubscribeEntity entity;

    private ImageView imageView;
    private VideoItemTitleView titleView;
    private ImageView focusView;

    public SubscribeItemView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        // Scales the whole inflated tree, so every child found below already has scaled sizes.
        View view = inflateLayout(R.layout.adapter_short_video_info);
        ScreenAdapter.scaleViewTree(view);
        imageView = findViewById(R.id.adapter_short_video_info_iv_img);
        titleView = findViewById(R.id.adapter_short_video_info_tv_title);
        focusView = findViewById(R.id.adapter_short_video_info_iv_focus);
        titleView.setTitleHeight(62);
        // Renders the focus title view into a hardware layer.
        titleView.getFocusTitleView().setLayerType(View.LAYER_TYPE_HARDWARE,null);
        setFocusCallback(this);
    }

    /**
     * Repaints at once, so rebinding a recycled cell replaces its picture and title.
     */
    public void setEntity(ShortVideoSubscribeEntity entity){
        this.entity = entity;
        updateContent();
    }

    private void updateContent(){
        ImageLoader.loadFitXY(entity.getPic(), imageView, R.drawable.normal_heng_argb);
        titleView.setTitle(entity.getTitle());
    }

    /**
     * Gives the focused look: focus-in animation, the focus drawable in focusView and the title's
     * focus display. onFocusLost reverses each of these.
     */
    @Override
    public void initListeners() {
        FocusAnimator.animateFocusIn(this);
        focusView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.video_topic_focus_pic));
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.animateFocusOut(this);
        focusView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.video_topic_bottom_pic));
        titleView.hideFocus();
    }

    /**
     * Always consumes Enter after starting the series screen with this entity's id and sid.
     */
    @Override
    public boolean onEnter() {
        SeriesActivity.launch(getContext(), entity.getId(), entity.getSid());
        return true;
    }
}
