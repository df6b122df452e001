/*
 * Shows a live-TV subject page with a row of subject tabs and a scrolling row of upcoming program
 * cards for the selected tab. onCreate builds the views, then LiveSubjectCallback delivers the tab
 * list, from which the tab row is built. Programs for the current tab are then requested as two
 * tagged calls: loadTodayChannels, merged by PrependChannelCallback, and loadTomorrowChannels,
 * merged by AppendChannelCallback. Both merge into channelsByIndex, keyed by tab index, and
 * showChannels keeps only programs after the current minute before renderChannelRow draws them. A
 * tab focus change either renders a cached list or cancels in-flight requests and queues a delayed
 * load through WeakHandler, while dispatchKeyEvent moves focus between the two rows.
 */
package com.tv.wellavex.ui.live.subject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.www.okhttp.client.HttpClient;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.holder.FourViewHolder;
import com.tv.wellavex.common.view.baseView.NoNetLayoutBuilder;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.subject.channel.SubjectChannelView;
import com.tv.wellavex.ui.live.subject.channel.TimeChannelView;
import com.tv.wellavex.utils.dataUtil.MiscUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 直播聚合页面
 *
 */

public class LiveSubjectVideoActivity extends BaseActivity implements SubjectChannelView.FocusListener,
        SubjectChannelView.TagListener, SubjectChannelView.ClickListener,SubjectChannelView.Callback,
        TimeChannelView.RefreshListener, TimeChannelView.FocusPositionListener,TimeChannelView.FocusLostListener {

    private ImageView bgImage, arrowLeft, arrowRight;
    /**
     * Holds the subject tabs; package-visible so FocusFirstSubjectRunnable can enable it and focus
     * the first tab.
     */
    TvHorizontalScrollView channelScrollView;
    private TvHorizontalScrollView timeScrollView;
    /**
     * Tab views in index order; each tab's tag is its index as a string, which the up-key handler
     * parses into channelFocusIndex.
     */
    List<SubjectChannelView> subjectViews;
    /**
     * Tab data from the subject response, in the same order as subjectViews and as the keys
     * initLoadedFlags puts into channelsByIndex.
     */
    List<LiveSubjectChannel> subjectChannels;
    /**
     * Index of the tab whose programs are shown. The program callbacks read it when a response
     * arrives to pick the list they merge into, and showChannels stores under it.
     */
    int currentIndex = 0;
    //保存时间点节目单
    Map<Integer, List<LiveChannel>> channelsByIndex = new LinkedHashMap<>();
    /**
     * Program cards now in the time row, rebuilt on every render; each card's index matches its
     * tag.
     */
    private List<TimeChannelView> channelItems;

    private RelativeLayout noNetLayout;
    private ViewGroup rootLayout;
    private View focusedView;
    /**
     * Set by the up key while the tab row has focus and cleared by the down key from the time row;
     * while it is set, renderChannelRow moves focus to the first program card.
     */
    private boolean channelFocused;

    /**
     * Delivers the delayed message 101 that loads programs for currentIndex.
     */
    private WeakHandler handler;
    private LoadingView loadingDialog;

    /**
     * Request tags are these keys plus a tab index, and clearChannelCache cancels by the same
     * strings, so the load methods and the cancel must build tags the same way.
     */
    private String todayKey = "today";
    private String tomorrowKey = "tommory";

    /**
     * Tab index whose program requests were started last, so a later focus change or click can
     * cancel them after currentIndex has moved on.
     */
    private int requestIndex = 0;
    private String subjectId = "";
    private SparseBooleanArray loadedFlags = new SparseBooleanArray();
    private String rowId = "";
    private int timeFocusIndex = 0;
    private int channelFocusIndex = 0;
    /**
     * Position last reported by onFocusLost and compared in onPositionChanged; starting at -1, the
     * first position change takes the else branch there.
     */
    private int lastScrollX = -1;
    public int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_subject_video);
        channelItems = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent; reportPageView then skips its
            // report.
            subjectId = intent.getStringExtra("tid");
            rowId = intent.getStringExtra("row");
        }

        handler = new WeakHandler(this);
        reportPageView();
        // initViews must run before loadSubjectData, which uses noNetLayout and loadingDialog
        // created there.
        initViews();
        loadSubjectData();
    }

    /**
     * Sends a statistics event for this subject only when an id was passed in.
     */
    private void reportPageView() {
        if (!TextUtils.isEmpty(subjectId)) {
            StatisticsApi.addLiveSubject(subjectId, getClass().getSimpleName(), new LoggingCallback());
        }
    }

    /**
     * Holds the activity through a WeakReference so a queued delayed message does not keep a
     * finished activity reachable; the message is ignored once the activity is gone.
     */
    private static class WeakHandler extends Handler {

        WeakReference<LiveSubjectVideoActivity> activityRef;

        WeakHandler(LiveSubjectVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveSubjectVideoActivity activity;
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                // Code 101 is queued with a 100 ms delay by onFocusChanged and onItemClick and
                // removed by cancelPendingLoads; it loads programs for whatever currentIndex is
                // when it runs.
                case 101: {
                    activity = activityRef.get();
                    if (activity != null) {
                        activity.loadChannelsForIndex();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Used for the first load and for retry: it hides the no-network layout, shows loading and
     * requests the subject, and LiveSubjectCallback hides loading again.
     */
    final void loadSubjectData() {
        noNetLayout.setVisibility(View.INVISIBLE);
        showLoading();
        ApiRequests.getLiveSubject(this, subjectId, new LiveSubjectCallback(this));
    }

    public void showNoNetwork() {
        noNetLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingDialog.showIn(rootLayout);
    }

    public void hideLoading() {
        loadingDialog.hideFrom(rootLayout);
    }

    /**
     * Used when a program request fails: redraws the cached list for the current tab, re-filtered
     * against the current time, and leaves the row as it is when nothing is cached.
     */
    public void showCachedChannels() {
        List<LiveChannel> channels = channelsByIndex.get(currentIndex);
        if (channels != null && !channels.isEmpty()) {
            showChannels(channels);
        }
    }

    /**
     * Cached programs are drawn at once. Otherwise both program requests start for currentIndex
     * and requestIndex records the tab they belong to. A tab whose filtered list ended up empty is
     * requested again on every call.
     */
    final void loadChannelsForIndex() {
        List<LiveChannel> liveChannels = channelsByIndex.get(currentIndex);
        if (liveChannels == null || liveChannels.isEmpty()) {
            requestIndex = currentIndex;
            loadTodayChannels();
            loadTomorrowChannels();
        } else {
            renderChannelRow();
        }
    }

    private void loadTomorrowChannels() {
        // With no tabs yet, or an index past the tab list, no request is sent.
        if (subjectChannels == null || subjectChannels.isEmpty() || currentIndex > subjectChannels.size() - 1){
            return;
        }
        LiveSubjectChannel channel = subjectChannels.get(currentIndex);
        // Dated by MiscUtils.formatDateAfterDays(1) and tagged tomorrowKey plus the index so
        // clearChannelCache can cancel it.
        ApiRequests.getLiveChannelList(tomorrowKey + currentIndex,
                MiscUtils.formatDateAfterDays(1), channel.getLink(),
                new AppendChannelCallback(this));
    }

    /**
     * The merging callbacks pass the cached list itself; a new filtered list then replaces it in
     * channelsByIndex, so later merges extend the filtered copy.
     */
    public void showChannels(List<LiveChannel> data) {
        // 当前时间
        long currentMillis = MiscUtils.parseMinuteTime(MiscUtils.getCurrentMinuteString());
        // 从当前时间开始后续添加
        List<LiveChannel> channels = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                LiveChannel channel = data.get(i);
                // Keeps programs whose time, parsed by MiscUtils.parseMinuteTime, is strictly
                // after the current minute; a program at this minute or earlier, or a null entry,
                // is dropped.
                if (channel != null && MiscUtils.parseMinuteTime(channel.getTime()) > currentMillis) {
                    channels.add(channel);
                }
            }
        }
        //添加进去节目列表
        channelsByIndex.put(currentIndex, channels);
        renderChannelRow();
    }

    /**
     * Used when a request returns nothing: with nothing cached, the row is left as it is instead
     * of being stored and drawn empty.
     */
    public void showChannelsIfAny(List<LiveChannel> data) {
        if (data != null && !data.isEmpty()) {
            showChannels(data);
        }
    }

    private void loadTodayChannels() {
        if (subjectChannels == null || subjectChannels.isEmpty()
                || currentIndex > subjectChannels.size() - 1) {
            return;
        }
        LiveSubjectChannel channel = subjectChannels.get(currentIndex);
        if (channel != null) {
            // Passes an empty date, unlike loadTomorrowChannels, and is tagged todayKey plus the
            // index for cancelling.
            ApiRequests.getLiveChannelList(todayKey + currentIndex, "",
                    channel.getLink(), new PrependChannelCallback(this));
        }
    }

    /**
     * Cancels both in-flight program requests for a tab by their tags. A negative index does
     * nothing, any exception from cancel is caught and ignored, and channelsByIndex is not
     * touched.
     */
    private void clearChannelCache(int index) {
        try {
            if (index >= 0) {
                HttpClient.cancel((Object) (todayKey + index));
                HttpClient.cancel((Object) (tomorrowKey + index));
            }
        } catch (Exception e) {}
    }

    /**
     * Puts a null entry per tab so channelsByIndex.size() equals the tab count, which
     * renderChannelRow uses as its range check; loadedFlags gets false per tab.
     */
    void initLoadedFlags(List<LiveSubjectChannel> channels) {
        // 初始化节目列表空数据
        for (int i = 0; i < channels.size(); i++) {
            channelsByIndex.put(i, null);
            loadedFlags.put(i, false);
        }
    }

    /**
     * Uses the plain background color when the item has no image, otherwise loads the image into
     * bgImage.
     */
    public void showBackground(LiveSubjectItemtData item) {
        if (TextUtils.isEmpty(item.getImg())) {
            ImageBackgroundUtils.setBackgroundRes(bgImage, R.color.home_bg);
        } else {
            ImageLoader2.getInstance().displayImage(item.getImg(), bgImage);
        }
    }

    /**
     * Each tab is 338 by 304 and starts 342 after the previous one, so tab 2 sits at x 684. The
     * first two navigator slots hold the previous and next tab, null at the row ends. A zero-size
     * view then goes at startX + 74, e.g. x 1100 for three tabs. Focus reaches the first tab 20 ms
     * later through FocusFirstSubjectRunnable.
     */
    void buildSubjectTabs(List<LiveSubjectChannel> channels) {
        subjectViews = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            SubjectChannelView channelView = new SubjectChannelView(this);
            channelView.setData(channels.get(i));
            channelView.setTag(String.valueOf(i));
            channelView.setFocusListener(this);
            channelView.setClickListener(this);
            channelView.setTagListener(this);
            channelView.setCallback(this);
            subjectViews.add(channelView);
        }
        int startX = 0;
        for (int i = 0; i < channels.size(); i++) {
            channelScrollView.addChildDelayed(subjectViews.get(i),
                    startX, 0, 338, 304);
            startX = startX + 338 + 4;
            // i == 0 is tested first, so a single tab gets no neighbour at all instead of falling
            // into the last-tab branch.
            if (i == 0) {
                subjectViews.get(i).setNavigator(new FourViewHolder(null, channels.size() > 1 ? subjectViews.get(i + 1) : null, null, null));
            } else if (i == channels.size() - 1) {
                subjectViews.get(i).setNavigator(new FourViewHolder(subjectViews.get(i - 1), null, null, null));
            } else {
                subjectViews.get(i).setNavigator(new FourViewHolder(subjectViews.get(i - 1), subjectViews.get(i + 1), null, null));
            }
        }
        // 完成空白占满
        channelScrollView.addChildDelayed(new View(this), startX + 145 - 71, 0, 0, 0);
        // 延迟让第一个频道获取焦点
        new Handler().postDelayed(new FocusFirstSubjectRunnable(this), 20);
    }

    /**
     * Removes every card from the row layout inside timeScrollView, if that layout exists.
     */
    public void clearTimeRow() {
        if (timeScrollView != null) {
            final RelativeLayout timeRowLayout = (RelativeLayout) timeScrollView.getChildAt(0);
            if (timeRowLayout != null) {
                // 清空ScrollView内部布局
                timeRowLayout.removeAllViews();
            }
        }
    }

    /**
     * Redraws the time row for currentIndex from channelsByIndex. Old cards are cleared first,
     * even when the early return then skips drawing because the index is past the map, e.g. before
     * initLoadedFlags has run.
     */
    private void renderChannelRow() {
        channelItems.clear();
        clearTimeRow();
        if (currentIndex >= channelsByIndex.size())return;
        List<LiveChannel> channels = channelsByIndex.get(currentIndex);
        if (channels == null || channels.isEmpty()) {
            // With no programs, both arrows are hidden and the row stays empty.
            arrowRight.setVisibility(View.INVISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
        } else {
            int channelSize = 60;
            // Caps the cards at 60, so a list of 75 draws only its first 60.
            channelSize = channels.size() > channelSize ? channelSize : channels.size();
            //循环插入节目
            for (int i = 0; i < channelSize; i++) {
                //添加卡片
                TimeChannelView timeView = new TimeChannelView(this);
                // The tag is the card index, read back by the down-key handler into
                // timeFocusIndex.
                timeView.setTag(String.valueOf(i));
                timeView.setNavigator(this);
                timeView.setClickListener(this);
                timeView.setFocusLostListener(this);
                timeView.setData(channels.get(i));
                channelItems.add(timeView);
            }
            //滚动计数宽度，用于添加滚动进去
            int startX = 0;
            //添加进入ScrollView
            for (int i = 0; i < channelSize; i++) {
                //第一个卡片距离父布局左边为0
                timeScrollView.addChildDelayed(channelItems.get(i), startX, 0, 266, 146);
                // Each card is 266 wide and the next starts 216 further on, so neighbours overlap
                // by 50 and card 2 sits at x 432.
                startX = startX + 266;
                //两个卡片相重为50
                startX = startX - 50;
                if (i == 0) {
                    // As in the tab row, a single card gets no neighbours because i == 0 is
                    // checked first.
                    channelItems.get(i).setNavigator(new FourViewHolder(null, channelSize > 1 ? channelItems.get(i + 1) : null, null, null));
                } else if (i == channelSize - 1) {
                    channelItems.get(i).setNavigator(new FourViewHolder(channelItems.get(i - 1), null, null, null));
                } else {
                    channelItems.get(i).setNavigator(new FourViewHolder(channelItems.get(i - 1), channelItems.get(i + 1), null, null));
                }
            }
            View emptyView = new View(this);
            timeScrollView.addChildDelayed(emptyView, 0, 0, 0, 0);
            arrowLeft.setVisibility(View.INVISIBLE);
            // The right arrow shows only with 8 or more cards; the left arrow starts hidden
            // because the row starts at its first card.
            if (channelItems.size() < 8) {
                arrowRight.setVisibility(View.INVISIBLE);
            } else {
                arrowRight.setVisibility(View.VISIBLE);
            }
            //设置第一个节目为选中状态
            if (channelFocused) {
                channelScrollView.setFocusable(false);
                timeScrollView.setFocusable(true);
                if (channelItems != null && !channelItems.isEmpty()) {
                    TimeChannelView timeView = channelItems.get(0);
                    if (timeView != null)timeView.requestFocus();
                }
            }
        }
    }

    /**
     * Finds and sizes the views through ScreenAdapter; the time row height 146 matches the card
     * height and the tab row height 304 matches the tab height.
     */
    private void initViews() {
        bgImage = findViewById(R.id.iv_bg);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ScreenAdapter.setScaledLayout(bgImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);

        arrowLeft = findViewById(R.id.iv_arrow_left);
        arrowRight = findViewById(R.id.iv_arrow_right);
        ImageBackgroundUtils.setBackgroundRes(arrowRight, R.drawable.live_subject_arrpw_right);
        arrowRight.setVisibility(View.INVISIBLE);
        ImageBackgroundUtils.setBackgroundRes(arrowLeft, R.drawable.live_subject_arrow_left);
        ScreenAdapter.setScaledLayout(arrowLeft, 39, 68, 26, 634, 0, 0);
        ScreenAdapter.setScaledLayout(arrowRight, 39, 68, 0, 634, 26, 0);

        channelScrollView = findViewById(R.id.hsv_select_channel);
        timeScrollView = findViewById(R.id.hsv_select_time);
        timeScrollView.setFillViewport(false);
        channelScrollView.setFillViewport(true);
        ScreenAdapter.setScaledLayout(timeScrollView, ViewGroup.LayoutParams.MATCH_PARENT, 146, 71, 594, 71, 0);
        ScreenAdapter.setScaledLayout(channelScrollView, ViewGroup.LayoutParams.MATCH_PARENT, 304, 71, 734, 0, 0);
        rootLayout = findViewById(R.id.rl_live_subject);
        ImageBackgroundUtils.setBackgroundRes(rootLayout,R.color.home_bg);

        // Neither row takes focus until FocusFirstSubjectRunnable enables the tab row.
        timeScrollView.setFocusable(false);
        channelScrollView.setFocusable(false);

        noNetLayout = findViewById(R.id.layout_no_net);
        noNetLayout.setVisibility(View.INVISIBLE);
        NoNetLayoutBuilder.buildNoNetLayout(noNetLayout,this);
        // The second child built by NoNetLayoutBuilder gets the retry listener, which calls
        // loadSubjectData.
        noNetLayout.getChildAt(1).setOnClickListener(new RetryClickListener(this));
        loadingDialog = new LoadingView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; other actions and unhandled keys go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int ketCode = event.getKeyCode();
            // Back closes the page at once and is consumed.
            if (ketCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            switch (ketCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up while a tab has focus paints that tab selected and records its index from
                    // the tag, using 0 if the tag is not a number. It also sets channelFocused and
                    // consumes the key, so the default focus search does not run.
                    if (channelScrollView != null && channelScrollView.hasFocus()) {
                        channelFocused = true;
                        final RelativeLayout rowLayout = (RelativeLayout) channelScrollView.getChildAt(0);
                        if (rowLayout != null) {
                            focusedView = channelScrollView.getCurrentChild();
                            if (focusedView != null) {
                                ImageBackgroundUtils.setBackgroundRes(focusedView, R.drawable.live_subject_channel_selected);
                            }
                            String pos = focusedView != null ? (String) focusedView.getTag() : null;
                            if (!TextUtils.isEmpty(pos)) {
                                try {
                                    channelFocusIndex = Integer.parseInt(pos);
                                } catch (Exception e) {
                                    channelFocusIndex = 0;
                                }
                            }
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down while a card has focus records the card index, using 0 if the tag is
                    // not a number, and clears channelFocused. Focus then returns to the tab saved
                    // in channelFocusIndex; both exits do this, and only the first also updates
                    // timeFocusIndex.
                    if (timeScrollView != null && timeScrollView.hasFocus()) {
                        channelFocused = false;
                        final RelativeLayout timeRowLayout = (RelativeLayout) timeScrollView.getChildAt(0);
                        if (timeRowLayout != null) {
                            View view = timeScrollView.getCurrentChild();
                            if (view != null) {
                                String pos = (String) view.getTag();
                                if (!TextUtils.isEmpty(pos)) {
                                    try {
                                        timeFocusIndex = Integer.parseInt(pos);
                                    } catch (Exception e) {
                                        timeFocusIndex = 0;
                                    }
                                    timeScrollView.setFocusable(false);
                                    channelScrollView.setFocusable(true);
                                    subjectViews.get(channelFocusIndex).requestFocus();
                                    return true;
                                }
                            }
                        }
                        timeScrollView.setFocusable(false);
                        channelScrollView.setFocusable(true);
                        subjectViews.get(channelFocusIndex).requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the tab painted selected by the up key to its default background.
     */
    @Override
    public void onTagSelected(int tag) {
        if (focusedView != null) {
            ImageBackgroundUtils.setBackgroundRes(focusedView, R.drawable.live_subject_channel_default);
        }
    }

    /**
     * With the flag set, a tab with cached programs is selected and its programs shown at once;
     * otherwise requests for the previous index are cancelled and a load is scheduled 100 ms later.
     */
    @Override
    public void onFocusChanged(int current) {
        if (AppResUtils.getFlag()) {
            // With no tab data yet, nothing happens.
            if (subjectChannels == null || subjectChannels.isEmpty())return;
            List<LiveChannel> channels = channelsByIndex.get(current);
            if (channels != null && !channels.isEmpty()){
                // selectSubject runs before currentIndex changes, so onSubjectSelected cancels the
                // requests and queued loads of the previous tab; it may also open live apps when
                // the tab lists any.
                selectSubject(current);
                currentIndex = current;
                renderChannelRow();
            }else {
                // Cancels the requests last started, then the queued load fetches the new tab
                // after 100 ms.
                clearChannelCache(requestIndex);
                currentIndex = current;
                handler.sendEmptyMessageDelayed(101, 100);
            }
        } else {
            // With the flag off, only the selection runs; currentIndex and the time row stay as
            // they are.
            selectSubject(current);
        }
    }

    /**
     * current must be a valid index into subjectChannels; a missing or empty list does nothing.
     */
    private void selectSubject(int current) {
        if (subjectChannels != null && !subjectChannels.isEmpty()) {
            onSubjectSelected(subjectChannels.get(current));
        }
    }

    /**
     * Opens the channel's live apps through AppLauncher when it lists any. Whether or not it did,
     * it drops all queued handler messages and cancels the program requests for currentIndex.
     */
    public void onSubjectSelected(LiveSubjectChannel channel) {
        if (channel != null) {
            List<AppEntity> apps = channel.getApp();
            if (apps != null && !apps.isEmpty()) {
                AppLauncher.openLiveApps(this, apps, channel.getPid(),
                        channel.getPname());
            }
            cancelPendingLoads();
            clearChannelCache(currentIndex);
        }
    }

    /**
     * Called from a program card; repeats the selection of the current tab.
     */
    @Override
    public void refresh() {
        selectSubject(currentIndex);
    }

    /**
     * Switches to the clicked tab without selecting it: cancels the requests for requestIndex and
     * queues a load 100 ms later.
     */
    @Override
    public void onItemClick(int current) {
        currentIndex = current;
        clearChannelCache(requestIndex);
        handler.sendEmptyMessageDelayed(101, 100);
    }

    /**
     * Removes every queued message, including pending 101 loads.
     */
    public void cancelPendingLoads() {
        if (handler != null)handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the position a card reports on losing focus, for onPositionChanged.
     */
    @Override
    public void onFocusLost(int position) {
        lastScrollX = position;
    }

    /**
     * Updates the arrows from the focused card position. Below the saved position, the right arrow
     * shows when the card count minus position exceeds 6 (20 - 10 = 10), and the left one hides at
     * 0. Otherwise the left arrow shows from position 6 on and the right one hides at the last
     * card.
     */
    @Override
    public void onPositionChanged(int position) {
        List<LiveChannel> currentList = channelsByIndex.get(currentIndex);
        if (lastScrollX > position) {
            if (currentList != null && !currentList.isEmpty()) {
                if (channelItems.size() - position > 6) {
                    arrowRight.setVisibility(View.VISIBLE);
                }
            }
            if (position == 0) {
                arrowLeft.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position >= 6) {
                arrowLeft.setVisibility(View.VISIBLE);
            }else {
                arrowLeft.setVisibility(View.INVISIBLE);
            }
            if (currentList != null && !currentList.isEmpty()) {
                if (position == channelItems.size() - 1) {
                    arrowRight.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
