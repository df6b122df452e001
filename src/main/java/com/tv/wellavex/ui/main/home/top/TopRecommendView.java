/*
 * Renders a non-scrolling row of up to four home recommendation tiles: the first tile uses a
 * horizontal layout and the rest use a vertical one. The outer view is the click and key listener
 * for every tile. A click takes the first HomeItemEntity of the tile's bound HomeItemData, reports
 * it to StatisticsApi with the row title and category, then passes it to JumpHelper. The row title
 * is also the page id and is parsed as an integer when tiles are created, so setPageId must be
 * given a numeric string first. A DPAD_UP that no tile consumes is posted on the EventBus as a
 * TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.home.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class TopRecommendView extends BaseRowView<HomeItemData> implements View.OnClickListener, View.OnKeyListener {

    /**
     * Category sent with each click report; it stays null until setCategory is called.
     */
    private String category;

    public TopRecommendView(Context context) {
        this(context, null);
    }

    public TopRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scrolling is turned off, and getItemCount caps the row at four tiles.
        setRowHeight(532).setSpacing(-28).setAdapter(new TopRecommendAdapter()).setScrollEnabled(false).applyLayout();
        ScreenAdapter.setMargin(contentRecycler, 2, 0, 0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Child tiles see each key first; only a key they leave unconsumed can become the up
        // event.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // An unconsumed DPAD_UP press is posted and then consumed here, so it does not go on to
        // the default focus search.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;
        }
        return false;
    }

    @Override
    public void bindRow(String rowTitle, List<HomeItemData> list) {
        super.bindRow(rowTitle, list);
    }

    /**
     * The page id is stored as the row title, which the tiles parse as an integer and which click
     * reports send as the row title.
     */
    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    // item click
    @Override
    public void onClick(View view) {
        // Tiles are children of contentRecycler, so their holder is looked up there; its data
        // field is the item stored in onBindViewHolder.
        TopRecommendAdapter.TopRecommendViewHolder viewHolder = (TopRecommendAdapter.TopRecommendViewHolder) contentRecycler.getChildViewHolder(view);
        // Only the first entity of the item's data list is used, so the list must not be empty.
        HomeItemEntity itemEntity = viewHolder.data.getData().get(0);
        StatisticsApi.reportNavClick(getRowTitle(), category, itemEntity.getIxId(), view);
        JumpHelper.getInstance().jumpToHomeItem(itemEntity, getContext());
    }

    // item key
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down presses are redirected, and the ViewFocusHelper results decide whether
        // each one is consumed; other keys fall through to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return ViewFocusHelper.clickIfAtEdgeIndex(view, 1);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return ViewFocusHelper.moveToPrevious(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return ViewFocusHelper.moveToNextAtIndex(view, 1);
            }
        }
        return false;
    }

    private class TopRecommendAdapter extends RowAdapter {

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 1, a horizontal layout with a 1.05 focus zoom; every later
            // position gets type 2, a vertical layout with a 1.08 zoom.
            return position == 0 ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_top_hor, parent, false);
                // result unused
                Integer.parseInt(getRowTitle());
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_top_vertical, parent, false);
                // result unused
                Integer.parseInt(getRowTitle());
            }
            ScreenAdapter.scaleViewTree(view);
            // Each tile sends its clicks and keys to the enclosing view, which finds the tile's
            // data through its holder.
            view.setOnClickListener(TopRecommendView.this);
            view.setOnKeyListener(TopRecommendView.this);
            return new TopRecommendViewHolder(view, viewType == 1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the first entity's picture, title and description are shown, and the loading
            // placeholder matches the tile's layout type.
            HomeItemData data = getItems().get(position);
            String url = data.getData().get(0).getPic();
            TopRecommendViewHolder viewHolder = ((TopRecommendViewHolder) holder);
            ImageLoader.loadWithPlaceholder(
                    url,
                    viewHolder.image,
                    holder.getItemViewType() == 1 ? R.drawable.icon_default_sport_top_horizontal : R.drawable.icon_default_sport_top_vertical);
            viewHolder.titleView.setTitleAndDesc(data.getData().get(0).getTitle(), data.getData().get(0).getDesc());
            // Keeps the bound item so onClick can read it later.
            viewHolder.data = data;
        }

        @Override
        public int getItemCount() {
            // Shows at most four items: null gives 0, three items give 3, and six items give 4.
            return getItems() == null ? 0 : getItems().size() <= 4 ? getItems().size() : 4;
        }

        /**
         * Holds one tile's views and drives its focus look: a zoom, a title highlight, and a
         * stroke overlay that is attached only while the tile has focus.
         */
        public class TopRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
            HomeItemData data;
            ImageView image;
            VideoItemTitleView titleView;
            View maskView;
            private boolean horizontal;
            private float focusScale;

            public TopRecommendViewHolder(View itemView, boolean horizontal) {
                super(itemView);
                this.horizontal = horizontal;
                this.focusScale = horizontal ? 1.05F : 1.08F;

                itemView.setOnFocusChangeListener(this);
                image = itemView.findViewById(R.id.item_image);
                titleView = itemView.findViewById(R.id.item_title);
                titleView.setClickable(false);
                // Row titles 9, 11 and 12 keep the title view's default focus background; any
                // other numeric title sets it to the color_02eeff resource.
                if (Integer.parseInt(getRowTitle()) != 9 && Integer.parseInt(getRowTitle()) != 11 && Integer.parseInt(getRowTitle()) != 12) {
                    titleView.setFocusBackgroundColor(AppResUtils.getColorRes(R.color.color_02eeff));
                }
                // The mask is built once per holder and attached only on focus; row title 8 gets a
                // color_02eeff double stroke and every other title gets a white one.
                maskView = new View(getContext());
                if (getRowTitle() != null && Integer.parseInt(getRowTitle()) == 8) {
                    maskView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), AppResUtils.getColorRes(R.color.color_02eeff)));
                } else {
                    maskView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), AppResUtils.getColorRes(R.color.white)));
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    FocusAnimator.zoomIn(v, focusScale);
                    titleView.showFocus();
                    // The parent check stops the mask from being added twice, because addView
                    // throws for a child that already has a parent; the cast requires the tile's
                    // root view to be a ViewGroup.
                    if (maskView.getParent() == null) {
                        ((ViewGroup) itemView).addView(maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } else {
                    FocusAnimator.zoomOut(v, focusScale);
                    titleView.hideFocus();
                    // Removing the mask only when it is attached makes losing focus harmless when
                    // no mask was added.
                    if (maskView.getParent() != null) {
                        ((ViewGroup) itemView).removeView(maskView);
                    }
                }
            }
        }
    }
}
