/*
 * Plays one live room full screen, with scrolling comments drawn over the video and a settings
 * panel. The room id from the intent drives two presenter requests, room info and room settings.
 * These may answer in either order, so whichever arrives second completes the binding. Playback
 * starts from showRoomSetting only if setLiveUrlReady(true) has already come in. Player errors and
 * stalls schedule delayed room-status checks through RoomHandler; an offline answer closes the
 * room. While comments are on, they are polled every two seconds, with each response carrying a
 * breakpoint that is passed back on the next request.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuContentEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventDispatcher;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.main.e_sports.room.view.RoomSettingView;
import com.tv.wellavex.ui.main.e_sports.room.view.RoomVideoView;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomActivity extends BaseActivity implements
        DialogInterface.OnDismissListener,
        RoomContract.View2,
        RoomSettingView.RoomSettingCallback,
        RoomVideoView.PlayerStateListener,
        DrawHandler.Callback{

    private final String tag = "RoomActivity";

    /**
     * Read from the "room_id" extra that start puts in.
     */
    private String roomId;

    private  RoomSettingView       settingView;
    private  RoomVideoView         videoView;
    private  DanmakuView           danmakuView;
    private  DanmakuContext        danmakuContext;
    /**
     * Unscaled size, computed as 28 + 8 × the setting. addDanmaku scales it for each new comment.
     */
    private  float                 danmakuTextSize;
    private  RoomHandler           handler;
    @Inject RoomPresenter presenter;

    /**
     * Set by setLiveUrlReady. Playback and watch-history recording wait for it.
     */
    private boolean       anchorOnline;
    private RoomSettingVM settingVM;
    /**
     * Keeps a room that arrived before the settings, so that showRoomSetting can bind it later.
     */
    private LiveRoomEntity roomInfo;
    /**
     * Caps the room checks that seeking triggers at two; onPlaying resets it.
     */
    private int requestDelayCount = 0;
    /**
     * Counts the room checks that errors trigger, up to three; onPlaying and an offline answer
     * reset it.
     */
    private int retryCount = 0;
    private long lastBackPressTime = 0;
    /**
     * Cursor returned with each comment batch and sent back on the next request, so comments
     * already fetched are not fetched again.
     */
    private String breakpoint = "";
    private int definition = 1;
    private String playUrl;

    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("room_id", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra("room_id");
        // A missing id ends the activity before any view exists, which is why onDestroy checks
        // every view for null.
        if (TextUtils.isEmpty(roomId)) {
            showToast("主播正在赶来的路上");
            XLog.info("RoomActivity", "房间id不存在");
            finish();
            return;
        }
        setContentView(R.layout.activity_e_sports_room);
        // The presenter is an injected field, so injection has to happen before attachView and the
        // loads.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        initViews();
        loadRoomData();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping the pending messages stops comment polls, status checks and the auto-hide
            // from firing after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (videoView != null) {
            videoView.stop();
            videoView.release();
            videoView = null;
        }

        if (danmakuView != null) {
            danmakuView.release();
        }

        super.onDestroy();
    }

    private void initViews() {
        videoView = findViewById(R.id.activity_room_video_view);
        videoView.startPreparingAnimation();
        videoView.setListener(this);

        settingView = findViewById(R.id.activity_room_setting_view);
        settingView.setCallback(this);
        initDanmaku();

        // Created last, after the views it drives exist.
        handler = new RoomHandler(this);
    }

    private void initDanmaku() {
        danmakuView = findViewById(R.id.activity_room_danmaku);
        // The saved location, size and transparency are applied before the view is prepared.
        setDanmakuLayout(TV_application.getInstance().appComponent.liveRoomSettings().getDanmakuLocation());
        setDanmakuTextSize(TV_application.getInstance().appComponent.liveRoomSettings().getDanmakuTextSize());
        setDanmakuAlpha(TV_application.getInstance().appComponent.liveRoomSettings().getDanmakuTransparency());
        danmakuView.showFPS(false);
        danmakuView.setCallback(this);
        danmakuContext = DanmakuContext.create();
        // Limits comments of type 1, the type addDanmaku creates, to five lines and stops them
        // from overlapping.
        Map<Integer, Integer> maxNumberOfLinesMap = new HashMap<>();
        maxNumberOfLinesMap.put(1, 5);
        Map<Integer, Boolean> prohibitedTypesMap = new HashMap<>();
        prohibitedTypesMap.put(1, true);
        danmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.0f)
                .setMaximumLines(maxNumberOfLinesMap)
                .preventOverlapping(prohibitedTypesMap);
        // The parser supplies an empty set, so every comment shown comes from addDanmaku;
        // prepared() then starts the view.
        danmakuView.prepare(new RoomDanmakuParser(this), danmakuContext);
    }

    private void loadRoomData() {
        presenter.loadLiveRoom(roomId);
        presenter.loadRoomSetting(roomId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Two presses within 1.5 s exit. For example, presses at 0 ms and 1200 ms finish
                // the activity, while presses at 0 ms and 2000 ms only show the hint again.
                boolean isDoubleBack = System.currentTimeMillis() - lastBackPressTime < 1500;
                lastBackPressTime = System.currentTimeMillis();
                if (isDoubleBack) {
                    finish();
                } else {
                    showToast("再按一次退出房间");
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MENU:
                // Until the first onPrepared these keys get default handling. If the panel is
                // already visible, showSettingView returns false and the key falls through to
                // super, for example to move focus.
                if (controlsShown) {
                    return showSettingView() || super.onKeyDown(keyCode, event);
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private boolean showSettingView() {
        if (settingView.getVisibility() != View.VISIBLE) {
            settingView.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showLiveRoom(LiveRoomEntity liveRoom) {
        // A room that is not live closes the activity and posts an offline event for other
        // screens.
        if (!liveRoom.isLive()) {
            showToast("主播正在赶来的路上");
            EventDispatcher.getInstance().post(new CSRoomOfflineEvent());
            finish();
        } else {
            // If the settings are already bound, the room joins them now; otherwise it waits in
            // roomInfo.
            if (settingVM != null) {
                settingVM.setRoomInfo(liveRoom);
                settingView.bind(settingVM);
                if (anchorOnline)
                    presenter.recordWatchHistory(liveRoom);
            } else {
                this.roomInfo = liveRoom;
            }
        }
    }

    @Override
    public void showLiveRoomError(boolean networkError) {
    }

    @Override
    public void showRoomSetting(RoomSettingVM settingVM) {
        this.settingVM = settingVM;
        if (roomInfo != null) {
            settingVM.setRoomInfo(roomInfo);
        }
        settingView.bind(settingVM);

        // Without a ready live URL, nothing plays from here.
        if (anchorOnline) {
            switchPlayUrl(settingVM.getCurrentDefinitionUrl());
            if (roomInfo != null) {
                presenter.recordWatchHistory(roomInfo);
            }
        }
    }

    private void switchPlayUrl(String url) {
        // An empty URL is ignored, so the current stream keeps playing.
        if (!TextUtils.isEmpty(url)) {
            settingVM.setCurrentDefinitionUrl(url);
            // The current stream is stopped before the new one starts, and each switch is reported
            // as a play event.
            videoView.stop();
            playUrl = url;
            XLog.info("地址-->", url);
            videoView.play(url);
            StatisticsReporter.getInstance().reportEvent("Esports_play");
        }
    }

    @Override
    public void showRoomSettingError(boolean networkError) {
        if (networkError) {
            showToastRes(R.string.no_net_msg);
        } else {
            showToast("主播正在赶来的路上");
        }
        // Both error kinds close the room.
        finish();
    }

    @Override
    public void setLiveUrlReady(boolean isReady) {
        anchorOnline = isReady;
        if (!isReady) {
            showToast("主播正在赶来的路上");
            finish();
        }
    }

    @Override
    public void setOnlineState(boolean onlineState) {
        // Answer to requestRoomStatus. When the room is online, the current definition is replayed
        // only if the player is still in the error state. An offline answer cancels pending checks
        // and closes the room.
        if (onlineState && retryCount <= 3) {
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                switchPlayUrl(settingVM.getCurrentDefinitionUrl());
            }
        } else {
            retryCount = 0;
            handler.removeMessages(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS);
            showToast("主播已下线");
            EventDispatcher.getInstance().post(new CSRoomOfflineEvent());
            finish();
        }
    }

    @Override
    public void showDanMu(@NonNull DanMuEntity danMuEntity) {
        // The next poll is scheduled two seconds later even when the batch is empty, so polling
        // goes on.
        breakpoint = danMuEntity.getBreakpoint();
        List<DanMuContentEntity> items = danMuEntity.getItems();
        handler.sendEmptyMessageDelayed(RoomHandler.HANDLE_ID_REQUEST_DANMU, 2000);
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        XLog.info(tag, "弹幕消息数量--->" + items.size());
        // A background thread adds the comments 130 ms apart, so a batch spreads out instead of
        // appearing at once; 20 comments take about 2.6 s.
        new Thread(() -> sendDanmakuList(items)).start();
    }

    private void sendDanmakuList(List<DanMuContentEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            DanMuContentEntity danMuContentEntity = items.get(i);
            // Stops when the activity is finishing or at a null entry.
            if (isFinishing() || danMuContentEntity == null) {
                break;
            }
            // The first entry whose type is not 1 ends the batch, and later entries are dropped.
            if (danMuContentEntity.getType()!=1){
                break;
            }
            addDanmaku(danMuContentEntity.getContent(), false);
            SystemClock.sleep(130);
        }
    }

    @Override
    public void onPlayerChanged(int player) {
        // Saves the chosen player and restarts the current URL so that the choice takes effect.
        AppConfigUtils.setPlayMode(player);
        if (videoView != null && settingVM != null) {
            switchPlayUrl(settingVM.getCurrentDefinitionUrl());
        }
    }

    @Override
    public void onDefinitionChanged(int definition) {
        String url = "";
        this.definition = definition;
        // Maps 4 to BD, 3 to SD, 2 to HD and 1 to TS.
        switch (definition) {
            case 4:
                url = settingVM.getBD();
                break;
            case 3:
                url = settingVM.getSD();
                break;
            case 2:
                url = settingVM.getHD();
                break;
            case 1:
                url = settingVM.getTS();
                break;
        }
        // Unknown values leave url empty, so nothing happens.
        if (definition >= 1 && !TextUtils.isEmpty(url)) {
            switchPlayUrl(url);
            // The choice is saved only when a URL was actually switched.
            TV_application.getInstance().appComponent.liveRoomSettings().setDefinition(definition);
        }
    }

    @Override
    public void onSubscribeChanged(boolean subscribe) {

    }

    @Override
    public void onBarrageChanged(boolean open) {
        // Opening polls at once. Closing cancels the pending poll and clears the comments already
        // on screen.
        if (open) {
            danmakuView.show();
            handler.sendEmptyMessage(RoomHandler.HANDLE_ID_REQUEST_DANMU);
        } else {
            danmakuView.hide();
            danmakuView.clearDanmakusOnScreen();
            handler.removeMessages(RoomHandler.HANDLE_ID_REQUEST_DANMU);
        }
        TV_application.getInstance().appComponent.liveRoomSettings().setDanmakuOpen(open);
    }

    @Override
    public void onLocationChanged(int index) {
        setDanmakuLayout(index);
        TV_application.getInstance().appComponent.liveRoomSettings().setDanmakuLocation(index);
    }

    @Override
    public void onTextSizeChanged(int size) {
        setDanmakuTextSize(size);
        TV_application.getInstance().appComponent.liveRoomSettings().setDanmakuTextSize(size);
    }

    @Override
    public void onTransparencyChanged(int progress) {
        setDanmakuAlpha(progress);
        TV_application.getInstance().appComponent.liveRoomSettings().setDanmakuTransparency(progress);
    }

    @Override
    public void prepared() {
        danmakuView.start();
    }

    @Override
    public void danmakuShown(BaseDanmaku d) {

    }

    @Override
    public void drawingFinished() {
    }

    @Override
    public void updateTimer(DanmakuTimer f) {
    }

    @Override
    public void onCompletion() {
    }

    private void setDanmakuTextSize(int progress) {
        // For example, setting 2 gives 28 + 16 = 44 before scaling. Only comments added afterwards
        // use the new size.
        danmakuTextSize = 28 + 8 * progress;
    }

    private void setDanmakuAlpha(int progress) {
        // Setting 0 gives alpha 1.0, setting 3 gives 0.7 and setting 10 makes the view invisible.
        danmakuView.setAlpha((10 - progress) * 1.0f / 10);
    }

    private void setDanmakuLayout(int pos) {
        int margin = ScreenAdapter.toPxHeight(10);
        RelativeLayout.LayoutParams layoutParams;
        // 1 fills the screen with a 10-unit margin at top and bottom, 2 is a 400-high band at the
        // top, 3 is a 400-high band at the bottom, and any other value fills the screen with no
        // margin.
        switch (pos) {
            case 1:
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, margin, 0, margin);
                break;
            case 2:
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.toPxHeight(400));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.setMargins(0, margin, 0, 0);
                break;
            case 3:
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.toPxHeight(400));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, margin);
                break;
            default:
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
        }
        danmakuView.setLayoutParams(layoutParams);
    }

    private void addDanmaku(String text, boolean myDanmaku) {
        // Runs on the background thread started by showDanMu.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.isLive = true;
        danmaku.priority = 1;
        danmaku.textSize = ScreenAdapter.scaleFloat(danmakuTextSize);
        danmaku.textColor = Color.WHITE;
        // Time-stamped at the view's current time, so the comment appears straight away.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textShadowColor = Color.parseColor("#333333");
        if (myDanmaku) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);
    }

    private void loadDanmaku() {
        // Sends the breakpoint from the last batch.
        presenter.loadDanMu(roomId, breakpoint);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dialogs shown by this activity report dismissal here, and the panel's quality setting is
        // reset.
        settingView.resetQuality();
    }

    @Override
    public void onFocusMoved() {
        // The panel is in use: cancels the pending auto-hide.
        if (handler != null)
            handler.removeMessages(RoomHandler.HANDLE_ID_DISMISS_SETTING_VIEW);
    }

    @Override
    public void onHidden() {
        // The panel is already hidden, so the pending auto-hide is no longer needed.
        if (handler != null)
            handler.removeMessages(RoomHandler.HANDLE_ID_DISMISS_SETTING_VIEW);
    }

    /**
     * Becomes true on the first onPrepared and never goes back to false.
     */
    private boolean controlsShown = false;
    @Override
    public void onPrepared() {
        // Later prepares, for example after switching URL, neither reopen the panel nor start a
        // second polling chain.
        if (!controlsShown) {
            controlsShown = true;
            showSettingView();        // 第一次自动弹出layout
            if (handler != null)
                handler.sendEmptyMessageDelayed(RoomHandler.HANDLE_ID_DISMISS_SETTING_VIEW, 3000);
            // The first comment request; each response then schedules the next one.
            if (TV_application.getInstance().appComponent.liveRoomSettings().isDanmakuOpen())
                presenter.loadDanMu(roomId, breakpoint);
        }
    }

    @Override
    public void onSeeking() {
        // obtainMessage().getTarget() is this handler, so the check is whether a status request is
        // already pending. For example, three stalls without playback in between schedule only two
        // checks, five seconds each.
        if (handler != null && !handler.obtainMessage().getTarget().hasMessages(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS)
                && requestDelayCount < 2) {
            handler.sendEmptyMessageDelayed(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS, 5000);
            requestDelayCount++;
            XLog.info(tag, "发送请求房间5秒延迟消息");
        }
    }

    @Override
    public void onPlaying() {
        // Playback recovered: the counters reset and any pending status check is cancelled.
        retryCount = 0;
        requestDelayCount = 0;
        handler.removeMessages(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS);
        XLog.info(tag, "移除请求房间消息");
    }

    @Override
    public void onError() {
        // At most three checks follow errors, each three seconds after an error that found none
        // pending.
        if (!handler.obtainMessage().getTarget().hasMessages(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS)
                && retryCount < 3) {
            handler.sendEmptyMessageDelayed(RoomHandler.HANDLE_ID_SEND_ROOM_STATUS, 3000);
            retryCount++;
            XLog.info(tag, "发送请求房间3秒延迟消息");
        }
    }

    private void requestRoomStatus() {
        if (!TextUtils.isEmpty(roomId)) {
            presenter.loadLiveState(roomId);
            XLog.info(tag, "请求房间状态消息");
        }
    }

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a destroyed
     * activity alive. Messages run on the looper of the thread that builds it, which is the UI
     * thread via initViews.
     */
    static class RoomHandler extends Handler {

        private final WeakReference<RoomActivity> activityRef;
        static final  int                    HANDLE_ID_REQUEST_DANMU    = 100;
        private static final int             HANDLE_ID_DISMISS_SETTING_VIEW = 101;
        private static final int             HANDLE_ID_SEND_ROOM_STATUS = 103;

        RoomHandler(RoomActivity activity) {
            activityRef = new WeakReference<>(activity);            // 预防内存泄露
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RoomActivity activity = activityRef.get();
            // If the activity has been collected, the message is dropped.
            if (activity == null)
                return;

            switch (msg.what) {
                case HANDLE_ID_REQUEST_DANMU:
                    activity.loadDanmaku();
                    break;
                case HANDLE_ID_DISMISS_SETTING_VIEW:
                    activity.dismissSettingView();
                    break;
                case HANDLE_ID_SEND_ROOM_STATUS:
                    activity.requestRoomStatus();
                    break;
                default:
                    break;
            }
        }
    }

    private void dismissSettingView() {
        if (settingView.getVisibility() == View.VISIBLE) {
            settingView.hide();
        }
    }
}
