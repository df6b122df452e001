/*
 * Full-screen TV shopping player with a left panel holding a category menu and that category's
 * live programs. onCreate reads the list URL, category id and optional channel id from the intent
 * and starts the request. LiveListCallback passes the result to onDataLoaded, which picks a group
 * and program, fills both lists, plays, and schedules the panel to slide out. Video source changes
 * and panel auto-hiding run as ActivityHandler messages. The listener classes of this package read
 * and write the package-private fields, such as currentGroup, lastGroup, panelShown and handler,
 * directly.
 */
package com.tv.wellavex.ui.live.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.adapter.LiveBuyAdapter;
import com.tv.wellavex.ui.live.shopping.adapter.LiveListAdapter;
import com.tv.wellavex.ui.live.shopping.view.ShoppingVideoView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @描述 购物
 */
public class ShoppingActivity extends BaseActivity implements BaseGridView.ChildFocusListener, LiveListAdapter.AdapterItemClickListener, ShoppingVideoView.PlaybackListener {

    DalsariaRecyclerView menuRecycler;
    private DalsariaRecyclerView listRecycler;
    private RelativeLayout rootLayout;
    private LoadingView loadingDialog;

    private ImageView adImage;

    /**
     * Posted by scheduleAdPlay; handling it switches the video to pendingUrl.
     */
    private static final int SHOW_ADV_MSG = 461;
    public static final int MSG_SLIDE_OUT = 2;  //自动隐藏菜单面板
    public static final int MSG_AUTO_HIDE_DELAYED = 3;  //延时隐藏菜单面板

    LiveListAdapter listAdapter;    //节目
    LiveBuyAdapter menuAdapter; //分类
    private View buyLine;

    private ErrorView errorView;


    private String pendingUrl;     //当前播放URL
    private int resumePosition; //恢复播放的进度


    private LiveDataLoader dataLoader;

    List<LiveBuyDataItem> buyItems;    //总数据

    private List<LiveListProgram> allPrograms;   //平展所有数据

    private List<LiveListProgram> currentPrograms;//当前分类下的节目列表

    private RelativeLayout leftPanel;

    private static final long animDuration = 800;

    private ObjectAnimator slideOutAnimator;
    ObjectAnimator slideInAnimator;

    /**
     * Used as the slide-out animator's start delay in ms: 0 slides at once, and 5000 is set after
     * a program is clicked.
     */
    private long autoPlayDelay;  //触发动画的延迟时间
    private boolean menuShown;    //是否有过菜单界面

    public int selectedPosition = -1;
    /**
     * Filled by setupMenu with keys 0..n-1 in menu order, so a key below size() is always present.
     */
    SparseArray<List<LiveListProgram>> programsByGroup = new SparseArray<>();  //每个分类的节目list,以分类的position区分

    private SparseIntArray selectedIndexByGroup = new SparseIntArray();   //记录点击某个item时RecycleView的position

    //标记左侧菜单面板当前是否展开
    boolean panelShown = true;
    //当前类别，点击项目时，要不停的取到当前的焦点
    int currentGroup = -1;
    //全屏播放时，所处的焦点位置
    private int programIndex;
    //初始化直播分类的position
    private int initialPosition = -1;
    //指定播放的直播节目ID
    private String channelId = "";
    private String rowId = "";

    /**
     * Program being shown. Up/down look it up by id in allPrograms to find the next one.
     */
    LiveListProgram currentProgram;
    //刚刚选择的类别
    int lastGroup = -1;
    private String catId;
    //直播列表请求地址
    private String liveUrl;


    /**
     * Package-private so the slide listeners can post and remove the auto-hide message.
     */
    ActivityHandler handler;
    private ShoppingVideoView videoView;

