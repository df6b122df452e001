/*
 * Reacts when a cinema row gains selection by loading that cinema's movies into the cover-flow
 * pager and moving the row highlight onto it. Each listener is bound to one row through index and
 * view. The activity's focusedIndex records which row owns the highlight and the movie list, so
 * only a change of row rebuilds the pager.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;
import com.tv.wellavex.ui.video.detail.adapter.MovieDetailPagerAdapter;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

class MovieSelectListener implements CinemaItemView.ItemSelectListener {

    final NearbyCinemaActivity activity;
    final int index;
    final CinemaItemView view;

    MovieSelectListener(NearbyCinemaActivity activity, int index, CinemaItemView view) {
        this.activity = activity;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onItemSelected(NearbyCinemaData.ResultEntity item) {
        try {
            // Selecting the row that is already focused does nothing, so the pager is not rebuilt.
            if (activity.focusedIndex == index) {
                return;
            }
            // A focusedIndex of -1 means no row has been focused yet; the size check skips an
            // index that no longer exists after the row list shrank.
            if (activity.focusedIndex != -1 && activity.cinemaItemViews.size() > activity.focusedIndex) {
                ImageBackgroundUtils.setBackgroundRes(activity.cinemaItemViews.get(activity.focusedIndex), R.drawable.news_cinema_bg);
            }
            activity.focusedIndex = index;
            activity.movies = item.getMovies();
            // Starts in the middle of the list by integer division, for example 5 movies give
            // index 2 and 4 movies also give 2.
            activity.selectedIndex = activity.movies.size() / 2;
            MovieDetailPagerAdapter movieDetailPagerAdapter = new MovieDetailPagerAdapter(activity, activity.movies, activity.prevuesPageIds, activity.prevuesNames);
            activity.coverFlowPager.setAdapter(movieDetailPagerAdapter);
            // A limit equal to the movie count keeps every page attached, which lets
            // findViewWithTag (the page's position) reach any page, as the key handling expects.
            activity.coverFlowPager.setOffscreenPageLimit(activity.movies.size());
            activity.coverFlowPager.setCurrentItem(activity.findSelectedMovieIndex());
            int selectedMovieIndex = activity.coverFlowPager.getCurrentItem();
            View focusedView = activity.coverFlowPager.findViewWithTag(selectedMovieIndex);
            // If the current page is not attached yet, styling stops here and the row highlight
            // and buy button are left unchanged.
            if (focusedView == null) {
                return;
            }
            focusedView.findViewById(R.id.rl_score).setVisibility(View.VISIBLE);
            focusedView.findViewById(R.id.img_mask).setVisibility(View.INVISIBLE);
            ImageBackgroundUtils.setBackgroundRes(view, R.drawable.news_cinema_bg_focus);
            activity.updateBuyButton(selectedMovieIndex);
            View focusedTitleView = focusedView.findViewById(R.id.tv_video_title);
            TextView focusedTitle = null;
            if (focusedTitleView instanceof TextView) {
                focusedTitle = (TextView) focusedTitleView;
            }
            if (focusedTitle != null) {
                focusedTitleView.setBackgroundColor(Color.parseColor("#2d2e33"));
                focusedTitle.setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception ignored) {
        }
    }
}
