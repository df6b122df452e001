/*
 * Builds one cover-flow page per movie for a ViewPager: poster, mask, focus frame, score badge and
 * marquee title, each sized through ScreenAdapter. yugaoNames and videoIds are used as parallel
 * lists. A movie whose name is in yugaoNames gets a yugao badge, a hover play icon and a click
 * listener that opens the video id at the same index in videoIds. Each instantiateItem inflates a
 * fresh page. The fields are package-visible and YugaoClickListener reads them at click time, so
 * changing the lists changes what later clicks open.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class MovieDetailPagerAdapter extends PagerAdapter {

    Context context;
    List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    List<String> yugaoNames;
    List<String> videoIds;


    public MovieDetailPagerAdapter(Context context, List<NearbyCinemaData.ResultEntity.MoviesEntity> movies, List<String> yugaoNames, List<String> videoIds) {

        this.context = context;
        this.movies = movies;
        this.yugaoNames = yugaoNames;
        this.videoIds = videoIds;

    }

    @Override
    public int getCount() {
        // movies must be non-null; an empty list gives no pages.
        return movies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_cover_flow, container, false);
        // The nested checks mean the yugao setup runs only when yugaoNames is non-null, non-empty
        // and contains this movie's exact name; other pages get no click listener here.
        if (yugaoNames != null) {
            if (!yugaoNames.isEmpty()) {
                if (yugaoNames.contains(movies.get(position).getMovie_name())) {
                    ImageView imgYugao = view.findViewById(R.id.img_yugao);
                    imgYugao.setVisibility(View.VISIBLE);
                    ScreenAdapter.setScaledSize(imgYugao, 78, 78);
                    ImageView imgPlay = view.findViewById(R.id.img_play);
                    ScreenAdapter.setScaledLayout(imgPlay, 172, 180, 0, 184, 0, 0);
                    imgPlay.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.icon_play_hover));
                    // The listener stores the position, not the name, and looks the name up again
                    // from movies when clicked.
                    view.setOnClickListener(new YugaoClickListener(this, position));
                }
            }
        }

        ImageView img_poster = view.findViewById(R.id.img_poster);
        ScreenAdapter.setScaledSize(img_poster, 404, 536);

        ImageLoader2.getInstance().loadImage(movies.get(position).getMovie_picture(), img_poster, R.drawable.img_near_video_default);

        ImageView img_mask = view.findViewById(R.id.img_mask);
        ScreenAdapter.setScaledSize(img_mask, 404, 536);

        ImageView img_focus = view.findViewById(R.id.img_focus);
        ScreenAdapter.setScaledSize(img_focus, 453, 584);

        RelativeLayout rl_score = view.findViewById(R.id.rl_score);
        ScreenAdapter.setScaledLayout(rl_score, 80, 60, 0, 24, 25, 0);

        TextView tv_score = view.findViewById(R.id.txt_score);
        ScreenAdapter.setScaledTextSize(tv_score, 32.0F);
        ScreenAdapter.setScaledMargins(tv_score, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 8, 9);

        // The unit text is taken as the second child of rl_score rather than by id, so reordering
        // that layout's children changes which view gets this style.
        TextView score_unit = (TextView) rl_score.getChildAt(1);
        ScreenAdapter.setScaledTextSize(score_unit, 22.0F);
        ScreenAdapter.setScaledMargins(score_unit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 17);

        String score = movies.get(position).getMovie_score();
        tv_score.setText(score);
        // TextUtils.isEmpty treats null and an empty score alike, so both give resource 0 instead
        // of bg_score, while a score such as 8.5 gets the badge background.
        ImageBackgroundUtils.setBackgroundRes(rl_score, TextUtils.isEmpty(score) ? 0 : R.drawable.bg_score);

        MarqueeTextView tv_title = view.findViewById(R.id.tv_video_title);
        // Each page gets its own listener bound to its own title, so scrolling follows focus page
        // by page.
        tv_title.setOnChildFocusListener(new TitleFocusListener(this, tv_title));

        tv_title.setText(movies.get(position).getMovie_name());
        ScreenAdapter.setScaledTextSize(tv_title, 30.0F);

        tv_title.setGravity(Gravity.CENTER);
        ScreenAdapter.setScaledLayout(tv_title, 405, 62, 23, 0, 0, 24);

        // The page key is the view itself. isViewFromObject compares by identity, and destroyItem
        // removes that same view. The tag is the position: the pager adds pages in the order it
        // creates them (the current page first), so the cinema screen finds a page by its tag.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
