/*
 * A TV-shopping panel that pairs a small-screen video player with a vertical list of product
 * titles. Focusing a list item, or the video frame, starts playback of the selected item when the
 * player is idle, stopped, errored or completed. Clicking a list item switches the video to it,
 * or, if that item is already playing, opens its shopping page. The navigatingLeft flag is set by
 * key dispatch and read on focus loss, deciding whether leaving the video frame stops playback.
 * onInterceptKeyEvent moves focus between rows of the enclosing grid at the top and bottom of the
 * list.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

/**
 * 直播页面主视图：电视购物视图
 */

public class LiveTvShoppingView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, BaseGridView.ChildFocusListener {

    /**
     * Set in dispatchKeyEvent while the video frame is focused. It is true for left and for any
     * key other than right or menu, and onFocusChange reads it when the frame loses focus,
     * stopping the video only when it is true.
     */
    private boolean navigatingLeft;

    public class ShoppingListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ShoppingItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ShoppingItemHolder createItemHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv_shopping_list_view, parent, false);

            return new ShoppingItemHolder(itemView);
        }

        public void bindItemHolder(ShoppingItemHolder holder, int position) {

            // The first item sits flush with the top of the list, while each later item gets a
            // one-unit scaled top margin that acts as a separator.
            if (position == 0) {
                ((MarginLayoutParams) holder.itemLayout.getLayoutParams()).topMargin = 0;
            } else {
                ((MarginLayoutParams) holder.itemLayout.getLayoutParams()).topMargin = ScreenAdapter.toPxWidth(1);
            }

            HomeAppItemVM item = items.get(position);
            // A null item keeps whatever title the recycled holder last showed.
            if (item != null) {
                holder.titleView.setText(item.getModel().getView().getName());
            }

        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        public class ShoppingItemHolder extends RecyclerView.ViewHolder implements OnClickListener, OnFocusChangeListener {

            private final FrameLayout itemLayout;
            private final TextView titleView;

            private ShoppingItemHolder(View itemView) {
                super(itemView);
                ScreenAdapter.scaleViewTree(itemView);

                itemLayout = itemView.findViewById(R.id.item_live_tv_shopping_list_view);
                titleView = itemView.findViewById(R.id.item_live_tv_shopping_list_view_title_tv);
                itemLayout.setOnClickListener(this);
                itemLayout.setOnFocusChangeListener(this);
            }

            @Override
            public void onClick(View v) {
                if (CollectionUtils.isEmpty(items)) {
                    return;
                }

                int pos = getAdapterPosition();
                // The index returned by videoView.bindViews() is compared with the clicked item's
                // index. Opening the order page happens only while the player is in the
                // playing-clear or seeking-show state and that index matches; otherwise the
                // clicked item's URL is played.
                if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || videoView.isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                    HomeItemEntity item = items.get(pos).getModel();
                    if (pos == videoView.bindViews()) {
                        // 视频正在播放，并且要打开的视频就是正在播放的，打开下单界面
                        videoView.stop();
                        // If the item has no view entity, execution falls through and restarts the
                        // same item's video, which was stopped just above.
                        PlayViewEntity viewEntity = item.getView();
                        if (viewEntity != null) {
                            AppLauncher.openShopping(getContext(), String.valueOf(viewEntity.getCatid()), viewEntity.getId(), viewEntity.getUrl());
                            return;
                        }
                    }

                }

                // The player is stopped before the new URL is played, and setPosition records the
                // index that bindViews later returns for click and auto-play.
                videoView.stop();
                videoView.play(items.get(pos).getModel().getView().getPlay_url());
                videoView.setPosition(pos);
                resetVideoBackground();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused item starts playback through playCurrentItem only when the player is
                // idle, stopped, errored or completed. This means moving focus through the list
                // does not replace a video that is already playing.
                if (hasFocus) {
                    playCurrentItem();
                    ImageBackgroundUtils.setBackground(v, DrawableUtils.createGradientCorner(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
                    FocusAnimator.animateFocusIn(v);
                } else {
                    ImageBackgroundUtils.setBackgroundRes(v, R.color.color_463028);
                    FocusAnimator.animateFocusOut(v);
                }
            }

        }

    }

    private DalsariaRecyclerView recyclerView;
    private LiveTvShoppingVideoView videoView;
    private List<HomeAppItemVM> items;
    private VideoRelativeLayout smallScreenLayout;

    public LiveTvShoppingView(Context context) {
        this(context, null);
    }

    public LiveTvShoppingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTvShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setClipChildren(false);
        // The panel is 1765x656 scaled. The small-screen frame (1159x656) is four units larger on
        // each side than the video (1151x648), which leaves room for the focus stroke drawn around
        // it.
        ScreenAdapter.setScaledSize(this, 1765, 656);

        View rootView = View.inflate(getContext(), R.layout.view_live_tv_shopping, this);

        smallScreenLayout = rootView.findViewById(R.id.view_live_tv_shopping_video_small_screen_view);
        ScreenAdapter.setScaledSize(smallScreenLayout, 1159, 656);

        videoView = rootView.findViewById(R.id.view_live_tv_shopping_video_small_screen);
        ScreenAdapter.setScaledSize(videoView, 1151, 648);

        // When the flag is set, a default player image is shown until a click replaces it with
        // black.
        if (AppResUtils.getFlag()) {
            ImageBackgroundUtils.setBackgroundRes(videoView, R.drawable.icon_tv_shopping_player_default);
        }

        recyclerView = rootView.findViewById(R.id.view_live_tv_shopping_recycler_view);
        ScreenAdapter.setScaledMargins(recyclerView, 618, 648, -4, 4);
        recyclerView.setupLayoutManager(getContext());
        ShoppingListAdapter shoppingListAdapter = new ShoppingListAdapter();
        recyclerView.setAdapter(shoppingListAdapter);
        smallScreenLayout.setOnFocusChangeListener(this);
        smallScreenLayout.setOnClickListener(this);

        // Registers this view so that list key events go through onInterceptKeyEvent.
        recyclerView.setOnChildFocusListener(this);

    }

    public void setItems(List<HomeAppItemVM> items) {
        this.items = items;
    }

    private void resetVideoBackground() {
        if (videoView == null) {
            return;
        }

        ImageBackgroundUtils.setBackgroundRes(videoView, R.color.black);
    }

    /**
     * Returns without interrupting anything unless the player is stopped, completed, errored or
     * idle. A position of -1 falls back to item 0's URL, while the raw position is still handed to
     * setPosition.
     */
    public void playItem(int position) {
        if (CollectionUtils.isEmpty(items) || videoView == null) {
            return;
        }

        HqPlayerState playerState = videoView.getPlayerState();

        if (playerState != HqPlayerState.PLAYER_STATE_STOPPED
                && playerState != HqPlayerState.PLAYER_STATE_COMPLETED
                && playerState != HqPlayerState.PLAYER_STATE_ERROR
                && playerState != HqPlayerState.PLAYER_STATE_IDLE) {
            return;
        }

        videoView.stop();
        videoView.play(items.get(position == -1 ? 0 : position).getModel().getView().getPlay_url());
        videoView.setPosition(position);
    }

    public void stopVideo() {
        if (videoView == null) {
            return;
        }

        videoView.stop();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            playCurrentItem();
            // bringToFront lets the focused frame and its stroke draw above the overlapping list.
            // On focus loss the frame is detached and re-attached at child index 0 with its
            // 1159x656 size, which moves it back beneath the list.
            v.bringToFront();
            ImageBackgroundUtils.setBackground(v, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        } else {
            if (navigatingLeft) {
                videoView.stop();
            }

            ImageBackgroundUtils.setBackground(v, null);
            detachViewFromParent(v);
            attachViewToParent(v, 0, new LayoutParams(ScreenAdapter.toPxWidth(1159), ScreenAdapter.toPxHeight(656)));
        }
    }

    private void playCurrentItem() {
        // A missing player counts as not playing, so the item currently selected in the list is
        // then played.
        if (videoView.getHqPlayer() == null
                || videoView.isInState(HqPlayerState.PLAYER_STATE_STOPPED)
                || videoView.isInState(HqPlayerState.PLAYER_STATE_ERROR)
                || videoView.isInState(HqPlayerState.PLAYER_STATE_IDLE)
                || videoView.isInState(HqPlayerState.PLAYER_STATE_COMPLETED)) {
            playItem(recyclerView.getSelectedPosition());
        }
    }

    @Override
    public void onClick(View v) {
        if (videoView == null) {
            return;
        }

        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // Clicking the video frame always stops playback and then opens the shopping page for the
        // item at the index from bindViews; if that item has no view entity, the video simply
        // stays stopped.
        videoView.stop();
        int pos = videoView.bindViews();
        HomeItemEntity item = items.get(pos).getModel();
        PlayViewEntity viewEntity = item.getView();
        if (viewEntity != null) {
            AppLauncher.openShopping(getContext(), String.valueOf(viewEntity.getCatid()), viewEntity.getId(), viewEntity.getUrl());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The navigatingLeft flag is only updated while the video frame is focused. Left is
        // consumed according to ViewFocusHelper's result, and every other key continues to the
        // default dispatch.
        if (smallScreenLayout.isFocused()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        navigatingLeft = true;
                        return ViewFocusHelper.moveToPrevious(this);
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        navigatingLeft = false;
                        break;
                    default:
                        navigatingLeft = true;
                        break;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (recyclerView == null) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Pressing up on the first list item stops the video and hands focus to the
                    // previous view; up elsewhere is left to the list.
                    if (recyclerView.getSelectedPosition() == 0) {
                        if (videoView != null) {
                            videoView.stop();
                        }
                        return ViewFocusHelper.moveToPrevious(this);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    //当RecyclerView的最后一个item获取焦点时，如果爷爷ViewGroup中有下一个ViewGroup，移动焦点，并拦截事件
                    int focusedPos = recyclerView.getSelectedPosition();
                    // Pressing down on the last item moves to the next row of the grid that
                    // contains the enclosing row view. For example, with 3 rows and row 1
                    // selected, row 2 becomes selected and the video stops; on the last row, the
                    // focused item bounces instead. Either way the event is consumed.
                    if (focusedPos == recyclerView.getAdapter().getItemCount() - 1) {
                        View focusedView = recyclerView.getLayoutManager().findViewByPosition(focusedPos);
                        View parent = findRowParent(this);
                        if (parent == null) {
                            break;
                        }

                        ViewParent grandParentView = parent.getParent();

                        if (grandParentView instanceof BaseGridView) {
                            BaseGridView gridView = (BaseGridView) grandParentView;

                            if (gridView.getSelectedPosition() == gridView.getAdapter().getItemCount() - 1) {
                                FocusAnimator.bounce(focusedView);
                                return true;
                            }

                            gridView.setSelectedPosition(gridView.getSelectedPosition() + 1);

                            if (videoView != null) {
                                videoView.stop();
                            }
                            return true;
                        }
                    }
                    break;
                // Right is always consumed, so the list never moves focus rightwards on its own.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    break;
            }
        }

        // Returning false lets the list handle any event not consumed above.
        return false;
    }

    /**
     * Walks up the view hierarchy recursively and returns the first ancestor that is a
     * LiveTvShoppingRowView.
     */
    private View findRowParent(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();

        if (parent instanceof LiveTvShoppingRowView) {
            return parent;
        }

        return findRowParent(parent);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is stopped and released before the view leaves the window.
        if (videoView != null) {
            videoView.stop();
            videoView.release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Passing true restarts only an idle, stopped, errored or completed player, playing the item
     * at the index from bindViews; passing false always stops it.
     */
    public void setAutoPlay(boolean isPlay) {
        if (videoView == null) {
            return;
        }

        if (isPlay) {
            HqPlayerState playerState = videoView.getPlayerState();

            if (playerState == HqPlayerState.PLAYER_STATE_ERROR ||
                    playerState == HqPlayerState.PLAYER_STATE_IDLE ||
                    playerState == HqPlayerState.PLAYER_STATE_STOPPED ||
                    playerState == HqPlayerState.PLAYER_STATE_COMPLETED) {
                playItem(videoView.bindViews());
            }

        } else {
            videoView.stop();
        }
    }

}
