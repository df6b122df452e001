/*
 * Builds a titled horizontal row from a layout holding a title TextView and a
 * DalsariaHorizontalRecyclerView. Callers chain setRowHeight, setAdapter, setSpacing and
 * setScrollEnabled, then call applyLayout, which sizes and configures the recycler and attaches
 * the adapter. bindRow stores the list in pendingItems and posts RowRefreshTask 200 ms later to
 * hand it to the adapter, while it sets or hides the title at once. Pending refreshes are
 * cancelled on detach and posted again on attach when the adapter's list differs from
 * pendingItems.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseRowView<T> extends LinearLayout {
    private static final String TAG = "k";
    public DalsariaHorizontalRecyclerView contentRecycler;
    protected TextView title;
    /**
     * RowAdapter is an inner class, so each instance must be created from, and stays tied to, one
     * BaseRowView.
     */
    public RowAdapter adapter;
    /*列表高度*/
    private int rowHeight;
    private boolean scrollEnabled = true;
    private int spacing = 24;
    private String rowTitle;
    /**
     * A single Runnable is used, so removeCallbacks in onDetachedFromWindow cancels every pending
     * refresh of this row.
     */
    private final Runnable refreshTask = new RowRefreshTask(this);
    private Handler handler;
    /**
     * Holds the latest list given to bindRow; RowRefreshTask reads it only when it runs.
     */
    List pendingItems;

    public BaseRowView(Context context) {
        super(context);
        inflateViews();
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    private void inflateViews() {
        if (handler == null) {
            handler = new Handler();
        }
        // ScreenAdapter scales the inflated tree once before the title and recycler are looked up.
        ScreenAdapter.scaleViewTree(View.inflate(getContext(), R.layout.view_base_row, this));
        this.setClipChildren(false);
        this.setOrientation(VERTICAL);
        this.title = ((TextView) this.findViewById(R.id.view_base_row_title_tv));
        this.contentRecycler = ((DalsariaHorizontalRecyclerView) this.findViewById(R.id.view_base_row_content_rcl));
    }

    public BaseRowView<T> setRowHeight(int height) {
        this.rowHeight = height;
        return this;
    }

    public BaseRowView<T> setAdapter(RowAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseRowView<T> setSpacing(int s) {
        this.spacing = s;
        return this;
    }

    public BaseRowView<T> setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
        return this;
    }


    /*适配并初始化列表，需先设置高度和 adapter*/
    public void applyLayout( ) {
        // A height of zero or below, or a missing adapter, logs an error and leaves the recycler
        // unconfigured and without an adapter.
        if (rowHeight <= 0 || adapter == null) {
            XLog.error(TAG, "KSBaseRowView 初始化失败，请检查是否设置recycler高度和adapter");
            return;
        }
        /*专门使用宽度1920*/
        ScreenAdapter.setScaledSize(this.contentRecycler, 1920, rowHeight);
        if (AppResUtils.getFlag()) {
            // Both branches use the negated spacing, so the default 24 becomes toPxWidth(-24).
            // Here it is a right offset on every item; in the other branch it is the recycler's
            // horizontal margin.
            this.contentRecycler.addItemDecoration(new SpacingItemDecoration(ScreenAdapter.toPxWidth(-spacing)));
            this.contentRecycler.setHorizontalScrollBarEnabled(true);
        } else {
            // scrollEnabled is read only in this branch; when getFlag returns true it has no
            // effect.
            if (!scrollEnabled) {
                this.contentRecycler.setAnimateChildLayout(false);
                this.contentRecycler.setHorizontalScrollBarEnabled(false);
                this.contentRecycler.setScrollbarFadingEnabled(false);
                this.contentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
                this.contentRecycler.setScrollEnabled(false);
            }
            this.contentRecycler.setHorizontalMargin(ScreenAdapter.toPxWidth(-spacing));
        }
        this.contentRecycler.setAdapter(this.adapter);
        this.contentRecycler.setClipChildren(false);
    }

    public void bindRow(String titleText, List<T> items) {
        // The task reads pendingItems only when it runs, so after several quick calls only the
        // latest list is applied. A null or empty list keeps the adapter's old items.
        this.pendingItems = items;
        if (this.handler == null) {
            this.handler = new Handler();
        }

        /*延迟刷新适配器数据*/
        this.handler.postDelayed(this.refreshTask, 200);
        if (title != null) {
            // A null title hides the text, shrinks it to size 1 and uses a top margin of 22 with
            // no bottom margin, the same layout as an empty title.
            if (titleText == null) {
                title.setTextSize(1.0f);
                title.setText("");
                title.setVisibility(INVISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                layoutParams.topMargin = ScreenAdapter.toPxHeight(22);
                layoutParams.bottomMargin = 0;
                title.setLayoutParams(layoutParams);
                return;
            }

            if (titleText.length() != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                // A non-empty title gets 43 above and 29 below in design height units, then a
                // scaled text size of 38.
                layoutParams.topMargin = ScreenAdapter.toPxHeight(43);
                layoutParams.bottomMargin = ScreenAdapter.toPxHeight(29);
                title.setLayoutParams(layoutParams);
                title.setVisibility(VISIBLE);
                title.setText(titleText);
                ScreenAdapter.setScaledTextSize(title, 38.0f);
                return;
            }
            title.setVisibility(INVISIBLE);
            title.setText("");
            title.setTextSize(1.0f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams.topMargin = ScreenAdapter.toPxHeight(22);
            layoutParams.bottomMargin = 0;
            title.setLayoutParams(layoutParams);

        }
    }

    public void setRowTitle(String title) {
        this.rowTitle = title;
    }

    public String getRowTitle() {
        return this.rowTitle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A refresh that a detach cancelled runs now: a row laid out and detached in one pass
        // comes back from the recycler's cache without a new bindRow.
        if (this.adapter != null && this.adapter.getItems() != this.pendingItems) {
            // inflateViews sets handler in both constructors, so it is non-null here.
            this.handler.postDelayed(this.refreshTask, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            // Removes every queued run of refreshTask, so the adapter is not updated while the row
            // is detached.
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    //row 填充数据
    public class RowAdapter extends RecyclerView.Adapter {
        /**
         * Starts as an empty list; setItems stores the given reference itself, which may be null.
         */
        public List<T> items ;

        public RowAdapter() {
            super();
            this.items = new ArrayList<>();
        }

        public void setItems(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return this.items;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            public T data;

            public ItemViewHolder(View view) {
                super(view);
                this.rootView = view;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }


        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return this.items == null ? 0 : this.items.size();
        }

        public void onRowEvent(String eventName, String eventData) {

        }

    }


}
