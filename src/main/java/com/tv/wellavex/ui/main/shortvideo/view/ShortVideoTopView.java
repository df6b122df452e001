/*
 * Runs a TV header with two inline players. The larger player plays entries from a side list in a
 * RecyclerView, and the smaller one cycles through a second list. onViewAdded finds the child
 * containers by id as they are added and attaches listeners, so setData must come after inflation.
 * Focus moving onto or off a player container starts, resumes or pauses it. When the large player
 * completes, the list selection moves to the next entry, wrapping at the end. smallVideoActive
 * records which player started last, so view focus and window focus return to it. Each item's
 * playing flag is set and cleared here and read by the adapter to style its row.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.FocusViewUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

public class ShortVideoTopView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, SimpleHalfScreenVideoView.PlaybackListener {

    private static final String TAG = "ShortVideoTopView";
    /**
     * Entries for the large player and the list. The playing flag on each entry is set by
     * playVideo, cleared by selectItem and stopVideo, and read when rows are bound.
     */
    private List<ShortVideoTopItemEntity> items;
    /**
     * Entries for the small player, indexed by smallCurrentIndex. Only their cover, video URL and
     * id are read.
     */
    private List<SmallVideoItemEntity> smallVideoItems;

    private DalsariaRecyclerView recyclerView;
    private SimpleHalfScreenVideoView videoView;
    private SimpleHalfScreenVideoView smallVideoView;
    private View videoFocusView;
    private View smallVideoFocusView;
    private View videoBgView;
    private View smallVideoBgView;
    /**
     * Starts true, so before any playback both onFocusChanged and handleWindowFocus go to the
     * small player. playSmallVideo sets it to true and playVideo sets it to false, each only after
     * its URL passes the empty check.
     */
    private boolean smallVideoActive = true;

    /**
     * The list row that has focus now. On blur it is cleared only if it still refers to the row
     * losing focus, so a late blur from an earlier row cannot wipe out the newer one.
     */
    ViewGroup focusedItem;
    /**
     * Overlay placed over the focused row. It repeats the row's title and playing icon in black on
     * the focus background.
     */
    ViewGroup focusContainer;
    private TextView titleView;
    private ImageView playingIcon;

    /**
     * ARGB values for the same gray: fully opaque for focused or playing rows, and alpha 0x99 for
     * the others.
     */
    private int focusedTextColor = Color.parseColor("#FFEEEEEE");
    private int normalTextColor = Color.parseColor("#99EEEEEE");

    /**
     * Index into items. selectItem and setCurrentIndex store it without a range check.
     */
    private int currentIndex = 0;
    private int smallCurrentIndex = 0;

    /**
     * Decides whether focus changes on the large container play or pause it. Arrow keys in onKey
     * and setPlayOnFocus change it, and it starts as false.
     */
    private boolean playOnFocus;

    private OnEnterFullScreenListener fullScreenListener;


    public ShortVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShortVideoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setFullScreenListener(OnEnterFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Hand focus on to the container of the player that was active last
        if (gainFocus) {
            if (smallVideoActive) {
                // The parent of each player is the container wired in onViewAdded. Focus therefore
                // lands on the view that carries the click, key and focus listeners, and
                // onFocusChange then scales it and handles playback.
                if (smallVideoView != null) {
                    ((View) smallVideoView.getParent()).requestFocus();
                }
            } else {
                if (videoView != null) {
                    ((View) videoView.getParent()).requestFocus();
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.short_video_top_video_rl: {
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                videoView = child.findViewById(R.id.short_video_top_video);
                videoFocusView = child.findViewById(R.id.short_video_top_video_focus_view);
                // Yellow double-stroke frame. onFocusChange shows it only while the container has
                // focus.
                videoFocusView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C")));
                videoBgView = child.findViewById(R.id.short_video_top_video_bg_img);
                // This view receives the large player's callbacks, so onComplete moves on to the
                // next list entry.
                videoView.setPlayerListener(this);
            }
            break;
            case R.id.short_video_top_list: {
                recyclerView = (DalsariaRecyclerView) child;
                recyclerView.addOnScrollListener(new ShortVideoTopScrollListener(this));
            }
            break;
            case R.id.short_video_top_small_video_rl: {
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                smallVideoView = child.findViewById(R.id.short_video_top_small_video);
                smallVideoFocusView = child.findViewById(R.id.short_video_top_small_video_focus_view);
                smallVideoFocusView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C")));
                smallVideoBgView = child.findViewById(R.id.short_video_top_small_video_bg_img);
                // The small player uses a separate listener object, so its completion never
                // reaches onComplete here.
                smallVideoView.setPlayerListener(new ShortVideoTopPlayerListener(this));
            }
            break;
            case R.id.short_video_top_focus: {
                focusContainer = (ViewGroup) child;
                titleView = focusContainer.findViewById(R.id.short_video_top_title);
                // Title and playing animation are drawn in black to stand out on the focus
                // background color set below. updateFocusedItem casts this background to
                // AnimationDrawable, so it depends on this resource.
                titleView.setTextColor(Color.BLACK);
                playingIcon = focusContainer.findViewById(R.id.short_video_top_playing);
                playingIcon.setBackgroundResource(R.drawable.animation_playing_video_black);
                focusContainer.setBackgroundColor(AppResUtils.getColorRes(R.color.bg_short_video_top_item_focus));
            }
            break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseVideo();
    }

    /**
     * Shows the current item's cover behind the large player, with a default drawable as
     * placeholder. The background color is cleared first. Nothing happens if items is null or
     * empty.
     */
    private void loadVideoCover() {
        if (videoBgView != null && !CollectionUtils.isEmpty(items)) {
            videoBgView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.loadImage(items.get(getCurrentIndex()).getPic(),videoBgView,R.drawable.home_short_video_img_default);
        }
    }

    private void loadSmallVideoCover() {
        if (smallVideoBgView != null && !CollectionUtils.isEmpty(smallVideoItems)) {
            smallVideoBgView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.loadImage(smallVideoItems.get(smallCurrentIndex).getPic(),smallVideoBgView,R.drawable.home_small_video_img_default);
        }
    }

    /**
     * Replaces both lists and installs a new adapter, so recyclerView must already be set by
     * onViewAdded. Neither index is reset; both are used as they are to choose the covers. No
     * playback starts here.
     */
    public void setData(MainShortVideoTopComb comb) {
        this.items = comb.getItems();
        this.smallVideoItems = comb.getSmallVideoItems();
        this.recyclerView.setAdapter(new ShortVideoAdapter(LayoutInflater.from(getContext())));
        loadVideoCover();
        loadSmallVideoCover();
    }

    /**
     * On gaining focus, a paused player resumes at its position; in any other state playVideo
     * starts the current item from the beginning. On losing focus the player pauses.
     */
    public void handleVideoFocus(boolean hasFocus) {
        if (videoView == null) {
            return;
        }
        if (hasFocus) {
            if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeVideo();
            } else {
                playVideo();
            }
        } else {
            pauseVideo();
        }
    }

    public void handleSmallVideoFocus(boolean hasFocus) {
        if (smallVideoView == null) {
            return;
        }
        if (hasFocus) {
            if (smallVideoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeSmallVideo();
            } else {
                playSmallVideo();
            }
        } else {
            pauseSmallVideo();
        }
    }

    @Override
    public void onComplete() {
        playNextVideo();
    }

    /**
     * Advances and wraps. For example, with 5 items and currentIndex 4, nextIndex becomes 5 and
     * wraps to 0. The list selection is moved first, then selectItem starts playback.
     */
    private void playNextVideo() {
        int nextIndex = currentIndex + 1;
        if (nextIndex >= items.size()) {
            nextIndex = 0;
        }
        recyclerView.setSelectedPosition(nextIndex);
        selectItem(nextIndex);
    }

    /**
     * Wraps in the same way but changes smallCurrentIndex directly. If the new item's URL is
     * empty, playSmallVideo returns at once and the index stays advanced.
     */
    final void playNextSmallVideo() {
        smallCurrentIndex += 1;
        if (smallCurrentIndex >= smallVideoItems.size()) {
            smallCurrentIndex = 0;
        }
        playSmallVideo();
    }

    /**
     * Order matters here. The old item is cleared and reported while currentIndex still points to
     * it and the player still holds its durations. Only then is the index changed and playVideo
     * stops the player and starts the new item. Reporting after the change would credit the old
     * durations to the new item.
     */
    public void selectItem(int index) {
        items.get(this.currentIndex).setPlaying(false);
        reportPlay();
        this.currentIndex = index;
        playVideo();
    }

    /**
     * Sends the item id with played time, total duration and start and end times read from
     * videoView. Any exception is swallowed, so a failed report cannot interrupt the switch to
     * another item.
     */
    private void reportPlay() {
        // 播放上报
        try {
            StatisticsApi.reportSvdTime(items.get(currentIndex).getId(), "",
                    videoView.getPlayedDuration(), videoView.getDuration(), videoView.getStartTime(), videoView.getEndTime(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.short_video_top_video_rl) {
            if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                pauseVideo();
            } else if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeVideo();
            } else {
                playVideo();
            }
        } else if (v.getId() == R.id.short_video_top_small_video_rl) {
            openSmallVideoActivity();
        }
    }

    /**
     * Returns without changing anything if the URL is empty. Otherwise it marks the item playing
     * and the small player inactive, even when offline. The cover, play, reports, title and list
     * refresh happen only while a network is connected.
     */
    private void playVideo() {
        String videoUrl = items.get(currentIndex).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        smallVideoActive = false;
        items.get(currentIndex).setPlaying(true);
        if (!TextUtils.isEmpty(videoUrl) && NetworkChecker.isNetworkConnected()) {
            loadVideoCover();
            // The URL is signed again with the current time on every play. resumeVideo passes the
            // item's URL as stored.
            String videoUrlBuffer = ApiClient.signUrlWithTime(System.currentTimeMillis(), System.currentTimeMillis(), videoUrl);
            videoView.stop();
            videoView.play(videoUrlBuffer);
            // Two event names that differ only in letter case are both reported.
            StatisticsReporter.getInstance().reportEvent("app_xiaoshipin");
            StatisticsReporter.getInstance().reportEvent("APP_xiaoshipin");
            StatisticsApi.reportXspHit(items.get(currentIndex).getId());
            StatisticsApi.reportSvdHit(items.get(currentIndex).getId(), "", videoView.getDuration(), 0, videoView.getStartTime(), videoView.getEndTime());
            videoView.setTitle(items.get(currentIndex).getTitle());
            // Rebinding every row moves the playing style and text color to the new current item.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Follows the same steps as playVideo but signs the URL with authUrl and logs it. It sends
     * only one event, with no hit reports, title or list refresh.
     */
    private void playSmallVideo() {
        String videoUrl = smallVideoItems.get(smallCurrentIndex).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        smallVideoActive = true;
        if (!TextUtils.isEmpty(videoUrl) && NetworkChecker.isNetworkConnected()) {
            loadSmallVideoCover();
            String videoUrlBuffer = ApiClient.authUrl(videoUrl);
            XLog.info(TAG, "smallVideoUrl--->" + videoUrlBuffer);
            smallVideoView.stop();
            smallVideoView.play(videoUrlBuffer);

            StatisticsReporter.getInstance().reportEvent("small_video_play");
        }
    }

    /**
     * Acts only when the player is paused, resuming with the stored URL. In any other state it
     * does nothing. items must already be set.
     */
    public void resumeVideo() {
        String videoUrl = items.get(currentIndex).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            videoView.resume(videoUrl);
        }
    }

    public void resumeSmallVideo() {
        String videoUrl = smallVideoItems.get(smallCurrentIndex).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (smallVideoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            smallVideoView.resume(videoUrl);
        }
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }


    /**
     * The item's playing flag is left unchanged, so its row keeps the playing style while paused.
     */
    public void pauseVideo() {

        if (videoView != null) {
            videoView.pause();
        }
    }

    public void pauseSmallVideo() {
        if (smallVideoView != null) {
            smallVideoView.pause();
        }
    }

    /**
     * Clears the playing flag and reports only if at least 5 * 1000 ms were played, then stops the
     * player. The adapter is not refreshed, so a visible row keeps its style until it is next
     * bound.
     */
    public void stopVideo() {
        items.get(currentIndex).setPlaying(false);
        if (videoView != null && videoView.getPlayedDuration() >= 5 * 1000) {
            reportPlay();
        }
        if (videoView != null) {
            videoView.stop();
        }
    }

    public void releaseSmallVideo() {
        if (smallVideoView != null) {
            smallVideoView.stop();
        }
    }

    /**
     * Passes the whole list, the current index and the current item's video URL as the third
     * argument. Does nothing without a listener or without items.
     */
    private void enterFullScreen() {
        if (!CollectionUtils.isEmpty(items) && fullScreenListener != null) {
            fullScreenListener.onEnterFullScreen(items, getCurrentIndex(), items.get(currentIndex).getVideo());
        }
    }

    /**
     * Stops the small player before starting the activity with the current small item's id.
     */
    private void openSmallVideoActivity() {
        smallVideoView.stop();
        SmallVideoPlayActivity.start(getContext(), smallVideoItems.get(smallCurrentIndex).getId());
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setPlayOnFocus(boolean playOnFocus) {
        this.playOnFocus = playOnFocus;
    }

    /**
     * One row per item. The adapter also serves as click, focus and key listener for every row;
     * ItemViewHolder attaches it in its constructor.
     */
    private class ShortVideoAdapter extends RecyclerView.Adapter implements OnClickListener, OnFocusChangeListener, OnKeyListener {

        private LayoutInflater inflater;

        public ShortVideoAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_short_video_top, parent, false);
            ScreenAdapter.scaleViewTree(itemView);
            return new ItemViewHolder(itemView);
        }

        /**
         * Sets the title and the playing style from the item's flag; notifyDataSetChanged calls
         * elsewhere rebind through this.
         */
        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            holder.setItem(items.get(position));
            holder.setPlaying(items.get(position).isPlaying());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onClick(View v) {
            StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_toutiao");
            ItemViewHolder holder = (ItemViewHolder) recyclerView.getChildViewHolder(v);
            if (holder.item.isPlaying()) {
                enterFullScreen();
            } else {
                selectItem(holder.getAdapterPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            final ItemViewHolder holder = (ItemViewHolder) recyclerView.getChildViewHolder(v);
            if (hasFocus) {
                focusedItem = (ViewGroup) v;
                v.postDelayed(() -> updateFocusedItem(holder), 20);
            } else {
                focusContainer.setVisibility(INVISIBLE);
                holder.titleView.setTextColor(holder.item.isPlaying() ? focusedTextColor : normalTextColor);
                if (focusedItem == v) {
                    focusedItem = null;
                }
            }
        }

        /**
         * Copies the row title into the overlay and shows and starts the icon animation only for a
         * playing row. It then aligns the overlay to the focused row and shows it.
         */
        private void updateFocusedItem(ItemViewHolder holder) {
            titleView.setText(holder.titleView.getText().toString());
            if (holder.item.isPlaying()) {
                playingIcon.setVisibility(VISIBLE);
                ((AnimationDrawable) playingIcon.getBackground()).start();
            } else {
                playingIcon.setVisibility(GONE);
            }
            FocusViewUtils.alignToView(focusContainer, focusedItem);
            focusContainer.setVisibility(VISIBLE);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        FocusAnimator.shake(focusContainer);
                        return true;
                }
            }
            return false;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private ShortVideoTopItemEntity item;
            private TextView titleView;
            private View playingIcon;

            ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.short_video_top_title);
                titleView.setTextColor(normalTextColor);
                playingIcon = itemView.findViewById(R.id.short_video_top_playing);
                itemView.setOnClickListener(ShortVideoAdapter.this);
                itemView.setOnFocusChangeListener(ShortVideoAdapter.this);
                itemView.setOnKeyListener(ShortVideoAdapter.this);
            }

            public void setItem(ShortVideoTopItemEntity item) {
                this.item = item;
                if (item != null) {
                    titleView.setText(item.getTitle());
                }
            }

            /**
             * Sets text color from the flag. The icon is shown or hidden only when its background
             * is an AnimationDrawable; otherwise its visibility is left alone.
             */
            void setPlaying(boolean play) {
                titleView.setTextColor(play ? focusedTextColor : normalTextColor);
                Drawable drawable = playingIcon.getBackground();
                if (drawable instanceof AnimationDrawable) {
                    if (play) {
                        playingIcon.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) drawable).start();
                    } else {
                        playingIcon.setVisibility(View.GONE);
                        ((AnimationDrawable) drawable).stop();
                    }
                }
            }
        }

    }

    /**
     * Sends window focus to whichever player was last started. For example, if the small player
     * was active when the window lost focus, regaining it resumes or restarts the small player.
     */
    public void handleWindowFocus(boolean windowHasFocus) {
        if (smallVideoActive) {
            handleSmallVideoFocus(windowHasFocus);
        } else {
            handleVideoFocus(windowHasFocus);
        }
    }

    public interface OnEnterFullScreenListener {
        void onEnterFullScreen(List<ShortVideoTopItemEntity> items, int index, String lastPlayId);
    }

    /**
     * Changes the index and rebinds the rows, without touching playback or any item's playing
     * flag.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v == videoView.getParent()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    playOnFocus = false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    playOnFocus = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    playOnFocus = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    playOnFocus = true;
                }
            }

            if (v == smallVideoView.getParent()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return ViewFocusHelper.movePreviousDefault(v);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    playOnFocus = true;
                }
            }

            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                if (v.getId() == R.id.short_video_top_video_rl) {
                    enterFullScreen();
                } else if (v.getId() == R.id.short_video_top_small_video_rl) {
                    openSmallVideoActivity();
                }
                return true;
            }

        }
        return false;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.zoomIn(v, 1.05f);
        } else {
            FocusAnimator.zoomOut(v, 1.05f);
        }
        if (v.getId() == R.id.short_video_top_video_rl) {
            v.findViewById(R.id.view_short_video_top_full_tag_ic).setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            if (videoFocusView != null) {
                videoFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            }
            if (playOnFocus) {
                handleVideoFocus(hasFocus);
            }
        }
        if (v.getId() == R.id.short_video_top_small_video_rl) {
            v.findViewById(R.id.view_short_video_top_full_tag_ic_small).setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            if (smallVideoFocusView != null) {
                smallVideoFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            }
            handleSmallVideoFocus(hasFocus);
        }
    }
}
