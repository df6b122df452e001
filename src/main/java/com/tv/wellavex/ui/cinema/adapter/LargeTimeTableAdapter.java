/*
 * Binds one showtime entry to a grid cell in the larger timetable layout, setting the date and
 * time text and sizing the cell and both labels through scaled dimensions on every bind.
 */
package com.tv.wellavex.ui.cinema.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.adapter.BaseListAdapter;
import com.tv.wellavex.ui.adapter.ViewHolder;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.layout.ScaleFacade;

import java.util.List;

public class LargeTimeTableAdapter extends BaseListAdapter<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> {

    public LargeTimeTableAdapter(Context context, int res, List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> data) {
        super(context, res, data);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, int position) {
        // getItem supplies the entry for this position; a null entry would fail at the first
        // getter call below.
        NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity timeTableEntity = getItem(position);
        RelativeLayout mainLayout = (RelativeLayout) holder.findView(R.id.item_main);
        // The cell height is fixed at 117 before scaling; the date and time labels get 25 and 65
        // in the same argument position, which keeps them in separate rows.
        ScaleFacade.setScaledLayout(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, 117, 0, 0, 0, 0);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        ScaleFacade.setScaledLayout(tvDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 25, 0, 0);
        ScaleFacade.setScaledTextSize(tvDate, 30);
        tvDate.setText(timeTableEntity.getDate());
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        // The time is set at 26 scaled units against 30 for the date, so the date reads larger.
        ScaleFacade.setScaledTextSize(tvTime, 26);
        ScaleFacade.setScaledLayout(tvTime, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 65, 0, 0);
        tvTime.setText(timeTableEntity.getTime());

    }
}
