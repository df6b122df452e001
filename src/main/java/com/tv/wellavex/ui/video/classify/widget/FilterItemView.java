/*
 * Shows one filter option as a text label inside a key-handling base layout, and registers itself
 * as that layout's callback. initListeners sets text size 30, the item background and the focus
 * color. onFocusLost drops back to size 26 with a flat background and recolours the text from the
 * stored selected flag. Enter reports the stored position to the listener.
 */
package com.tv.wellavex.ui.video.classify.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class FilterItemView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private TextView titleView;

    private int position;

    private boolean selected;

    private FilterSelectListener listener;

    public FilterItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflateLayout(R.layout.item_video_filter_team);
        ScreenAdapter.scaleViewTree(view);
        titleView = findViewById(R.id.item_video_filter_team_name_tv);
        setFocusCallback(this);
    }

    public void bindData(int position, String title) {
        this.position = position;
        // An empty title leaves the existing text in place.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setSelectedState(boolean isSelected) {
        // The flag is kept so that onFocusLost can restore the matching color after focus moves
        // away.
        this.selected = isSelected;
        titleView.setTextColor(AppResUtils.getColorRes(isSelected ? R.color.video_filter_txt_select_color : R.color.video_filter_txt_normal_color));
    }

    @Override
    public void initListeners() {
        ScreenAdapter.setScaledTextSize(titleView, 30.0f);
        titleView.setBackgroundResource(R.drawable.shape_video_filter_item_bg);
        titleView.setTextColor(AppResUtils.getColorRes(R.color.video_filter_txt_focus_color));
    }

    @Override
    public void onFocusLost() {
        ScreenAdapter.setScaledTextSize(titleView, 26.0f);
        titleView.setBackgroundColor(AppResUtils.getColorRes(R.color.translucent));
        titleView.setTextColor(AppResUtils.getColorRes(selected ? R.color.video_filter_txt_select_color : R.color.video_filter_txt_normal_color));
    }

    @Override
    public boolean onEnter() {
        if (listener != null) {
            listener.onFilterSelected(position);
        }
        // Returns true even when no listener is set.
        return true;
    }

    public void setFocusCallback(FilterSelectListener focusCallback) {
        // Replaces any earlier listener; FilterTeamAdapter sets it once on each view it creates.
        this.listener = focusCallback;
    }

    public interface FilterSelectListener {
        void onFilterSelected(int position);
    }

}