    /**
     * Holds the activity weakly so queued delayed messages do not keep a destroyed activity
     * reachable.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<ShoppingActivity> activityRef;

        ActivityHandler(ShoppingActivity activity) {
            activityRef = new WeakReference<ShoppingActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            ShoppingActivity activity = activityRef.get();
            switch (message.what) {
                case SHOW_ADV_MSG:
                    // Drops any further queued source switches, so when several scheduleAdPlay
                    // calls pile up the source is set once, with the last pendingUrl stored.
                    removeMessages(SHOW_ADV_MSG);
                    if (activity == null || activity.videoView == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(activity.pendingUrl)) {
                        return;
                    }
                    // A saved resume position is used once, then reset to 0.
                    if (activity.resumePosition > 0) {
                        activity.videoView.seekTo(activity.resumePosition);
                        activity.resumePosition = 0;
                    }
                    activity.videoView.release();
                    activity.videoView.setDataSource(activity.pendingUrl);
                    //统计
                    StatisticsReporter.getInstance().reportEvent("APP_gouwu");
                    activity.reportPlayCount();
                    break;
                case MSG_SLIDE_OUT:
                    // Arrives 5 s after data loads unless cancelAutoPlay removed it; the zero
                    // delay makes the slide immediate.
                    activity.autoPlayDelay = 0;
                    activity.startSlideOut();
                    break;
                case MSG_AUTO_HIDE_DELAYED:
                    // Slides out only after more than 5000 ms without a click, and otherwise
                    // rechecks every second. Example: the first check sees a last click 2000 ms
                    // ago, rechecks see 3000, 4000, 5000 (not more) and 6000, and the panel slides
                    // out at the fourth recheck. If the panel is already hidden, checking stops.
                    if (System.currentTimeMillis() - activity.lastTouchTime > 5000L) {
                        if (activity.panelShown) {
                            activity.startSlideOut();
                        }
                    } else {
                        sendEmptyMessageDelayed(MSG_AUTO_HIDE_DELAYED, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Posts a play-count hit carrying this device's id. It runs each time SHOW_ADV_MSG switches
     * the source.
     */
    private void reportPlayCount() {
        Map<String, String> postBody = new HashMap<>();
        postBody.put("type", "101");
        postBody.put("aid", "101");
        postBody.put("deviceid", new DeviceIdUtils().getDeviceId(TV_application.getInstance()));
        StatisticsApi.sendRequest("http://counter.example/v2/appsou/dianbocount/", RequestMethod.POST, postBody);
    }

    /**
     * loadData runs before the adapters and animators below are built, and onDataLoaded uses them,
     * so the reply must not be handled before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        Intent intent = getIntent();
        if (null != intent) {
            catId = intent.getStringExtra("catid");
            liveUrl = intent.getStringExtra("url");
            initialPosition = intent.getIntExtra("position", -1);
            // When this extra is empty, chooseInitialGroup and selectInitialProgram choose at
            // random. TextUtils.isEmpty also treats a missing extra (null) as empty.
            channelId = intent.getStringExtra("channId");
            rowId = intent.getStringExtra("row");
        }
        dataLoader = new LiveDataLoader(this);
        handler = new ActivityHandler(this);
        bindViews();
        adjustLayout();
        loadData();
        initAdapters();
        bindListeners();
        initSlideOut();
        initSlideIn();
    }

    private void adjustLayout() {
        ScreenAdapter.setScaledLayout(buyLine, 2, ViewGroup.LayoutParams.MATCH_PARENT, 282, 0, 0, 0);
        // This 566 width must match the translationX distance in initSlideOut and initSlideIn, or
        // the panel would not slide fully off screen or fully back.
        ScreenAdapter.setScaledSize(leftPanel, 566, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledMargins(menuRecycler, 282, ViewGroup.LayoutParams.MATCH_PARENT, 282, 0);
        ScreenAdapter.setScaledMargins(listRecycler, 282, ViewGroup.LayoutParams.MATCH_PARENT, 284, 0);
        listRecycler.setPadding(SizeConverter.toWidthPx(20), 0, 0, 0);
        ScreenAdapter.setScaledSize(adImage, 1920, 255);
    }

    private void initAdapters() {
        menuAdapter = new LiveBuyAdapter();
        menuRecycler.setAdapter(menuAdapter);
        listAdapter = new LiveListAdapter();
        listRecycler.setAdapter(listAdapter);
        listAdapter.setItemClickListener(this);
    }

    /**
     * The menu's focus listener is this activity (onInterceptKeyEvent), while the program list
     * gets ShoppingKeyListener, which only cancels auto-hide.
     */
    private void bindListeners() {
        menuRecycler.setOnChildFocusListener(this);
        videoView.setPlaybackListener(this);
        if (listAdapter != null) {
            listAdapter.setItemClickListener(this);
        }
        listRecycler.setOnChildFocusListener(new ShoppingKeyListener(this));
        errorView.setRetryListener(new ErrorRetryListener(this));
        videoView.setOnClickListener(new ShoppingClickListener(this));
    }


