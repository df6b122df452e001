/*
 * Focusable movie card for the extra-movies row. setExtraVm stores the view model and loads the
 * cover and the title. The FocusCallback pair scales the card and shows or clears a stroke
 * background and the title's focus state. Enter opens the cinema detail screen and reports the
 * click.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HotShowingMoreMovieView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private ImageView coverImg;
    private VideoItemTitleView titleView;
    private View focusBg;
    private HotShowingExtraVM extraVm;

    public HotShowingMoreMovieView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflateLayout(R.layout.item_more_movie_view);
        ScreenAdapter.scaleViewTree(view);
        coverImg = findViewById(R.id.item_more_movie_view_cover_img);
        focusBg = findViewById(R.id.rl_bg);
        titleView = findViewById(R.id.item_more_movie_view_title_view);
        // The title height is given in design units, like the other sizes that go through
        // ScreenAdapter.
        titleView.setTitleHeight(64);
        setFocusCallback(this);
    }

    /**
     * This must be called before the card can handle enter, because onEnter reads extraVm without
     * a null check.
     */
    public void setExtraVm(HotShowingExtraVM extraVm) {
        this.extraVm = extraVm;
        bindData();
    }

    private void bindData() {
        // The placeholder drawable is shown until the remote picture loads, or if it fails to
        // load.
        ImageLoader.loadWithPlaceholder(extraVm.getModel().getPic(), coverImg, R.drawable.pic_more_movie_item_default);
        titleView.setTitle(extraVm.getModel().getTitle());
    }

    @Override
    public void initListeners() {
        // Mirrors onFocusLost by using the same 1.08 scale factor, so that a reset returns the
        // card to its original size.
        FocusAnimator.animateScale(this, 1.08f);
        ImageBackgroundUtils.setBackground(focusBg, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.resetScale(this, 1.08f);
        ImageBackgroundUtils.setBackground(focusBg, null);
        titleView.hideFocus();
    }

    @Override
    public boolean onEnter() {
        // Navigates by the model id, then sends the statistics report with the model's ixid.
        CinemaDetailActivity.start(getContext(), extraVm.getModel().getId());
        StatisticsApi.reportNavClick(String.valueOf(1000), null, extraVm.getModel().getIxid(), this);
        return true;
    }
}
