/*
 * Shows one filter group: a title and a horizontal list of FilterItemView options, one of which is
 * marked as selected. bindData copies the group's title and selected index and builds a new
 * adapter that reports back to this view. When an option reports Enter, its index is stored here
 * and also written back into the group object, and then every row is bound again so the mark
 * moves.
 */
package com.tv.wellavex.ui.video.classify.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.classify.dialog.FilterDialog;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterTeamView extends BaseKeyLayout implements FilterItemView.FilterSelectListener {

    private TextView titleView;
    private DalsariaHorizontalRecyclerView recyclerView;
    private int selectedIndex;
    private FilterTeamAdapter adapter;
    private FilterDialog.FilterItem data;

    public FilterTeamView(Context context) {
        super(context);
        initListeners();
    }

    private void initListeners() {
        View view = inflateLayout(R.layout.view_video_filter_team);
        ScreenAdapter.scaleViewTree(view);
        // The container itself is not focusable, so focus goes to the option rows.
        setFocusable(false);
        titleView = findViewById(R.id.view_video_filter_team_title);
        recyclerView = findViewById(R.id.view_video_filter_team_rcl);
    }

    public void bindData(FilterDialog.FilterItem data) {
        this.data = data;
        titleView.setText(data.title);
        // The group object is kept and later changed in place, so any code that holds it sees the
        // new selectedIndex.
        selectedIndex = data.selectedIndex;
        // A new adapter is built on every bind, and its listener and titles are set before it is
        // attached.
        adapter = new FilterTeamAdapter();
        adapter.setListener(this);
        adapter.setTitles(data.options);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFilterSelected(int position) {
        selectedIndex = position;
        data.selectedIndex = selectedIndex;
        // notifyDataSetChanged binds every row again, which clears the old mark and sets the new
        // one; selecting 2 after 0 repaints both rows.
        adapter.notifyDataSetChanged();
    }

    public class FilterTeamAdapter extends RecyclerView.Adapter {

        public List<String> titles = new ArrayList<>();

        private FilterItemView.FilterSelectListener listener;

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        public void setListener(FilterItemView.FilterSelectListener itemFocusListener) {
            this.listener = itemFocusListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            FilterItemView filterItemView = new FilterItemView(viewGroup.getContext());
            // The listener is applied only when a view is created, so views made before
            // setListener keep no listener.
            if (listener != null) {
                filterItemView.setFocusCallback(listener);
            }
            return new FilterTeamViewHolder(filterItemView);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Each row gets its index and title, and its selection mark is read from the outer
         * selectedIndex, so only one option shows as selected.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((FilterItemView) viewHolder.itemView).bindData(i, titles.get(i));
            ((FilterItemView) viewHolder.itemView).setSelectedState(i == selectedIndex);
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }

        public class FilterTeamViewHolder extends RecyclerView.ViewHolder {
            View view;

            public FilterTeamViewHolder(View itemView) {
                super(itemView);
                view = itemView;
            }
        }
    }

}
