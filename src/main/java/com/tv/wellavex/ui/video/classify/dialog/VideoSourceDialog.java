/*
 * Dialog for choosing which video sources are shown. requestData builds the views and asks
 * VideoSourcePresenter to load. showSources then puts a synthetic "all" entry at index 0 and
 * unselects sources whose app ids are stored in shared preferences. Tapping a source or the all
 * entry flips its tag between 1 (selected) and 0, changes selectedCount, and writes the unselected
 * ids back joined by '&'. dismiss is refused while selectedCount is 0. After a dismiss, and once
 * after loading, the selected apptypes are joined by commas and reported to the listener when they
 * differ from the last report.
 */
package com.tv.wellavex.ui.video.classify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.bean.VideoSouceData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.video.classify.adapter2.SourceAdapter;
import com.tv.wellavex.ui.video.classify.request.VideoSourcePresenter;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选片源dialog
 */

public class VideoSourceDialog extends Dialog implements DialogInterface.OnDismissListener, NoNetView.OnRetryListener,
        SourceAdapter.AllSourceListener, SourceAdapter.SourceSelectListener {

    private RelativeLayout noDataRoot;
    private ImageView noDataIcon;
    private VerticalGridView gridView;
    private TextView titleView;
    private TextView subTitleView;
    private SourceAdapter adapter;
    private VideoSourcePresenter presenter;
    private LoadingView loadingDialog;
    private NoNetView focusHelper;
    /**
     * This holds the last comma-joined apptypes built while a listener was set.
     */
    private String selectedIds;

    private OnSourceChangedListener listener;

    /**
     * The value last reported to the listener. It stops the same selection from being reported
     * twice.
     */
    private String lastSelectedIds = "";

    /**
     * The number of real sources with tag 1. It excludes the all entry, and dismiss checks it.
     */
    private int selectedCount = 0;

    /**
     * A synthetic row with apptype 0 at the head of sourceList. saveSelection leaves it out
     * because of that 0.
     */
    private ListVideoSouceData allSourceItem;

    /**
     * Registering itself as dismiss listener makes every real dismissal run saveSelection.
     */
    public VideoSourceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.presenter = new VideoSourcePresenter(this);
        setOnDismissListener(this);
    }

    private List<ListVideoSouceData> sourceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This recolours the first child of the window content.
        ViewGroup content = findViewById(android.R.id.content);
        content.getChildAt(0).setBackgroundColor(Color.parseColor("#FF2D2E33"));
    }

    /**
     * The order matters: initViews sets the content view and finds the grid before the grid and
     * adapter are set up, and listeners go last, once the adapter exists.
     */
    private void setupAll() {
        initViews();
        initGridLayout();
        initAdapter();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setAllSourceListener(this);
        adapter.setSourceListener(this);
        focusHelper.setRetryListener(this);
    }

    private void initAdapter() {
        adapter = new SourceAdapter();
        gridView.setAdapter(adapter);
    }

    private void initGridLayout() {
        // Six columns of 186 design units with 22-unit gaps. SizeConverter turns these into pixels
        // for the screen.
        gridView.setupGrid(getContext(), 6);
        gridView.setNumColumns(6);
        gridView.setColumnWidth(SizeConverter.toWidthPx(186));
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(22));
        if (AppResUtils.getFlag()) {
            gridView.setVerticalSpacing(SizeConverter.toHeightPx(50));
        } else {
            gridView.setVerticalSpacing(SizeConverter.toHeightPx(22));
        }
        // This sets a 150 key interval on the grid.
        gridView.setKeyInterval(150);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setContentView(R.layout.dialog_video_source);
        noDataRoot = findViewById(R.id.dialog_video_source_rl_no_data_root);
        noDataIcon = findViewById(R.id.dialog_video_source_iv_no_data_tip);
        gridView = findViewById(R.id.dialog_video_source_recycler_view);
        titleView = findViewById(R.id.dialog_video_source_tv_title);
        subTitleView = findViewById(R.id.dialog_video_source_tv_sub_title);
        loadingDialog = new LoadingView(getContext());
        focusHelper = new NoNetView(getContext());
        // This scales the title's parent and every view below it.
        ScreenAdapter.scaleViewTree((View) titleView.getParent());
    }


    public void hideLoading() {
        loadingDialog.hideFrom(noDataRoot);
    }

    /**
     * The loading view is sized with 200, 200 and 220, then shown inside the no-data area.
     */
    public void showLoading() {
        loadingDialog.setImageLayout(200, 200, 220);
        loadingDialog.showIn(noDataRoot);
    }

    /**
     * With every source unselected a toast is shown instead, so the dialog stays open and
     * onDismiss does not run.
     */
    @Override
    public void dismiss() {
        // At least one source must stay selected
        if (selectedCount == 0) {
            ToastUtils.showToastIfAllowed("至少选择一个播放源");
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        saveSelection();
    }

    /**
     * Collects sources with tag 1 and a nonzero apptype, joined by commas: selected apptypes 3 and
     * 5 give "3,5". A list with exactly one entry collects nothing. The string is built and
     * compared only while a listener is set, and an empty result is never reported.
     */
    private void saveSelection() {
        List<ListVideoSouceData> list = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (sourceList != null && sourceList.size() != 1) {
            for (ListVideoSouceData data : sourceList) {
                if (data != null && data.getTag() == 1 && data.getApptype() != 0)
                    list.add(data);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                builder.append(list.get(i).getApptype());
            } else {
                builder.append(",").append(list.get(i).getApptype());
            }
        }
        if (listener != null) {
            selectedIds = builder.toString();
            if (!TextUtils.isEmpty(selectedIds) && !selectedIds.equals(lastSelectedIds)) {
                listener.onSourceChanged(selectedIds);
                lastSelectedIds = selectedIds;
            }
        }
    }

    /**
     * This hides the loading view and attaches the no-network view in its place.
     */
    public void showContent() {
        hideLoading();
        focusHelper.attachTo(noDataRoot);
    }

    /**
     * 展示片源
     */
    public void showSources(VideoSouceData video) {
        hideLoading();
        noDataIcon.setVisibility(View.GONE);
        List<ListVideoSouceData> list = video.getItem();
        // With no items, sourceList and selectedCount are left as they were. The adapter is still
        // given the list and the selection is still reported.
        if (list != null && !list.isEmpty()) {
            allSourceItem = new ListVideoSouceData();
            allSourceItem.setApptype(0);
            // This inserts the all row into the presenter's list itself, at index 0.
            list.add(0, allSourceItem);
            List<String> unselectedIds = loadUnselectedIds();
            // With 6 real sources, the list holds 7 entries. Two stored unselected ids give 7 - 1
            // - 2 = 4.
            selectedCount = list.size() - 1 - unselectedIds.size();
            // Only the stored ids are cleared. Every other item keeps the selected state and tag
            // it arrived with.
            for (ListVideoSouceData item : list) {
                if (unselectedIds.contains(item.getAppid())) {
                    item.setSelected(false);
                    item.setTag(0);
                }
            }
            sourceList.addAll(list);
            updateAllState();
        }
        adapter.setSourceList(sourceList);
        // This reports the first selection right after loading, if a listener is already set.
        saveSelection();
    }

    public void showNoData() {
        hideLoading();
        noDataIcon.setVisibility(View.VISIBLE);
    }

    /*数据加载接口*/
    @Override
    public void requestData() {
        setupAll();
        showLoading();
        presenter.loadVideoSource();
    }

    /**
     * When the all row shows "all", every source is cleared and every real app id is stored as
     * unselected: ids a and b give "&a&b". Otherwise every source is selected and an empty string
     * is stored. sourceList is filled only by showSources, which also creates allSourceItem, so it
     * is set whenever the list is non-empty.
     */
    @Override
    public void onAllSourceClick() {
        if (sourceList != null && sourceList.size() > 0) {
            StringBuilder unselected = new StringBuilder();
            if (allSourceItem.isShowAll) {
                for (ListVideoSouceData data : sourceList) {
                    if (data != null && data.getTag() == 1) {
                        data.setSelected(false);
                        data.setTag(0);
                    }
                    if (data != null && data != allSourceItem) {
                        unselected.append("&").append(data.getAppid());
                    }
                }
                allSourceItem.setShowAll(false);
                // With nothing selected, dismiss now refuses to close until a source is chosen.
                selectedCount = 0;
            } else {
                for (ListVideoSouceData data : sourceList) {
                    if (data != null && data.getTag() == 0) {
                        data.setSelected(true);
                        data.setTag(1);
                    }
                }
                allSourceItem.setShowAll(true);
                // This counts all rows except the all row.
                selectedCount = sourceList.size() - 1;
            }
            adapter.notifyDataSetChanged();
            SpUtil.putString(SpUtil.SpKey.SP_KEY_SOURCE_VIDEO_UNSELECTED, unselected.toString());
        }
    }

    /**
     * The all-sources item shows "all" only when every real source is selected. Only
     * row 0 is refreshed.
     */
    private void updateAllState() {
        allSourceItem.setShowAll(true);
        for (ListVideoSouceData data : sourceList) {
            if (data != allSourceItem && !data.isSelected()) {
                allSourceItem.setShowAll(false);
            }
        }
        adapter.notifyItemChanged(0);
    }

    // Unselected app ids are stored joined by '&'
    private List<String> loadUnselectedIds() {
        // Defaults to an empty string, which gives an empty list.
        String string = SpUtil.getString(SpUtil.SpKey.SP_KEY_SOURCE_VIDEO_UNSELECTED, "");
        List<String> result = new ArrayList<>();
        if (!StringUtils.isEmpty(string)) {
            // The stored text starts with '&', so the split yields an empty first piece, which is
            // skipped: "&a&b" gives [a, b].
            for (String id : string.split("&")) {
                if (!StringUtils.isEmpty(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }


    @Override
    public void onSourceSelected(ListVideoSouceData data, int position) {
        if (data != null) {
            List<String> unselectedIds = loadUnselectedIds();
            if (data.getTag() == 1) {
                selectedCount--;
                data.setSelected(false);
                data.setTag(0);
                unselectedIds.add(data.getAppid());
            } else {
                selectedCount++;
                data.setSelected(true);
                data.setTag(1);
                unselectedIds.remove(data.getAppid());
            }
            updateAllState();
            adapter.notifyItemChanged(position);
            // With no ids left, an empty string is stored rather than a lone '&'.
            if (unselectedIds.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < unselectedIds.size(); i++) {
                    builder.append("&").append(unselectedIds.get(i));
                }
                SpUtil.putString(SpUtil.SpKey.SP_KEY_SOURCE_VIDEO_UNSELECTED, builder.toString());
            } else {
                SpUtil.putString(SpUtil.SpKey.SP_KEY_SOURCE_VIDEO_UNSELECTED, "");
            }
        }
    }

    public void scrollToStart() {
        // This moves the grid's selection to the first row, which is the all row once sources are
        // loaded.
        gridView.setSelectedPosition(0);
    }

    /**
     * Set this before sources load: saveSelection reports and records the selection only while a
     * listener is present.
     */
    public void setListener(OnSourceChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 清理掉presenter的引用
     */
    public void releasePresenter() {
        // requestData calls the presenter, so it must not run after this.
        this.presenter = null;
    }

    /**
     * An empty body, so this dialog offers no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * This receives the selected apptypes joined by commas, such as "3,5".
     */
    public interface OnSourceChangedListener {
        void onSourceChanged(String sourceIds);
    }
}
