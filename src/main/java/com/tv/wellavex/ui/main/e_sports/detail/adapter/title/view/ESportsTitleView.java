/*
 * A TV header view that plays one live room from a list in an embedded player, shows a row of
 * rooms and the watch records beside it, and sends D-pad keys between the three. bindViewModel
 * loads the room list and plays the first room once. Focusing a different room switches
 * currentIndex and plays that room, while focusing the room already playing opens RoomActivity.
 * Seeking and error callbacks from the player schedule message 1 on RoomPollHandler, which passes
 * the current room's id to RoomIdCallback. onLiveStatusChanged then stops playback or reports the
 * error. Detaching resets the index and removes every pending message.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailContract;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class ESportsTitleView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, ESportsVideoView.PlayerStateListener, TopLineRoomView.OnRoomFocusListener {

    private final String TAG = "HomeTitleView";
    private KSView focusFrame;
    private TopLineRoomView topLineRoomView;
    private WatchRecordView watchRecordView;
    private ESportsVideoView player;

    private List<LiveRoomEntity> roomList;

    private RoomPollHandler handler;
    private RoomIdCallback roomIdCallback;
    /**
     * shortDelayCount limits seek-triggered polls to 2 and longDelayCount limits error-triggered
     * polls to 3; both return to 0 on play or stop. currentIndex indexes roomList and is shared by
     * playback, click, key and poll handling.
     */
    private int shortDelayCount = 0, longDelayCount = 0,//延迟次数
            currentIndex = 0;//当前正在播放的房间索引


    @Override
    public void onSeeking() {
        // getTarget() is this same handler, so a poll is only scheduled when none is pending.
        // Example: three stalls with no playback in between give counts 1 and 2, and the third is
        // ignored until onPlaying resets the count.
        if (!handler.obtainMessage().getTarget().hasMessages(1) && shortDelayCount < 2) {
            handler.sendEmptyMessageDelayed(1, 5000);
            shortDelayCount++;
            XLog.info(TAG, "发送请求房间5秒延迟消息");
        }
    }

    @Override
    public void onPlaying() {
        // Resetting the counters here lets a later stall or error start a fresh set of retries.
        longDelayCount = 0;
        shortDelayCount = 0;
        handler.removeMessages(1);//正常播放取消刷新消息发送
        XLog.info(TAG, "移出请求房间延迟消息");
    }

    @Override
    public void onError() {
        // Errors retry after 3 seconds, up to three times, with the same pending-message check as
        // onSeeking.
        if (!handler.obtainMessage().getTarget().hasMessages(1) && longDelayCount < 3) {//保证没有消息的情况下发送消息
            handler.sendEmptyMessageDelayed(1, 3000);
            longDelayCount++;
            XLog.info(TAG, "发送请求房间3秒延迟消息");
        }
    }

    @Override
    public void onStopped() {
        // Only the counters are reset; a poll that is already pending still fires.
        longDelayCount = 0;
        shortDelayCount = 0;
    }

    public void onLiveStatusChanged(Boolean isLive) {
        // isLive is unboxed here, so it must not be null.
        if (!isLive) {
            stopLive();
            EventBus.getInstance().post(new CSRoomOfflineEvent());
        } else if (player.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
            // The room is live but the player is in error, so the pending poll is cancelled and
            // playback is stopped, ending the retry cycle. The toast is shown only while the
            // hosting Activity is not finishing.
            handler.removeMessages(1);
            stopLive();
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                ToastUtils.showDialogOrToast("播放异常,请重新播放");
            }
        }
    }

    public void releasePlayer() {
        player.release();
    }

    public void setWatchRecordListener(ESportsDetailContract.Listener listener) {
        watchRecordView.setClickListener(listener);
    }

    public boolean requestPlayerFocus() {
        // Returns false when there is no player or it refuses focus.
        return player != null && player.requestFocus();
    }

    public void pauseIfPlaying() {
        if (player == null) return;
        // Stops the player from any state except STOPPED, including IDLE and ERROR.
        if (player.getPlayerState() != HqPlayerState.PLAYER_STATE_STOPPED) {
            player.stop();
            XLog.info("dev", "stopLiveByPhone-------->停止播放");
        }
    }

    public void restartIfIdle() {
        if (player == null) return;
        HqPlayerState playerState = player.getPlayerState();
        // Only these four states replay the current room; IDLE and every other state are left as
        // they are.
        switch (playerState) {
            case PLAYER_STATE_STOPPED:
            case PLAYER_STATE_COMPLETED:
            case PLAYER_STATE_PAUSED:
            case PLAYER_STATE_ERROR:
                playCurrentRoom();
                break;
        }
    }

    public interface RoomIdCallback {
        void onRoomId(String roomId);
    }


    public void setRoomIdCallback(RoomIdCallback roomIdCallback) {
        this.roomIdCallback = roomIdCallback;
    }

    /**
     * The handler is static and holds the view weakly, so delayed messages do not keep a detached
     * view reachable.
     */
    static class RoomPollHandler extends Handler {

        private final WeakReference<ESportsTitleView> outerRef;

        private RoomPollHandler(ESportsTitleView outerRef) {
            this.outerRef = new WeakReference<>(outerRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ESportsTitleView homeTitleView = outerRef.get();
            // The view has already been collected, so the message is dropped.
            if (homeTitleView == null) return;

            if (msg.what == 1) {
                homeTitleView.requestRoomStatus();
            }
        }
    }

    public ESportsTitleView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        View view = inflate(getContext(), R.layout.view_e_sports_title, this);
        watchRecordView = view.findViewById(R.id.view_home_title_watch_record);
        player = view.findViewById(R.id.view_home_title_player);
        ScreenAdapter.setScaledLayout(player, 916, 514, 37, 0, 0, 0);
        // Routes the player's state callbacks into the poll logic above.
        player.setStateListener(this);
        focusFrame = view.findViewById(R.id.view_home_title_player_focus);
        topLineRoomView = view.findViewById(R.id.view_home_title_top_line_room);

        player.setOnClickListener(this);
        player.setOnFocusChangeListener(this);
        player.setOnKeyListener(this);
        topLineRoomView.setOnRoomFocusListener(this);

        ImageBackgroundUtils.setBackground(focusFrame, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        ImageBackgroundUtils.setBackgroundRes(player, R.color.black);

        handler = new RoomPollHandler(this);
    }

    /**
     * Only the first room autoplays, and only while its first flag is set. Clearing the flag keeps
     * a rebind from restarting playback.
     */
    public void bindViewModel(TitleVM titleVM) {
        if (titleVM == null) return;

        // roomList is the model's own list, so setFirst(false) below changes the entity held by
        // the model.
        roomList = titleVM.getModel();
        topLineRoomView.bindRooms(roomList);

        if (!CollectionUtils.isEmpty(roomList) && player != null) {//每次刷新播放第一个主播的视频
            LiveRoomEntity liveRoomEntity = roomList.get(0);
            // Clearing the first flag before playing means a later bind of the same list does not
            // restart playback.
            if (liveRoomEntity != null && liveRoomEntity.isFirst()) {//只播放一次
                liveRoomEntity.setFirst(false);
                currentIndex = 0;
                startPlay(liveRoomEntity);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_home_title_player && !CollectionUtils.isEmpty(roomList)) {
            // Opens the room that is currently playing and passes its id as a string.
            LiveRoomEntity liveRoomEntity = roomList.get(currentIndex);
            if (liveRoomEntity != null) {
                RoomActivity.start(getContext(), liveRoomEntity.getId() + "");
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // bringToFront makes the frame draw above the player before it is shown.
            focusFrame.bringToFront();
            focusFrame.setVisibility(VISIBLE);
        } else {
            focusFrame.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN on the player is handled. UP, LEFT and RIGHT consume the key, while
        // DOWN stops playback but returns false so focus can still move down.
        if (view.getId() == R.id.view_home_title_player && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;


                case KeyEvent.KEYCODE_DPAD_DOWN:
                    stopLive();
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // If the first record cannot take focus, false lets the default focus search
                    // run.
                    return watchRecordView.requestFirstItemFocus();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Moves focus to the room in the strip that matches the one playing.
                    topLineRoomView.requestRoomFocus(currentIndex);
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Looks at every DOWN press in this subtree. Playback stops when the press comes from the
        // all-records or not-watched button, or from the last visible room in the strip.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (watchRecordView.hasFocus()) {
                // getFocusedChild returns the direct child of watchRecordView that contains focus.
                int viewId = watchRecordView.getFocusedChild().getId();
                if (viewId == R.id.view_watch_record_all_watched_record || viewId == R.id.view_watch_record_not_watched_record) {
                    stopLive();
                }
            } else if (topLineRoomView.hasFocus()) {
                View child = topLineRoomView.getFocusedChild();
                TopLineRoomItemView lastChild = topLineRoomView.getLastVisibleRoom();
                if (lastChild != null && lastChild == child) {
                    stopLive();
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (player.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED
                    || player.getPlayerState() == HqPlayerState.PLAYER_STATE_IDLE
                    || player.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                XLog.info("dev", "dispatchKeyEvent---->ACTION_UP---->开始播放");
                playCurrentRoom();
            }
        }
        // Always passes the event on, so stopping playback never consumes the key.
        return super.dispatchKeyEvent(event);
    }

    public void setWatchRecords(List<LiveRoomEntity> recordRooms) {
        // An empty list is ignored here, so the records already shown stay on screen and the empty
        // state is not shown from this path.
        if (!CollectionUtils.isEmpty(recordRooms)) {
            watchRecordView.setRecords(recordRooms);
        }
    }

    public void stopLive() {
        XLog.info("dev", "stopLive-------->停止播放");
        player.stop();
    }

    public void playCurrentRoom() {
        // With no rooms loaded this does nothing.
        if (CollectionUtils.isEmpty(roomList)) return;
        LiveRoomEntity roomEntity = roomList.get(currentIndex);
        if (roomEntity != null) {
            startPlay(roomEntity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!CollectionUtils.isEmpty(roomList)) {
            // Clearing the flag keeps a later bindViewModel with the same list from autoplaying
            // after the view is reattached.
            roomList.get(0).setFirst(false);
        }

        if (player != null) {
            // The next play starts again from the first room.
            currentIndex = 0;
        }

        if (handler != null) {//删除轮播消息
            // A null token removes every pending message and callback, so no poll reaches a
            // detached view.
            handler.removeCallbacksAndMessages(null);
            XLog.info(TAG, "消除轮播消息");
        }
    }

    @Override
    public void onRoomFocus(int index) {
        if (CollectionUtils.isEmpty(roomList)) return;
        // An index outside the list is ignored. Example: while index 0 plays, focusing index 2
        // sets currentIndex to 2 and plays it; focusing 2 again opens RoomActivity.
        if (index < roomList.size()) {
            LiveRoomEntity liveRoomEntity = roomList.get(index);
            if (liveRoomEntity == null) return;
            if (currentIndex == index) {
                RoomActivity.start(getContext(), liveRoomEntity.getId() + "");
            } else {
                currentIndex = index;
                startPlay(liveRoomEntity);
            }
        }
    }


    /**
     * 播放直播
     *
     * @param liveRoomEntity 直播间信息
     */
    private void startPlay(LiveRoomEntity liveRoomEntity) {

        String url = liveRoomEntity.getUrl();
        if(currentIndex == 0){
            topLineRoomView.updateFocusedRoom(null);//初始化房间焦点
        }

        // A non-empty URL stops the old stream, sets the new URL, records the index and reports
        // one "Esports_play" event for each start.
        if (!StringUtils.isEmpty(url) ) {
            if(player != null){
                player.stop();
                player.setStreamUrl(url);
                XLog.info("dev", "start---->开始播放");
                player.setPosition(currentIndex);
                StatisticsReporter.getInstance().reportEvent("Esports_play");
            }
        } else {
            // For an empty URL the message is shown only when the context is a BaseActivity that
            // is not finishing; with any other context nothing is shown.
            if (getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing()) {
                ToastUtils.showDialogOrToast("主播已下线");
            }
        }
    }


    /**
     * 请求房间状态信息
     */
    private void requestRoomStatus() {
        if (roomIdCallback != null) {
            // Uses currentIndex without a bounds check. Without a callback the poll does nothing,
            // but the retry counters have already advanced.
            roomIdCallback.onRoomId(roomList.get(currentIndex).getId() + "");
            XLog.info(TAG, "开始请求房间状态");
        }
    }

}
