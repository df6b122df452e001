/*
 * Builds the live page banner from three parts: a left all-channels tile, a focusable container
 * holding an image grid, and a text grid listing the same items. Both grid adapters read topComb's
 * right list lazily, so setTopComb only has to store the comb and notify them. Moving the
 * selection in the text grid selects and scrolls the image grid to the same index, and clicking
 * the container opens the item at that index and reports a statistics event. Pressing up from the
 * top of the text grid or from the container posts TopRecommendKeyUpEvent instead of moving focus.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class LiveTopView extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private KSVerticalGridView imageGrid;
    private KSVerticalGridView textGrid;

    /**
     * This view, not the image items, is given the click, focus and key listeners for the image
     * area.
     */
    private KSRelativeLayout focusContainer;

    private TopLeftView leftView;

    private ImageListAdapter imageAdapter;
    private TextListAdapter textAdapter;

    private LiveTopComb topComb;

    /**
     * Passed to every text item as its source tag.
     */
    private String channelId;

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Disables clipping so the 1.04 focus scale-up can draw past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        ScreenAdapter.setScaledMargins(this, LayoutParams.MATCH_PARENT, 524, 74, 0);

        // Because this view is passed as the root, the layout is attached here and contentView is
        // this view.
        View contentView = View.inflate(getContext(), R.layout.view_new_live_top, this);

        leftView = contentView.findViewById(R.id.view_new_live_top_pic_all_channel);
        ScreenAdapter.setScaledSize(leftView, 332, 524);

        focusContainer = contentView.findViewById(R.id.view_new_live_top_recycler_view_pic_focus);

        imageGrid = contentView.findViewById(R.id.view_new_live_top_recycler_view_pic);

        textGrid = contentView.findViewById(R.id.view_new_live_top_recycler_view_text);

        imageGrid.initLayout(getContext(), 1);
        textGrid.initLayout(getContext(), 1);

        imageAdapter = new ImageListAdapter();
        imageGrid.setAdapter(imageAdapter);

        textAdapter = new TextListAdapter();
        textGrid.setAdapter(textAdapter);
        textGrid.setBackgroundColor(AppResUtils.getColorRes(R.color.color_463028));

        // Each text selection change is copied to the image grid by onItemSelected, which keeps
        // the two grids on the same index.
        textGrid.setOnChildSelectedListener((parent, child, position, childAdapterPosition) ->
                onItemSelected(parent, child, position, childAdapterPosition));
        focusContainer.setOnClickListener(this);
        focusContainer.setOnFocusChangeListener(this);
        focusContainer.setOnKeyListener(this);
    }

    /**
     * Uses position, not childAdapterPosition. The click handler later reads imageGrid's selected
     * position, so this call decides what a container click opens.
     */
    private void onItemSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int childAdapterPosition) {
        imageGrid.setSelectedPosition(position);//选中
        imageGrid.scrollToItem(position);//移动
    }

    public void setTopComb(LiveTopComb topComb) {
        // topComb must be non-null because its left data is read right away; the adapters pick up
        // the new list on the following rebinds.
        this.topComb = topComb;
        leftView.setItem(topComb.getLeftData());
        imageAdapter.notifyDataSetChanged();
        textAdapter.notifyDataSetChanged();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (textGrid == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is intercepted only while this banner is at recycler position 0 and the
                    // text grid holds focus. From any text item but the first it moves normally;
                    // from the first it posts the event and consumes the key.
                    if (ViewFocusHelper.getRecyclerPosition(this) == 0 && textGrid.hasFocus()) {
                        if (textGrid.getSelectedPosition() != 0) {
                            return super.dispatchKeyEvent(event);
                        }
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // This looks up the attached view at the last adapter position.
                    int textCount = textGrid.getAdapter().getItemCount();
                    int idx = textGrid.getSelectedPosition();
                    // On the last text item, focus moves to the next target or loops, and that
                    // result becomes the return value; elsewhere, down falls through to normal
                    // dispatch.
                    if (textGrid.hasFocus() && idx == textCount - 1) {
                        return ViewFocusHelper.moveToNextOrLoop(textGrid.getLayoutManager().findViewByPosition(textCount - 1), false);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right is swallowed while the text grid has focus, so focus stays in the
                    // list.
                    if (textGrid.hasFocus()) {
                        return true;
                    }
                    break;

            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.view_new_live_top_recycler_view_pic_focus:
                // The selected position can be -1 when nothing is selected, so it is clamped to 0.
                // The statistics name uses the 1-based index; for example, position 2 reports
                // click_live_head3.
                position = imageGrid.getSelectedPosition();
                JumpHelper.getInstance().jumpToHomeItem(topComb.getRightList().get(position <= -1 ? 0 : position), getContext());
                StatisticsReporter.getInstance().reportEvent("click_live_head" + ((position <= -1 ? 0 : position) + 1));
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleUpTo(v, 1.04f);
            if (v == focusContainer) {
                // Brought to the front so the enlarged container and its stroke draw over its
                // siblings.
                focusContainer.bringToFront();
                ImageBackgroundUtils.setBackground(focusContainer, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
            }
        } else {
            FocusAnimator.scaleDownFrom(v, 1.04f);
            if (v == focusContainer) {
                ImageBackgroundUtils.setBackground(focusContainer, null);
                // Detaching and re-attaching at child index 1 with fresh params undoes the
                // reordering from bringToFront. The container goes back to 924 by 524 scaled,
                // right of the left tile, with a 26-unit gap.
                detachViewFromParent(focusContainer);
                LayoutParams containerParams = new LayoutParams(ScreenAdapter.toPxWidth(924), ScreenAdapter.toPxHeight(524));
                containerParams.addRule(RelativeLayout.RIGHT_OF, R.id.view_new_live_top_pic_all_channel);
                containerParams.setMargins(ScreenAdapter.toPxWidth(26), 0, 0, 0);
                attachViewToParent(focusContainer, 1, containerParams);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Set only on the focus container, so up from the image area always posts the event,
        // whatever the banner's list position.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;
        }
        return false;
    }

    /**
     * 图片区域获取焦点
     */
    public boolean requestContainerFocus() {
        // Returns false when the container is missing or refuses focus.
        return focusContainer != null && focusContainer.requestFocus();
    }

    /**
     * The adapters hold no data of their own. Both count topComb's right list and return 0 while
     * the comb is null or the list is empty, so the two grids stay aligned by index.
     */
    private class ImageListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ImageViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            RelativeLayout.LayoutParams imageParams = new LayoutParams(ScreenAdapter.toPxWidth(916), ScreenAdapter.toPxHeight(516));
            imageView.setLayoutParams(imageParams);
            return new ImageViewHolder(imageView);
        }

        public void bindHolder(ImageViewHolder holder, int position) {
            HomeItemEntity item = topComb.getRightList().get(position);
            // Null entries skip loading and keep the holder's current image.
            if (item != null) {
                ImageLoader.loadWithPlaceholder(item.getPic(), (ImageView) holder.itemView, R.drawable.icon_main_live_top_broad_cast_default);
            }
        }

        @Override
        public int getItemCount() {
            return topComb != null && !CollectionUtils.isEmpty(topComb.getRightList()) ? topComb.getRightList().size() : 0;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageViewHolder(View itemView) {
                super(itemView);
                if (AppResUtils.getFlag()) {
                    itemView.setOnClickListener(v -> onItemClick(v));
                }
            }

            private void onItemClick(View v) {
                // getAdapterPosition returns -1 while the holder has no adapter position, so the
                // index is clamped to the first item.
                int position = getAdapterPosition();
                JumpHelper.getInstance().jumpToHomeItem(topComb.getRightList().get(position <= -1 ? 0 : position), getContext());
            }

        }
    }

    private class TextListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((TextViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public TextViewHolder createHolder(ViewGroup parent, int viewType) {
            LiveTopItemView textView = new LiveTopItemView(parent.getContext());
            return new TextViewHolder(textView);
        }

        public void bindHolder(TextViewHolder holder, int position) {
            if (position == getItemCount() - 1) {
                ((LiveTopItemView) holder.itemView).hideLine();
            }
            HomeItemEntity item = topComb.getRightList().get(position);
            // The app entity list is read at the same index, so it must be at least as long as the
            // right list.
            if (item != null) {
                ((LiveTopItemView) holder.itemView).setItem(item);
                ((LiveTopItemView) holder.itemView).setPosition(position);
                ((LiveTopItemView) holder.itemView).setRightAppEntity(topComb.getAppEntityList().get(position));
                ((LiveTopItemView) holder.itemView).setSourceTag(channelId);
            }
        }

        @Override
        public int getItemCount() {
            return topComb != null && !CollectionUtils.isEmpty(topComb.getRightList()) ? topComb.getRightList().size() : 0;
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {

            public TextViewHolder(View itemView) {
                super(itemView);
            }
        }


    }
}