    /**
     * Leaves no program marked as playing, so the caller can flag just the one it starts.
     * playProgram reads the flag to avoid reloading the program already on screen.
     */
    private void clearPlayingFlags() {
        for (int index = 0; index < programsByGroup.size(); index++) {
            List<LiveListProgram> programs = programsByGroup.get(index);
            if (programs == null || programs.isEmpty()) {
                continue;
            }
            for (LiveListProgram program : programs) {
                program.isPlaying = false;
            }
        }
    }

    /**
     * Without a network it shows and focuses the error view and hides the panel instead of
     * requesting. Otherwise it shows the loading overlay and requests the list. An empty liveUrl
     * sends no request.
     */
    final void loadData() {
        if (!NetworkChecker.isNetworkConnected()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocus();
            leftPanel.setVisibility(View.GONE);
            ToastUtils.showToastIfAllowed("暂无网络，请检查网络连接");
            return;
        }
        errorView.setVisibility(View.GONE);
        loadingDialog.showIn(rootLayout);
        loadingDialog.setImageLayout(200, 200, 440);
        if (!TextUtils.isEmpty(liveUrl)) {
            if (dataLoader != null) {
                dataLoader.loadLiveList(liveUrl, catId);
            }
        }
    }

    //更新广告图片
    public void showAdImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // INVISIBLE keeps the image's layout space, so the surrounding layout does not shift
            // when a program has no banner.
            adImage.setVisibility(View.INVISIBLE);
        } else {
            adImage.setVisibility(View.VISIBLE);
            ImageLoader.loadFitXY(url, adImage, 0);
        }
    }

    /**
     * The handler reads pendingUrl only when the message runs, so the URL stored last wins.
     * onResume also replays pendingUrl.
     */
    public void scheduleAdPlay(String url) {
        Message message = Message.obtain();
        message.what = SHOW_ADV_MSG;
        pendingUrl = url;
        handler.sendMessage(message);
    }

    private void bindViews() {
        menuRecycler = findViewById(R.id.activity_new_videos_recycler_menu_view);
        listRecycler = findViewById(R.id.activity_new_videos_recycler_list_view);
        rootLayout = findViewById(R.id.activity_shopping_root_rl);

        buyLine = findViewById(R.id.live_buy_line);
        videoView = findViewById(R.id.activity_shopping_video_view);
        leftPanel = findViewById(R.id.rl_left);


        adImage = findViewById(R.id.iv_show_adr_img);

        loadingDialog = new LoadingView(this);
        loadingDialog.setTextColorRes(R.color.white);
        loadingDialog.setTextSize(30.0F);
        loadingDialog.setTextLayout(10);
        ImageBackgroundUtils.setBackgroundRes(loadingDialog, R.color.home_bg);

        errorView = findViewById(R.id.activity_shopping_error_layout);
        errorView.setVisibility(View.GONE);

    }

    /**
     * Unless a key release in either list calls cancelAutoPlay first, the panel slides out on its
     * own 5 s after the data arrives.
     */
    private void scheduleAutoPlay() {
        handler.sendEmptyMessageDelayed(MSG_SLIDE_OUT, 5000);
    }

    public void cancelAutoPlay() {
        if (handler != null) {
            handler.removeMessages(MSG_SLIDE_OUT);
            autoPlayDelay = 0;

        }
    }

    public void initSlideOut() {
        // Moves the panel left by its own scaled 566 width; MenuSlideListener follows the
        // animation.
        slideOutAnimator = ObjectAnimator.ofFloat(leftPanel, "translationX", new float[]{0f, -SizeConverter.toWidthPx(566)});
        slideOutAnimator.setDuration(animDuration);
        slideOutAnimator.addListener(new MenuSlideListener(this));
    }

    //标记菜单，当前已展示过
    public void markMenuShown() {
        if (!menuShown) {
            menuShown = true;
        }
    }

    public void initSlideIn() {
        // Reverse of initSlideOut, from -566 scaled width back to 0; ListSlideListener restores
        // the lists.
        slideInAnimator = ObjectAnimator.ofFloat(leftPanel, "translationX", new float[]{-SizeConverter.toWidthPx(566), 0f});
        slideInAnimator.setDuration(animDuration);
        slideInAnimator.addListener(new ListSlideListener(this));
    }

    public void cancelDelayedMessages() {
        handler.removeMessages(MSG_SLIDE_OUT);
        handler.removeMessages(MSG_AUTO_HIDE_DELAYED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays pendingUrl only when onPause had paused the player.
        if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            videoView.play(pendingUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes queued slide messages before the video view is released.
        cancelDelayedMessages();
        cancelAutoPlay();
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * Set only by onItemClick and read by the auto-hide check.
     */
    long lastTouchTime;

    /**
     * A running slide-out is cancelled before restarting, so the new start delay takes effect from
     * now.
     */
    public void startSlideOut() {
        if (slideOutAnimator.isRunning()) {
            slideOutAnimator.cancel();
        }
        slideOutAnimator.setStartDelay(autoPlayDelay);
        slideOutAnimator.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; returning true consumes the key.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (menuRecycler != null && menuRecycler.hasFocus()) {
                    // blockListFocus stopped list children from taking focus, so the list is
                    // unblocked before requestFocus. The focused group is marked with
                    // setMove(true) while focus is in the list, and LEFT clears it.
                    unblockListFocus();
                    setItemMove(true);
                    listRecycler.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (listRecycler != null && listRecycler.hasFocus()) {
                    setItemMove(false);
                    menuRecycler.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With the panel hidden, down and up step through every program in flattened
                // order, crossing groups.
                if (!panelShown) {
                    playNextProgram();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!panelShown) {
                    playPreviousProgram();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!panelShown) {
                    slideInAnimator.start();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Without a network, BACK gets the default handling.
                if (!NetworkChecker.isNetworkConnected()) {
                    break;
                }
                // BACK is swallowed while either slide runs.
                if (slideOutAnimator.isRunning() || slideInAnimator.isRunning()) {
                    return true;
                }
                if (panelShown) {   //菜单打开时，立即滑出并播放
                    autoPlayDelay = 0;
                    cancelAutoPlay();
                    startSlideOut();
                    return true;
                } else if (!menuShown) {    //从未显示过菜单,立刻滑出菜单
                    cancelAutoPlay();
                    autoPlayDelay = 0;
                    startSlideOut();
                    return true;
                }
                // Falls through when the panel is hidden and the menu has been shown, giving the
                // default BACK handling.
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private void setItemMove(boolean move) {
        // currentGroup may be -1, and then no move flag is set.
        if (buyItems == null || buyItems.isEmpty()) {
            return;
        }
        if (currentGroup < buyItems.size()) {
            buyItems.get(currentGroup).setMove(move);
        }
    }


    @Override
    public void onPlaybackStarted() {
        // Playback has begun, so the loading overlay shown before the source switch is removed.
        loadingDialog.hideFrom(rootLayout);
    }

    /**
     * Order matters. chooseInitialGroup sets currentGroup, and also programIndex when the channel
     * id is found. setupMenu fills programsByGroup, which selectInitialProgram reads.
     * flattenPrograms builds allPrograms, which up/down need. Setting lastGroup here lets a later
     * slide-in return to this group.
     */
    public void onDataLoaded(List<LiveBuyDataItem> items) {
        buyItems = items;
        leftPanel.setVisibility(View.VISIBLE);
        scheduleAutoPlay();
        chooseInitialGroup(buyItems);
        lastGroup = currentGroup;
        setupMenu(buyItems);
        selectInitialProgram();
        flattenPrograms(buyItems);

    }

    /**
     * Marks, lists and plays program programIndex of currentGroup. The first one is random when no
     * channel id was given, otherwise the position found by a locate method; also used after
     * up/down to refresh the list, with the program they stepped to.
     */
    private void selectInitialProgram() {
        if (programsByGroup == null || currentGroup >= programsByGroup.size()) {
            return;
        }
        currentPrograms = programsByGroup.get(currentGroup);
        if (currentPrograms == null || currentPrograms.isEmpty()) {
            return;
        }
        // Random only for the first pick without a channel id. Example: 4 programs give
        // nextInt(4), an index from 0 to 3. After up/down, currentProgram is set, so the index
        // from locateCurrentProgram is kept.
        if (TextUtils.isEmpty(channelId) && currentProgram == null) {
            programIndex = new Random().nextInt(currentPrograms.size());
        }
        lastGroup = currentGroup;
        currentPrograms.get(programIndex).setSelect(true);
        selectedIndexByGroup.put(lastGroup, programIndex);
        listAdapter.setItems(currentPrograms);
        listAdapter.notifyDataSetChanged();

        currentProgram = currentPrograms.get(programIndex);
        if (currentProgram != null) {
            loadingDialog.setText(getString(R.string.next_up, currentProgram.getName()));
            showAdImage(currentProgram.getBannar());
            clearPlayingFlags();
            currentProgram.isPlaying = true;
            // After up/down, playProgram has already queued a switch. The handler's removeMessages
            // drops this second one when the first runs, so the source is set once.
            scheduleAdPlay(currentProgram.getPlay_url());
        }
    }

    private void chooseInitialGroup(List<LiveBuyDataItem> items) {
        if (TextUtils.isEmpty(channelId)) {
            // items is non-empty here, so nextInt gets a positive bound.
            currentGroup = new Random().nextInt(items.size());
        } else {
            locateChannel(items);
        }
    }

    /**
     * Scans groups in order and stops at the first program whose id equals channelId. Null groups
     * are skipped. With no match, currentGroup and programIndex keep their previous values.
     */
    private void locateChannel(List<LiveBuyDataItem> items) {
        for (int groupPos = 0; groupPos < items.size(); groupPos++) {
            LiveBuyDataItem group = items.get(groupPos);
            if (group == null) {
                continue;
            }
            for (int progIdx = 0; progIdx < group.getZhibo().size(); progIdx++) {
                if (group.getZhibo().get(progIdx).getId().equals(channelId)) {
                    currentGroup = groupPos;
                    programIndex = progIdx;
                    return;
                }
            }
        }
    }

    /********************
     * 全屏播放时上下键切换节目 *
     ********************/

    //根据当前所选节目的ID在总数据中寻找所属分类
    private void locateCurrentProgram() {
        // Sets currentGroup and programIndex from currentProgram's id so selectInitialProgram can
        // mark it. A duplicate id resolves to the earliest group.
        for (int groupPos = 0; groupPos < buyItems.size(); groupPos++) {
            LiveBuyDataItem group = buyItems.get(groupPos);
            if (group == null) {
                continue;
            }
            for (int progIdx = 0; progIdx < group.getZhibo().size(); progIdx++) {
                if (group.getZhibo().get(progIdx).getId().equals(currentProgram.getId())) {
                    currentGroup = groupPos;
                    programIndex = progIdx;
                    return;
                }
            }
        }
    }

    //全屏播放时播放下一个节目并更新节目列表
    private void playNextProgram() {
        if (currentProgram == null) {
            return;
        }
        // Must run before currentProgram changes, because it unmarks the program at the old
        // lastGroup and programIndex.
        clearSelection();
        for (int i = 0; i < allPrograms.size(); i++) {
            if (allPrograms.get(i).getId() == null) {
                currentProgram = allPrograms.get(0);
                continue;
            }
            if (allPrograms.get(i).getId().equals(currentProgram.getId())) {
                // Wraps around. Example: two groups of three programs give flattened indices 0..5,
                // and stepping down from index 5 plays index 0.
                if (i == allPrograms.size() - 1) {
                    currentProgram = allPrograms.get(0);
                } else {
                    currentProgram = allPrograms.get(i + 1);
                }
                break;
            }
        }
        // playProgram needs only currentProgram. locateCurrentProgram then sets the group and
        // index that selectInitialProgram uses to mark and list the program.
        playProgram();
        locateCurrentProgram();
        selectInitialProgram();
    }

    //播放上一个节目并更新节目列表
    private void playPreviousProgram() {
        clearSelection();
        for (int i = 0; i < allPrograms.size(); i++) {
            if (allPrograms.get(i).getId() == null) {
                currentProgram = allPrograms.get(0);
                continue;
            }
            if (currentProgram == null) {
                continue;
            }
            if (allPrograms.get(i).getId().equals(currentProgram.getId())) {
                // Wraps the other way. With six programs, stepping up from index 0 plays index 5.
                if (i == 0) {
                    currentProgram = allPrograms.get(allPrograms.size() - 1);
                } else {
                    currentProgram = allPrograms.get(i - 1);
                }
                break;
            }
        }
        playProgram();
        locateCurrentProgram();
        selectInitialProgram();
    }

    /**
     * The banner always updates. The loading overlay and source switch are skipped when this
     * program is already flagged as playing.
     */
    public void playProgram() {
        showAdImage(currentProgram.getBannar());
        if (!currentProgram.isPlaying) {
            loadingDialog.showIn(rootLayout);
            loadingDialog.setImageLayout(200, 200, 440);
            loadingDialog.setText(getString(R.string.next_up, currentProgram.getName()));
            clearPlayingFlags();
            currentProgram.isPlaying = true;
            scheduleAdPlay(currentProgram.getPlay_url());
        }
    }

    /**
     * Group order, then program order inside each group. This sequence defines what up and down
     * step through.
     */
    private void flattenPrograms(List<LiveBuyDataItem> items) {
        allPrograms = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LiveBuyDataItem data = items.get(i);
            if (data != null) {
                for (int j = 0; j < data.getZhibo().size(); j++) {
                    allPrograms.add(data.getZhibo().get(j));
                }
            }
        }

    }

    private void setupMenu(List<LiveBuyDataItem> items) {
        if (items == null || items.isEmpty() || menuAdapter == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            programsByGroup.put(i, items.get(i).getZhibo());
        }
        ScreenAdapter.setScaledSize(menuRecycler, 282, ViewGroup.LayoutParams.MATCH_PARENT);
        int pl = 0;
        // Centers the menu vertically at 144 per item against 1080. Example: 5 items take 720,
        // giving top padding (1080-720)/2 = 180. 8 items take 1152, which exceeds 1080, so the
        // padding is 0.
        if (items.size() * 144 > 1080) {
            pl = 0;
        } else {
            pl = (1080 - items.size() * 144) / 2;
        }

        menuRecycler.setPadding(SizeConverter.toWidthPx(20), SizeConverter.toHeightPx(pl), 0, 0);

        menuAdapter.setItems(items);
        menuAdapter.notifyDataSetChanged();
        menuRecycler.setSelectedPosition(currentGroup, 0);
    }

    /**
     * Also removes the loading overlay. The error view takes focus so its retry button is
     * reachable by the D-pad.
     */
    public void showError() {
        loadingDialog.hideFrom(rootLayout);
        errorView.setVisibility(View.VISIBLE);
        errorView.requestFocus();
        leftPanel.setVisibility(View.GONE);

    }


    /**
     * Menu focus listener. On each key release, unless AppResUtils.getFlag() is true, it cancels
     * the automatic slide-out and refills the program list for the menu's newly selected group.
     * Returning false lets the key continue.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (!AppResUtils.getFlag()) {
                cancelAutoPlay();
                markMenuShown();
                currentGroup = menuRecycler.getSelectedPosition();
                currentPrograms = programsByGroup.get(currentGroup);
                clearMoveFlags();
                if (currentPrograms != null) {
                    listAdapter.setItems(currentPrograms);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

    private void clearMoveFlags() {
        if (buyItems == null || buyItems.isEmpty()) {
            return;
        }
        for (LiveBuyDataItem item : buyItems) {
            item.setMove(false);
        }
    }

    @Override
    public void onItemClick(int index) {
        autoPlayDelay = 0;
        // clearSelection must run while lastGroup and programIndex still point at the previous
        // pick.
        clearSelection();

        if (lastGroup != currentGroup) {
            lastGroup = currentGroup;
        }
        programIndex = index;
        // Restarts the idle clock used by the auto-hide check.
        lastTouchTime = System.currentTimeMillis();
        handler.removeMessages(MSG_SLIDE_OUT);
        // currentGroup may still be -1 if the menu never reported a selection; the index checks
        // then skip playback.
        if (programsByGroup != null && programsByGroup.size() > 0 && currentGroup < programsByGroup.size()) {
            currentPrograms = programsByGroup.get(currentGroup);
            if (currentPrograms != null && !currentPrograms.isEmpty() && index < currentPrograms.size()) {
                currentProgram = currentPrograms.get(index);
                selectedPosition = index;
                currentPrograms.get(index).setSelect(true);
                listAdapter.notifyDataSetChanged();
                selectedIndexByGroup.put(currentGroup, index);
                if (currentProgram != null) {
                    playProgram();
                    // The replaced slide-out waits 5000 ms, so the panel hides 5 s after a click
                    // unless the user acts again.
                    autoPlayDelay = 5000;
                    startSlideOut();
                }
            }
        }
    }

    /**
     * Unmarks the program at programIndex in lastGroup, with bounds checks on both lookups.
     */
    private void clearSelection() {
        if (programsByGroup != null && programsByGroup.size() > 0 && lastGroup < programsByGroup.size()) {
            List<LiveListProgram> prev = programsByGroup.get(lastGroup);
            if (prev != null && !prev.isEmpty() && programIndex < prev.size()) {
                LiveListProgram item = prev.get(programIndex);
                if (item != null) {
                    item.setSelect(false);
                }
            }
        }
    }

    /**
     * Called at the start of slide-in so focus lands in the menu. RIGHT in dispatchKeyEvent undoes
     * it.
     */
    public void blockListFocus() {
        listRecycler.setFocusable(false);
        listRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void unblockListFocus() {
        listRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public void onNoData() {

    }

}
