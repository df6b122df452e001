/*
 * Focusable card used for each entry of the multi-item top row, and reused by its RecyclerView.
 * bind stores the twoPic flag and the movie, then loads the pictures. The FocusCallback methods
 * draw a gold double stroke or a transparent one on focusImage and scale the card and the second
 * image. Enter sends a statistics report and then opens the detail screen for the movie id.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HotShowingTopTwoView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView coverImg;
    private ImageView twoImg;
    private View contentView;
    private View focusImage;
    private boolean twoPic;
    private HotShowingMovieEntity movie;


    public HotShowingTopTwoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The inflated content view is kept, because the two images are looked up in it and the
        // scaling is applied to it.
        contentView = inflateLayout(R.layout.item_top_hot_movie_two_view);
        setClipChildren(false);
        setClipToPadding(false);
        coverImg = contentView.findViewById(R.id.item_top_hot_movie_two_view_show_img);
        twoImg = contentView.findViewById(R.id.item_top_hot_movie_two_view_two_img);
        // Looked up from this view rather than from contentView, so the id is searched across the
        // whole hierarchy.
        focusImage = findViewById(R.id.iv_focus);
        ScreenAdapter.scaleViewTree(contentView);
        setFocusCallback(this);
    }

    public void bind(HotShowingTopVM vm) {
        twoPic = vm.isTwoPic();
        movie = vm.getModel();
        loadPic();
    }


    /**
     * With twoPic, the cover shows pic3 and twoImg shows pic2. Otherwise the cover shows pic and
     * twoImg is cleared.
     */
    private void loadPic() {
        String pic = movie.getPic();
        if (twoPic) {
            pic = movie.getPic3();
            ImageLoader.loadDefault(movie.getPic2(), twoImg);
        } else {
            // Needed because holders are recycled: without it, a card rebound to a single-picture
            // movie would still show the earlier movie's pic2.
            twoImg.setImageDrawable(null);
        }
        ImageLoader.loadWithPlaceholder(pic, coverImg, R.drawable.pic_top_hot_movie_two_item_default);
    }

    @Override
    public void initListeners() {
        // The same drawable factory is used in onFocusLost with a transparent color, so the frame
        // is hidden by repainting it rather than by removing the background.
        Drawable drawable = DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C"));
        ImageBackgroundUtils.setBackground(focusImage, drawable);
        FocusAnimator.animateScale(this, 1.05f);
        // The second image scales by the same 1.05 factor and moves up by 12, and onFocusLost
        // reverses this with the same values.
        FocusAnimator.animateScaleWithOffset(twoImg, 1.05f, 0, -12);
    }

    @Override
    public void onFocusLost() {
        Drawable drawable = DrawableUtils.createDoubleStroke(getContext(), Color.TRANSPARENT);
        ImageBackgroundUtils.setBackground(focusImage, drawable);
        FocusAnimator.resetScale(this, 1.05f);
        FocusAnimator.resetScaleWithOffset(twoImg, 1.05f, 0, -12);
    }


    /**
     * Depends on bind having set movie, because both calls dereference it.
     */
    @Override
    public boolean onEnter() {
        //给后台发一个请求
        StatisticsApi.reportNavClick(String.valueOf(1000), null, movie.getIxid(), this);
        CinemaDetailActivity.start(getContext(), movie.getId());
        return true;
    }
}
