/*
 * Shows a movie's showtimes in a grid dialog with up and down arrow indicators. onCreate scales
 * the inflated layout and wires the grid's key and selection listeners, which read gridView, ivUp
 * and ivDown directly. showTimeTable then shows the dialog and binds a list. Scrolling moves in
 * steps of 24 entries, the same threshold that decides whether the down arrow appears.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.adapter.LargeTimeTableAdapter;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.LayoutScaler;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

public class TimeTableDialog extends Dialog {

    private LargeTimeTableAdapter adapter;
    GridView gridView;
    private List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTables;
    ImageView ivUp;
    ImageView ivDown;


    public TimeTableDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_movie_time_table);
        RelativeLayout dialogRoot = (RelativeLayout) ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        LayoutScaler.scaleView(dialogRoot);
        initViews();
        super.onCreate(savedInstanceState);
    }

    public void showTimeTable(List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTables) {
        // show comes first so that onCreate has run and gridView exists before it is used below.
        super.show();
        // The adapter is rebuilt only for a different list instance; passing the same list again
        // keeps the existing adapter and arrow state even if its contents changed.
        if ((this.timeTables != null && this.timeTables != timeTables) || this.timeTables == null) {
            adapter = new LargeTimeTableAdapter(getContext(), R.layout.item_dialog_movie_time_table, timeTables);
            gridView.setAdapter(adapter);
            this.timeTables = timeTables;
            // More than 24 entries means a second screen, for example 25 entries show the down
            // arrow and 24 hide it.
            if (timeTables.size() > 24) {
                ivDown.setVisibility(View.VISIBLE);
            } else {
                ivDown.setVisibility(View.INVISIBLE);
            }
            ivUp.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        ivUp = findViewById(R.id.img_ic_up);
        ivDown = findViewById(R.id.img_ic_down);
        gridView = findViewById(R.id.gv_time_table);
        ImageBackgroundUtils.setBackgroundRes(gridView, R.drawable.news_popup_bg);
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(2));
        gridView.setFocusable(true);
        gridView.requestFocus();
        gridView.setOnKeyListener(new TimeTableKeyListener(this));
        gridView.setOnItemSelectedListener(new TimeTableSelectListener(this));
    }

}
