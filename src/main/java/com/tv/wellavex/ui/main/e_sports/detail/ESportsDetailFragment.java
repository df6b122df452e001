/*
 * Shows the e-sports detail page as one vertical grid whose composite adapter stacks title,
 * category, recommend and row adapters; the first onCreateView starts four presenter loads whose
 * results arrive through the show callbacks. While the page is visible, a handler shows a refresh
 * tip three minutes after it is scheduled, and key presses, visibility changes and hiding cancel
 * or reschedule that message. The title view at grid position 0 holds a player that is resumed,
 * paused, focused or released as visibility, keys and destruction occur. Event-bus subscriptions
 * move watched rooms to the front of the title list and show the tip at once when a room goes
 * offline. Three loading callbacks share one counter that swaps the grid for an error view.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xfunc.util.Optionals;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.base.event.CSWatchRecordEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.CateAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.RecommendAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.ESportsRowAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.TitleAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.ESportsTitleView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 电竞详情
 */

public class ESportsDetailFragment extends BaseFragment
        implements BaseGridView.ChildFocusListener,ESportsDetailContract.View2, ESportsDetailContract.Listener {

    /**
     * Filled by the members injector during onCreate; it must be set before attachView and
     * loadData use it.
     */
    ESportsPresenter presenter;

    private View rootView;

    private KSVerticalGridView gridView;

    /**
     * Composite adapter for the grid, built in initViews from the four adapters below in title,
     * category, recommend, row order; several methods expect the title view at grid position 0.
     */
    private com.wangjie.seizerecyclerview.BaseRecyclerAdapter seizeAdapter;
    private TitleAdapter titleAdapter;
    private CateAdapter cateAdapter;
    private RecommendAdapter recommendAdapter;
    private ESportsRowAdapter rowAdapter;

    /**
     * Rooms shown in the title row: showLiveRooms replaces this list, and onWatchRecord edits it
     * in place, or creates it when it is null or empty.
     */
    private List<LiveRoomEntity> liveRooms;

    /**
     * Kept so onDestroy can unregister the same flowable that register returned.
     */
    private io.reactivex.Flowable<CSWatchRecordEvent> watchRecordSubscription;

    private KSImageView refreshTip;
    /**
     * Created in the first onCreateView; scheduleRefresh and cancelRefresh do nothing while it is
     * null.
     */
    private TipHandler handler;

    /**
     * Shared by the three loading callbacks. The third callback shows the error view and resets
     * it, so a later load counts again from zero.
     */
    private int loadCount = 0;

    /**
     * Set by showErrorView and cleared by each show callback; while set, becoming visible re-shows
     * the error view instead of resuming playback and queuing the tip.
     */
    private boolean contentHidden;//内容是否隐藏

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because it is what assigns presenter.
        createComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public VerticalGridView getGridView() {
        return gridView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so views, the handler, subscriptions and the initial load
        // are set up only once per fragment instance, even if onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_e_sports, container, false);
            handler = new TipHandler(this);
            initViews();
            subscribeEvents();
            // Results of these loads come back through showTitle, showCate, showModules,
            // showLiveRooms and the three loading callbacks.
            loadData();
        }
        return rootView;
    }

    @Override
    public void onViewHidden() {
        KSVerticalGridView gridView = this.gridView;
        if (gridView == null) {
            return;
        }
        // Asks the title view at position 0 to move focus into its player; the root view takes
        // focus only when that view exists and refuses. If position 0 is not laid out, nothing
        // happens.
        View view = gridView.getLayoutManager().findViewByPosition(0);
        if (view instanceof ESportsTitleView && !((ESportsTitleView) view).requestPlayerFocus()) {
            if (rootView == null) {
                return;
            }
            rootView.requestFocus();
        }
    }

    @SuppressLint("CheckResult")
    public void subscribeEvents() {
        // Events are observed on the main thread because the handlers touch views and adapters.
        watchRecordSubscription = EventBus.get().register(CSWatchRecordEvent.class);
        watchRecordSubscription.observeOn(SchedulerCompat.mainThread()).subscribe(this::onWatchRecord);

        roomOfflineSubscription = EventBus.get().register(CSRoomOfflineEvent.class);
        roomOfflineSubscription.observeOn(SchedulerCompat.mainThread())
                .subscribe((CSRoomOfflineEvent it) -> {
                    onRoomOffline(it);
                });
    }

    /**
     * 房间已离线
     */
    private void onRoomOffline(CSRoomOfflineEvent event) throws Exception {
        // Posts the tip message with no delay, so the refresh tip appears right away instead of
        // after three minutes.
        scheduleRefresh(true);
    }

    /**
     * Marks the first room in the title row's model as first. It returns silently when the
     * adapter, its view model, the room list or the first element is missing, and it is used by
     * the back key before scrolling to the top.
     */
    private void resetFirstItem() {
        if (titleAdapter == null) {
            return;
        }
        TitleVM vm = (TitleVM) titleAdapter.getVm();
        if (vm == null) {
            return;
        }
        List<LiveRoomEntity> liveRooms = vm.getModel();
        if (CollectionUtils.isEmpty(liveRooms)) {
            return;
        }
        LiveRoomEntity liveRoomEntity = liveRooms.get(0);
        if (liveRoomEntity == null) {
            return;
        }
        liveRoomEntity.setFirst(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // After a failed load the error view is shown again instead of starting playback;
        // otherwise the title row resumes and a tip is queued for three minutes later.
        if (contentHidden) {
            showErrorView();
        } else {
            resumeTitleView();
            //开启定时任务
            scheduleRefresh(false);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (contentHidden) {
            showErrorView();
        } else {
            resumeTitleView();
            //开启定时任务
            scheduleRefresh(false);
        }
    }

    @Override
    public void onFirstUserInvisible() {
        // Only cancels the tip timer; unlike onUserInvisible, it does not stop the title view's
        // live playback.
        super.onFirstUserInvisible();
        //取消定时任务
        cancelRefresh();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        pauseTitleView();

        //取消定时任务
        cancelRefresh();
    }

    private void resumeTitleView() {
        // The visibility check stops playback from starting on a page that is not shown to the
        // user.
        if (gridView != null && getUserVisibleHint()) {
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof ESportsTitleView) {
                ((ESportsTitleView) view).playCurrentRoom();
            }
        }
    }

    private void pauseTitleView() {
        KSVerticalGridView gridView = this.gridView;
        if (gridView != null) {
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof ESportsTitleView) {
                ((ESportsTitleView) view).stopLive();
            }
        }
    }

    private void loadData() {
        // The error view's retry action reruns all four loads, while onRefresh repeats only the
        // title and extra-room loads.
        presenter.loadTitle();
        presenter.loadCates();
        presenter.loadWatchRecord();
        presenter.loadExtraRooms();
    }


    /**
     * 定时刷新数据
     */

    private static final int CHECK_ROOM_NEW = 100;
    /**
     * 3分钟后
     */
    private static final long DELAY = 60_000L * 3;

    /**
     * 开始定时刷新
     */
    public void scheduleRefresh(boolean immediately) {
        if (handler != null) {
            if (immediately) {
                handler.sendEmptyMessage(CHECK_ROOM_NEW);
            } else {
                handler.sendEmptyMessageDelayed(CHECK_ROOM_NEW, DELAY);
            }
            XLog.debug("cq", "定时任务开始");
        }
    }

    /**
     * 取消刷新
     */
    public void cancelRefresh() {
        if (handler != null) {
            // Drops every pending CHECK_ROOM_NEW, however many scheduleRefresh has queued; a tip
            // already on screen is then hidden as well.
            handler.removeMessages(CHECK_ROOM_NEW);
            XLog.debug("cq", "定时任务结束");
        }
        if (refreshTip != null && refreshTip.getVisibility() == View.VISIBLE) {
            refreshTip.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the fragment through a weak reference, so queued delayed messages do not keep a
     * destroyed fragment reachable; a message that arrives after the fragment is collected is
     * ignored.
     */
    static class TipHandler extends Handler {
        private final WeakReference<ESportsDetailFragment> fragmentRef;

        TipHandler(ESportsDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ESportsDetailFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Only shows the tip and never reloads data. A tip that is INVISIBLE rather than GONE
            // is left as it is.
            if (msg.what == CHECK_ROOM_NEW) {
                KSImageView refreshTip = fragment.refreshTip;
                if (refreshTip != null) {
                    int visibility = refreshTip.getVisibility();
                    if (View.GONE == visibility) {
                        refreshTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    private void initViews() {
        refreshTip = rootView.findViewById(R.id.fragment_main_e_sports_refresh_tip);
        // The null check ensures the grid listeners and adapters are attached only once.
        if (gridView == null) {
            gridView = rootView.findViewById(R.id.fragment_main_e_sports_vgv);
            gridView.setChildFocusListener(this);
            gridView.addOnScrollListener(scrollListener);

            // This layout manager is installed only when AppResUtils.getFlag() is true; otherwise
            // the grid keeps its own. The same flag also gates the scroll listener's work, key
            // interception and the back-to-top footer.
            if (AppResUtils.getFlag())
                gridView.setLayoutManager(new ESportsLayoutManager(this, getContext(), 1));
            seizeAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
            titleAdapter = new TitleAdapter();
            cateAdapter = new CateAdapter();
            recommendAdapter = new RecommendAdapter();
            rowAdapter = new ESportsRowAdapter();
            // The order of these adapters sets the order of sections in the grid; every lookup of
            // the title view at position 0 depends on titleAdapter coming first.
            seizeAdapter.setSeizeAdapters(titleAdapter, cateAdapter, recommendAdapter, rowAdapter);

            // Passes this fragment to the title adapter.
            titleAdapter.setSelectedRoom(this);
            gridView.setAdapter(seizeAdapter);
        }
    }

    //滚动监听器
    public RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);


    /**
     * Shared with ScrollListener, which sets it when the title view crosses the collapse threshold
     * and clears it when the view comes back, so pause and restart each fire once per crossing.
     */
    boolean titleCollapsed;

    /**
     * Builds a plain view with the back-to-top drawable and a scaled layout, then sets it as the
     * composite adapter's footer. It is called from showModules only when AppResUtils.getFlag() is
     * false.
     */
    private void addBackToTopView(com.wangjie.seizerecyclerview.BaseRecyclerAdapter seizeAdapter) {
        View backToTopView = new View(getContext());
        ImageBackgroundUtils.setBackgroundRes(backToTopView, R.drawable.ic_logo_back_to_top);
        ScreenAdapter.setScaledLayout(backToTopView, 305, 31, 742, 33, 0, 40);
        seizeAdapter.setFooter(backToTopView);
    }

    private void onWatchRecord(CSWatchRecordEvent watchRecordEvent) {
        LiveRoomEntity liveRoomEntity = watchRecordEvent.getLiveRoomEntity();
        if (liveRoomEntity == null) {
            return;
        }
        // Moves the watched room to the front: an entry with the same id is removed first, then
        // the event's room is inserted at index 0. For example, [A, B, C] with B watched becomes
        // [B, A, C], and an unseen D gives [D, A, B, C].
        if (!CollectionUtils.isEmpty(liveRooms)) {
            for (int i = 0; i < liveRooms.size(); i++) {
                LiveRoomEntity roomEntity = liveRooms.get(i);
                if (liveRoomEntity.getId() == roomEntity.getId()) {
                    liveRooms.remove(roomEntity);
                    break;
                }
            }
            liveRooms.add(0, liveRoomEntity);
        } else {
            liveRooms = new ArrayList<>();
            liveRooms.add(liveRoomEntity);
        }
        titleAdapter.setLiveRooms(liveRooms);
    }

    @Override
    public void onTextClick(String code) {
        if (!TextUtils.isEmpty(code)) {
            presenter.requestLiveState(code);
        }
    }

    @Override
    public void onModuleClick(ModuleVM moduleVM) {
        // A null argument falls back to the recommend adapter's current module.
        if (moduleVM == null) {
            moduleVM = recommendAdapter.getModuleVm();
        }
        if (moduleVM != null) {
            List<LiveRoomEntity> randomLookList = moduleVM.getRandomLookList();
            if (!CollectionUtils.isEmpty(randomLookList)) {
                // Picks a uniform index below the list size, for example 0 to 3 for four rooms,
                // then opens that room by its id as a string and skips the load-more call.
                Random random = new Random();
                int index = random.nextInt(randomLookList.size());
                LiveRoomEntity liveRoomEntity = randomLookList.get(index);
                RoomActivity.start(getContext(), liveRoomEntity.getId() + "");
                return;
            }
        }
        // Reached when no module is available or its random-look list is empty.
        presenter.loadMoreExtraRooms();
    }

    @Override
    public void showTitle(@NonNull TitleVM vm) {
        contentHidden = false;
        gridView.setVisibility(View.VISIBLE);
        // Auto-play on first bind is requested only when the page is currently visible.
        if (getUserVisibleHint()) {
            vm.setFirstPlay(true);
        }
        titleAdapter.setVm(vm);
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCate(@NonNull CateVM vm) {
        contentHidden = false;
        gridView.setVisibility(View.VISIBLE);
        cateAdapter.setVm(vm);
        // Only position 0 of the category adapter is refreshed.
        cateAdapter.notifyItemRangeChanged(0, 1);
    }

    @Override
    public void showLiveRooms(@NonNull List<LiveRoomEntity> liveRooms) {
        // Stored so that later watch-record events reorder this same list.
        this.liveRooms = liveRooms;
        titleAdapter.setLiveRooms(liveRooms);
    }

    @Override
    public void showModules(@NonNull ModuleVM vm) {
        contentHidden = false;
        gridView.setVisibility(View.VISIBLE);
        recommendAdapter.setModuleVm(vm);

        List<ModuleEntity> model = vm.getModel();
        // The recommend adapter always receives the new module but is notified only for a
        // non-empty model; rows keep their previous data when rowVMList is empty.
        if (!CollectionUtils.isEmpty(model)) {
            recommendAdapter.notifyItemRangeChanged(0, model.size());
        }

        List<RowVM> rowVMList = vm.getRowVMList();
        if (!CollectionUtils.isEmpty(rowVMList)) {
            rowAdapter.setRows(rowVMList);
            rowAdapter.notifyItemRangeChanged(0, rowVMList.size());
        }

        // The footer is set again on each showModules call while AppResUtils.getFlag() is false.
        if (!AppResUtils.getFlag())
            addBackToTopView(seizeAdapter);
    }

    @Override
    public void onDataLoaded() {
        // Shares its threshold with onRetry and onPageLoaded: any three calls in any mix, for
        // example two onRetry and then one onPageLoaded, reach 3 and show the error view.
        loadCount++;
        if (loadCount >= 3) {
            showErrorView();
        }
    }

    @Override
    public void onRetry() {
        loadCount++;
        if (loadCount >= 3) {
            showErrorView();
        }
    }

    @Override
    public void onPageLoaded() {
        loadCount++;
        if (loadCount >= 3) {
            showErrorView();
        }
    }

    private void showErrorView() {
        // These fields change even when nothing is shown. The error UI appears only with a root
        // view and a visible page; otherwise the next onUserVisible or onFirstUserVisible shows
        // it, because contentHidden stays set.
        contentHidden = true;
        loadCount = 0;
        if (rootView != null && getUserVisibleHint()) {
            hideProgress();
            gridView.setVisibility(View.GONE);
            // Retry reruns loadData, and the second argument is true when no network connection is
            // detected.
            showError((ViewGroup) rootView, !NetworkChecker.isNetworkConnected(), this::loadData);
        }
    }

    @Override
    public void onLiveStateChanged(Boolean isLive) {
        // The player's visibility follows the reported state. When the room is offline, the user
        // gets a toast and playback at position 0 stops.
        titleAdapter.setPlayerVisible(isLive);
        if (!isLive) {
            showToast("主播已下线");
            pauseTitleView();
        }
    }

    @Override
    public void refreshModule(ModuleVM moduleVM) {
        // Takes the same path as a click: it opens a random room from the module or loads more.
        onModuleClick(moduleVM);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        XLog.debug("cq", "ESportFragment refresh!!");
        // Reloads only the title and extra rooms; categories and watch records are not fetched
        // again.
        presenter.loadTitle();
        presenter.loadExtraRooms();
    }

    @Override
    public void onDestroy() {
        KSVerticalGridView gridView = this.gridView;
        if (gridView != null) {
            // Releases the title view's player before the event-bus flowables are unregistered;
            // both helper methods below unregister rather than subscribe.
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof ESportsTitleView) {
                ((ESportsTitleView) view).releasePlayer();
            }
        }
        Optionals.ifPresent(watchRecordSubscription, it -> subscribeWatchRecord(it));
        Optionals.ifPresent(roomOfflineSubscription, it -> subscribeRoomOffline(it));
        super.onDestroy();
    }

    /**
     * Removes the offline-event flowable from the bus; onDestroy passes the instance that register
     * returned.
     */
    private static void subscribeRoomOffline(io.reactivex.Flowable it) {
        EventBus.get().unregister(CSRoomOfflineEvent.class, it);
    }

    private io.reactivex.Flowable<CSRoomOfflineEvent> roomOfflineSubscription;


    /**
     * Removes the watch-record flowable from the bus; onDestroy passes the instance that register
     * returned.
     */
    private static void subscribeWatchRecord(io.reactivex.Flowable it) {
        EventBus.get().unregister(CSWatchRecordEvent.class, it);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When AppResUtils.getFlag() is true, no key is handled here.
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (gridView == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key press hides the tip and drops pending tip messages; the key release below
            // decides whether a new one is queued.
            cancelRefresh();
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键：回到第一项
                // Only when scrolled away from the first item does this restart playback, mark the
                // first room and scroll back to 0. The back key is consumed and the event posted
                // even at position 0.
                if (gridView.getSelectedPosition() > 0) {
                    View view = gridView.getLayoutManager().findViewByPosition(0);
                    if (view instanceof ESportsTitleView) {
                        ((ESportsTitleView) view).playCurrentRoom();
                    }
                    resetFirstItem();
                    gridView.setSelectedPositionSmooth(0);
                }
                EventBus.get().post(new TopRecommendKeyUpEvent());
                return true;
            }
        } else if (KeyEvent.ACTION_UP == event.getAction()) {//按键抬起
            // A release away from the first item queues the tip for three minutes later, and a
            // release on the first item cancels it.
            if (gridView.getSelectedPosition() != 0) {//不是第一项
                scheduleRefresh(false);
            } else {
                cancelRefresh();
            }
        }
        // Other keys and all key releases fall through to normal handling.
        return false;
    }

}
