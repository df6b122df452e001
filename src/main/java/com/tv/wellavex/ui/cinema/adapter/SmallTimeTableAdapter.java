/*
 * Binds one showtime entry to a cell in a compact timetable layout, following the larger adapter
 * but with a cell height of 89, label values of 14 and 50, and both texts at 26 scaled units.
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

public class SmallTimeTableAdapter extends BaseListAdapter<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> {

    public SmallTimeTableAdapter(Context context, int res, List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> data) {
        super(context, res, data);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, int position) {
        NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity timeTableEntity = getItem(position);
        RelativeLayout mainLayout = (RelativeLayout) holder.findView(R.id.item_main);
        // The height is 89 before scaling; the date gets 14 and the time 50 in the same argument
        // position, placing the time below the date in the same order as the larger cell.
        ScaleFacade.setScaledLayout(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, 89, 0, 0, 0, 0);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        ScaleFacade.setScaledLayout(tvDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 14, 0, 0);
        // Date and time share size 26 here, unlike the larger layout.
        ScaleFacade.setScaledTextSize(tvDate, 26);
        tvDate.setText(timeTableEntity.getDate());
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        ScaleFacade.setScaledTextSize(tvTime, 26);
        ScaleFacade.setScaledLayout(tvTime, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 50, 0, 0);
        tvTime.setText(timeTableEntity.getTime());
    }
}
