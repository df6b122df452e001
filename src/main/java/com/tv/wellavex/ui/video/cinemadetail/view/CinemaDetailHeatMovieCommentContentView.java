/*
 * Shows one comment as a focusable row: the user name followed by a colon, the comment text, and
 * five star views selected up to the score. It registers itself as its own focus callback.
 * initListeners sets the content text to a colour at full alpha, and onFocusLost sets the same
 * colour at a lower alpha.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

/**
 * 影院详情页电影评论
 */

public class CinemaDetailHeatMovieCommentContentView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private View[] starViews;
    private TextView nameText;
    private TextView contentText;

    public CinemaDetailHeatMovieCommentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        starViews = new View[5];

        LayoutInflater.from(getContext()).inflate(R.layout.view_cinema_comment, this);

        nameText = findViewById(R.id.cinema_comment_name);
        contentText = findViewById(R.id.cinema_comment_content);
        starViews[0] = findViewById(R.id.cinema_comment_star_1);
        starViews[1] = findViewById(R.id.cinema_comment_star_2);
        starViews[2] = findViewById(R.id.cinema_comment_star_3);
        starViews[3] = findViewById(R.id.cinema_comment_star_4);
        starViews[4] = findViewById(R.id.cinema_comment_star_5);

        setFocusCallback(this);
        // Makes the row able to take focus.
        setFocusable(true);
    }

    public void bindEntity(CinemaMovieCommentEntity comment) {
        // A null comment returns at once, leaving the previous data on a recycled row.
        if (comment == null)
            return;

        // A full-width colon separates the name from the text.
        String user = comment.getUser_name() + "：";
        nameText.setText(user);
        contentText.setText(comment.getComment());
        for (int i = 0; i < starViews.length; i++) {
            // Example: a score of 3 selects stars 0 to 2. A score of 0 or less selects none, and 5
            // or more selects all.
            starViews[i].setSelected(i < comment.getScore());
        }
    }

    @Override
    public void initListeners() {
        contentText.setTextColor(Color.parseColor("#FFEEEEEE"));
    }

    @Override
    public void onFocusLost() {
        contentText.setTextColor(Color.parseColor("#66EEEEEE"));
    }
}
