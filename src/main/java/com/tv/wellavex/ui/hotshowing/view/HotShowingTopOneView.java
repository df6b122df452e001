/*
 * Single wide top-movie card, used when the top row has exactly one entry. bind copies the twoPic
 * flag and the movie entity, then loads either one cover picture or a cover plus a second image.
 * The focus callbacks scale the card, swap the focus frame image and move the second image up.
 * Enter reports the click and opens the detail screen.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HotShowingTopOneView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private ImageView coverImg;
    private ImageView twoImg;
    private ImageView focusImg;
    /**
     * Chooses which picture fields loadPic reads, and whether twoImg receives an image.
     */
    private boolean twoPic;
    private HotShowingMovieEntity movie;

    public HotShowingTopOneView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        View view = inflateLayout(R.layout.item_top_hot_movie_one_view);
        setClipChildren(false);
        coverImg = view.findViewById(R.id.item_top_hot_movie_view_show_img);
        focusImg = view.findViewById(R.id.item_top_hot_movie_view_focus_img);
        twoImg = view.findViewById(R.id.item_top_hot_movie_view_two_img);
        // Scaling runs after the child lookups, over the whole inflated tree, so all three images
        // get scaled sizes.
        ScreenAdapter.scaleViewTree(view);
        setFocusCallback(this);
    }


    public void bind(HotShowingTopVM vm) {
        twoPic = vm.isTwoPic();
        movie = vm.getModel();
        loadPic();
    }

    /**
     * With twoPic set, the cover shows pic3 and twoImg shows pic2. Otherwise the cover shows pic
     * and twoImg is left unchanged.
     */
    private void loadPic() {
        String pic = movie.getPic();
        if (twoPic) {
            pic = movie.getPic3();
            ImageLoader.loadDefault(movie.getPic2(), twoImg);
        }
        ImageLoader.loadWithPlaceholder(pic, coverImg, R.drawable.pic_top_hot_movie_one_item_default);
    }

    @Override
    public void initListeners() {
        // The card scales by 1.039 while twoImg scales by 1.042 with a vertical offset of -12.
        // onFocusLost resets both with the same numbers.
        FocusAnimator.animateScale(this, 1.039f);
        ImageBackgroundUtils.setImageRes(focusImg, R.drawable.pic_hot_showing_top_one_focus);
        FocusAnimator.animateScaleWithOffset(twoImg, 1.042f, 0, -12);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.resetScale(this, 1.039f);
        ImageBackgroundUtils.setImageRes(focusImg, R.drawable.pic_hot_showing_top_one_normal);
        FocusAnimator.resetScaleWithOffset(twoImg, 1.042f, 0, -12);
    }


    /**
     * Reads movie, so bind must have run first.
     */
    @Override
    public boolean onEnter() {
        //给后台发一个请求
        StatisticsApi.reportNavClick(String.valueOf(1000), null, movie.getIxid(), this);
        CinemaDetailActivity.start(getContext(), movie.getId());
        return true;
    }
}
