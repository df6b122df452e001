/*
 * Dialog that shows one row of options for each non-empty filter list in VideosListData: sort,
 * zone, type, area and year, in that order. bindData builds FilterItem rows once and hands them to
 * an inner adapter of FilterTeamView rows. dismiss then reads each row's selectedIndex back into
 * the matching list to get the chosen string. The getters return those strings, which stay ""
 * until a dismiss finds a valid index, so they must be read after dismissal.
 */
package com.tv.wellavex.ui.video.classify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.video.classify.widget.FilterTeamView;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视列表类型筛选对话框
 */

public class FilterDialog extends BaseDialog {

    public FilterDialog(@NonNull Context context) {
        super(context);
        // Blur is turned off and the shadow is kept for this dialog.
        setBlurEnabled(false).setShadowEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before initView, which looks up the grid inside it.
        addLayout(R.layout.dialog_video_filter);
        // the base layout's shadow covers the screen, and the rows (the years' above all) need its width
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private VerticalGridView gridView;

    private FilterItemAdapter adapter;

    private void initView() {
        gridView = findViewById(R.id.dialog_video_filter_content);
        adapter = new FilterItemAdapter();
        gridView.setAdapter(adapter);

    }

    /**
     * Null data is ignored. Once any row exists, later calls also return early, so the first data
     * set with at least one non-empty list fixes the rows.
     */
    public void bindData(VideosListData data) {
        if (data == null) return;
        // Filters are built only once
        if (!CollectionUtils.isEmpty(filters)) return;
        videosData = data;
        orderList = data.getOrderlist();
        // An empty or missing list adds no row, and its FilterItem field stays null, which dismiss
        // checks.
        if (!CollectionUtils.isEmpty(orderList))
            filters.add(sortFilter = new FilterItem("排序", orderList, sortIndex));
        zoneList = data.getZqlist();
        if (!CollectionUtils.isEmpty(zoneList))
            filters.add(zoneFilter = new FilterItem("专区", zoneList, zoneIndex));
        catList = data.getCatlist();
        if (!CollectionUtils.isEmpty(catList))
            filters.add(typeFilter = new FilterItem("类型", catList, typeIndex));
        areaList = data.getArealist();
        if (!CollectionUtils.isEmpty(areaList))
            filters.add(areaFilter = new FilterItem("地区", areaList, areaIndex));
        yearList = data.getYearlist();
        if (!CollectionUtils.isEmpty(yearList))
            filters.add(yearFilter = new FilterItem("年代", yearList, yearIndex));
        // Each row is given 105 scaled units of height. Five rows give 525, and two rows give 210.
        ScreenAdapter.setScaledSize(gridView, ViewGroup.LayoutParams.MATCH_PARENT, filters.size() * 105);
        // The adapter holds this same list, so the rows it shows are the objects dismiss reads
        // back.
        adapter.setItems(filters);
        adapter.notifyDataSetChanged();
    }

    /**
     * These fields point to the same objects held in filters and stay null for any filter that had
     * no options.
     */
    FilterItem sortFilter, typeFilter, areaFilter, yearFilter, zoneFilter;

    /**
     * Each index is the initial selection when its row is built and is updated in dismiss. All
     * start at 0.
     */
    private int sortIndex, typeIndex, areaIndex, yearIndex, zoneIndex;

    private List<FilterItem> filters = new ArrayList<>(5);

    private List<String> orderList, catList, zoneList, areaList, yearList;

    /**
     * These fields stay "" until dismiss finds an index inside the matching list.
     */
    private String selectedCat = "", selectedArea = "", selectedYear = "";

    private String selectedOrder = "";

    private String selectedZone = "";

    private VideosListData videosData;

    /**
     * Each present row copies its selectedIndex into the stored index and resolves it to an
     * option. For example, index 2 on a list of 5 picks the third entry. An index at or past the
     * list size leaves the previous string unchanged.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (sortFilter != null) {
            sortIndex = sortFilter.selectedIndex;
            if (!CollectionUtils.isEmpty(orderList) && orderList.size() > sortIndex) {
                selectedOrder = orderList.get(sortIndex);
            }
        }
        if (zoneFilter != null) {
            zoneIndex = zoneFilter.selectedIndex;
            if (!CollectionUtils.isEmpty(zoneList) && zoneList.size() > zoneIndex) {
                selectedZone = zoneList.get(zoneIndex);
            }
        }
        if (typeFilter != null) {
            typeIndex = typeFilter.selectedIndex;
            if (!CollectionUtils.isEmpty(catList) && catList.size() > typeIndex) {
                selectedCat = catList.get(typeIndex);
            }
        }
        if (areaFilter != null) {
            areaIndex = areaFilter.selectedIndex;
            if (!CollectionUtils.isEmpty(areaList) && areaList.size() > areaIndex) {
                selectedArea = areaList.get(areaIndex);
            }
        }
        if (yearFilter != null) {
            yearIndex = yearFilter.selectedIndex;
            if (!CollectionUtils.isEmpty(yearList) && yearList.size() > yearIndex) {
                selectedYear = yearList.get(yearIndex);
            }
        }
    }

    /**
     * This returns the chosen type from the category list.
     */
    public String getSelectedStatus() {
        return selectedCat;
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public String getSelectedOrder() {
        return selectedOrder;
    }

    public String getSelectedZone() {
        return selectedZone;
    }

    /**
     * One filter row. dismiss reads selectedIndex from this same object, so whatever changes it
     * while the dialog is open is what gets saved.
     */
    public static class FilterItem {
        public String title;

        public List<String> options;

        public int selectedIndex;

        public FilterItem(String title, List<String> options, int selectedIndex) {
            this.title = title;
            this.options = options;
            this.selectedIndex = selectedIndex;
        }
    }

    /**
     * Shows one FilterTeamView per FilterItem. setItems shares the caller's list and does not
     * notify.
     */
    public class FilterItemAdapter extends RecyclerView.Adapter {

        public List<FilterItem> items = new ArrayList<>();

        public void setItems(List<FilterItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FilterTeamView view = new FilterTeamView(parent.getContext());
            return new FilterItemViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row view receives its FilterItem object itself.
            FilterItem item = items.get(position);
            ((FilterTeamView) holder.itemView).bindData(item);
        }

        @Override
        public int getItemCount() {
            // A null list reports no rows.
            return items == null ? 0 : items.size();
        }

        public class FilterItemViewHolder extends RecyclerView.ViewHolder {

            public FilterTeamView view;

            public FilterItemViewHolder(FilterTeamView view) {
                super(view);
                this.view = view;
            }
        }
    }
}
