/*
 * Opens the detail screen for a movie page that has a yugao badge, after reporting a statistics
 * event, using the pay type "not_vip".
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.view.View;

import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.stats.StatisticsReporter;

class YugaoClickListener implements View.OnClickListener {
    final MovieDetailPagerAdapter adapter;
    final int position;

    YugaoClickListener(MovieDetailPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and ignored, for example when the name is no longer in
        // yugaoNames and indexOf returns -1. The event is reported before the lookup, so it is
        // still counted.
        try {
            StatisticsReporter.getInstance().reportEvent("click_localmovie_yugao");
            DetailActivity.startWithPayType(adapter.context, adapter.videoIds.get(adapter.yugaoNames.indexOf(adapter.movies.get(position).getMovie_name())), "not_vip");
        } catch (Exception ignored) {
        }
    }
}
