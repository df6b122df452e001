/*
 * Shows a movie's director, cast and synopsis, and on the enter action opens a dialog with all
 * three in full. bindComb stores the intro object that onEnter later reads, so it has to run
 * before onEnter.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieIntroComb;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.video.detail.dialog.StoryDialog;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 影院详情页底部详细简介
 */

public class CinemaDetailHeatMovieDescribeItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {


    private TextView directorText;
    private TextView roleText;
    private TextView synopsisText;

    public CinemaDetailHeatMovieDescribeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cinema_intro_item, this);

        directorText = findViewById(R.id.view_cinema_intro_director_tv);
        roleText = findViewById(R.id.view_cinema_intro_role_tv);
        synopsisText = findViewById(R.id.view_cinema_intro_synopsis_tv);

        setFocusCallback(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean onEnter() {
        // Unlike the synopsis view, the dialog text keeps the description's whitespace.
        String text = "导演: " + introComb.getDirector() + "\n" +
                "演员: " + introComb.getActor() + "\n" +
                "简介: " + introComb.getDesc();

        StatisticsReporter.getInstance().reportEvent("click_detail_moreinfo");

        StoryDialog storyDialog = new StoryDialog(getContext(), text);
        // The cast requires this view's context to be an Activity, which the dialog blurs before
        // showing.
        storyDialog.startBlur((Activity) getContext());
        storyDialog.show();

        return true;
    }

    @Override
    public void onFocusLost() {

    }

    private CinemaMovieIntroComb introComb;

    public void bindComb(CinemaMovieDetailComb comb) {
        // A null comb or null intro returns before the views are touched, so earlier text stays in
        // place.
        if (comb == null)
            return;

        introComb = comb.getIntroComb();
        if (introComb == null)
            return;

        directorText.setText(introComb.getDirector());
        roleText.setText(introComb.getActor());
        // The regex removes every whitespace character, so 'a b\nc' is shown as 'abc'.
        synopsisText.setText(introComb.getDesc().replaceAll("\\s*", ""));
    }
}
