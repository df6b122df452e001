/*
 * The main TV screen: a horizontal strip of category tabs drives a ViewPager of fragments, and tab
 * position p and page p are read with the same index throughout. onCreate injects and attaches the
 * presenter, finds and scales the views, starts loading, subscribes to bus events and starts the
 * clock receiver. The presenter answers through showTabs, showExitInfo, showPush and showError,
 * and onSplashFinished builds the remaining pages and picks the start tab. Key, focus and click
 * listeners on every tab item switch pages, wrap focus between the ends of the strip, and fade a
 * background in or out for tab id 8. onDestroy undoes the receivers, subscriptions, dialogs and
 * posted runnables set up along the way.
 */
package com.tv.wellavex.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dalsaria.flames.MessageManager;
import com.dalsaria.update.Update;
import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.withvideo.event.MainActivityPauseOrResumeEvent;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.receiver.TimeReceiver;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.MainTitleVisiableEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.base.event.UpdateTimeEvent;
import com.tv.wellavex.ui.main.exit.ExitDialog;
import com.tv.wellavex.ui.main.fragment.MainPagerAdapter;
import com.tv.wellavex.ui.main.app.AppFragment;
import com.tv.wellavex.ui.main.channel.ChannelFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailFragment;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.live.newlive.LiveFragment;
import com.tv.wellavex.ui.main.mine.event.SetChildLockClickEvent;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.sport.SportFragment;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.main.video.VideoFragment;
import com.tv.wellavex.ui.main.view.MainTitleView;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.main.vip.view.MainPushMovieView;
import com.tv.wellavex.ui.main.vip.view.MainPushPictureView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Acts as the click, focus and key listener for every tab item view, as the update and exit-dialog
 * callback, and as the presenter's view.
 */
public class KSMainActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Update.UpdateCallback, ExitDialog.OnExitListener, MainContract.View2 {

    private static final String TAG = "KSMainActivity";

    /**
     * Static, so it holds the value from the most recent start() call; initData reads it to decide
     * whether to request the push entity.
     */
    private static boolean noSplash;

    /**
     * Pairs each constant with an animation property name string.
     */
    private enum AnimType {
        ALPHA("alpha"), TRANS_X("translationX");

        public String type;

        AnimType(String type) {
            this.type = type;
        }
    }

    /**
     * True between onPause and onResume.
     */
    private boolean isPaused;

    private Flowable<TopRecommendKeyUpEvent> topRecommendSubscriber;
    private Flowable<UpdateTimeEvent> updateTimeSubscriber;

    /**
     * viewStub and tabBackground swap visibility with the title view: viewStub shows alongside the
     * title, tabBackground shows when the title is hidden.
     */
    private View viewStub;
    private View tabBackground;

    private TimeReceiver timeReceiver;

    MainTitleView titleView;
    private SimpleDateFormat timeFormat;

    private Flowable<MainTitleVisiableEvent> titleVisibleSubscriber;

    MainPresenter mainPresenter;

    private MainTabAdapter tabAdapter;   //TAB适配器
    HorizontalGridView tabGrid;  //TAB列表
    MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private RelativeLayout rootLayout;

    ImageView bgImage;
    private LoadingView loadingDialog;
    private ExitDialog exitDialog;

    LottieAnimationView animationView;

    private ShortVideoFragment shortVideoFragment;

    /**
     * A copy of the presenter's exit entries; onBackPressed picks one at random for each exit
     * dialog.
     */
    private List<MainExitInfoEntity> exitInfos;

    /**
     * With a null entity noSplash becomes true and no extra is added; otherwise the entity travels
     * as a serializable extra that onSplashFinished reads back. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void start(Context cxt, @Nullable SplashIvEntity entity) {
        noSplash = entity == null;
        Intent it = new Intent(cxt, KSMainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (entity != null)
            it.putExtra("EXTRA_SPLASH_IV_BEAN", entity);

        cxt.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksmain);

        // The presenter is an injected field, so injection must come before attachView.
        getActivityComponent().inject(this);
        mainPresenter.attachView(this);

        // initViews must run before layoutViews, which scales the views found there, and before
        // initData, which uses pagerAdapter and rootLayout.
        initViews();

        layoutViews();

        initData();

        subscribeEvents();

        registerTimeReceiver();
    }

    /**
     * Every view scaled here comes from findViewById in initViews, so this runs after it.
     */
    private void layoutViews() {
        ScreenAdapter.setScaledSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledSize(bgImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledMargins(tabGrid, ViewGroup.LayoutParams.MATCH_PARENT, 120, 0, 5);
        ScreenAdapter.setScaledMargins(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, -22);
        ScreenAdapter.setScaledSize(animationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledSize(viewStub, ViewGroup.LayoutParams.MATCH_PARENT, 125);
        ScreenAdapter.setScaledSize(tabBackground, ViewGroup.LayoutParams.MATCH_PARENT, 140);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.main_layout_root);

        viewStub = findViewById(R.id.viewStub);
        tabBackground = findViewById(R.id.tabBg);

        initTabs();

        bgImage = findViewById(R.id.main_image_bg);

        // 24-hour hours and minutes for the title clock; updateTime resets its time zone on each
        // call.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);

        titleView = (MainTitleView) findContentViewById(R.id.main_title_view);

        animationView = findViewById(R.id.animation_view);

        viewPager = findViewById(R.id.view_pager);
        // Only the pages next to the current one keep their fragment views alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The pager starts empty; showTabs and initTabFragments add the fragments later.
        pagerAdapter.setFragments(new ArrayList<>());
        viewPager.setAdapter(pagerAdapter);

        // Needs tabAdapter and viewPager, so it comes last.
        bindTabListeners();
    }

    private void initTabs() {
        tabGrid = findViewById(R.id.hgv_tab);
        // Negative spacing makes neighbouring tabs overlap by 20 scaled units.
        tabGrid.setItemSpacing(-ScreenAdapter.toPxWidth(20));
        tabGrid.setChildSelectionListener((ChildSelectionListener) (parent, itemView, position, subposition) -> onTabItemSelected(parent, itemView, position, subposition));

        tabGrid.addItemDecoration(new MainItemDecoration(this));
        tabAdapter = new MainTabAdapter();
        tabGrid.setAdapter(tabAdapter);
    }

    private Runnable scrollRunnable;
    /**
     * Cancels any pending switch and posts a new one with zero delay, so a burst of selection
     * changes collapses into one switchTab call for the latest position, run after the current
     * event finishes.
     */
    private void onTabItemSelected(RecyclerView parent, RecyclerView.ViewHolder itemView, int position, int subposition) {
        if(scrollRunnable != null) {
            tabGrid.removeCallbacks(scrollRunnable);
        }
        tabGrid.postDelayed(scrollRunnable = () -> switchTab(position), 0);
    }

    /**
     * Tab id 8 fades the background in and sets childTabSelected, which onTitleVisibilityChanged
     * uses to choose the tab background. Any other id fades it out. An exception from the lookup
     * is printed, and the page switch below still runs.
     */
    private void switchTab(int position) {
        try {
            if (8 == tabAdapter.getEntities().get(position).getId()) {
                fadeInBackground();
                childTabSelected = true;
            } else {
                fadeOutBackground();
                childTabSelected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A posted switch for a position that is no longer selected does not move the pager.
        if(position == tabGrid.getSelectedPosition()) {
            viewPager.setCurrentItem(position, true);
        }

        // Cleared so onTabItemSelected and onDestroy do not try to remove a runnable that has
        // already run.
        scrollRunnable = null;
    }

    /**
     * Posted on rootLayout 2000 ms after a load starts, and removed in onDestroy.
     */
    private Runnable initRunnable = new MainStartupRunnable(this);
    /**
     * Tab id to open first. It defaults to 0, comes from the "goto_category" extra, and may be
     * overwritten by the splash start_nav in onSplashFinished.
     */
    private int startCategory = 0;

    /**
     * When offline, both branches end in loadMain(true), whose retry action calls initData again.
     * If errorView already exists, the call is posted 20 ms later instead of being made directly.
     */
    private void initData() {
        if (!NetworkChecker.isNetworkConnected()) {
            if (errorView != null) {
                new Handler().postDelayed(() -> retryLoad(), 20);
            } else {
                loadMain(true);
            }
            return;
        }

        showLoading();

        // Keeps tab keys blocked in onKey until onSplashFinished sets it again.
        dataReady = false;
        // Clearing the fragments means each retry rebuilds the pager from scratch before showTabs
        // adds pages.
        pagerAdapter.setFragments(new ArrayList<>());
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            startCategory = bundle.getInt("goto_category");
        }

        mainPresenter.loadTabs();

        // The push dialog is requested only when the screen started without a splash entity.
        if(noSplash) {
            mainPresenter.loadPushEntity();
        }

        MessageManager.getInstance().setMessageListener(new MainMessageListener(this));

        rootLayout.postDelayed(initRunnable, 2000);
    }

    private void retryLoad() {
        loadMain(true);
    }

    private Flowable<SetChildLockClickEvent> childLockSubscriber;
    /**
     * The child-lock subscription is made only when the preference flag is set; the other three
     * are always made. Each register returns a Flowable that is subscribed with doOnNext and no
     * error handler.
     */
    private void subscribeEvents() {
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {
            childLockSubscriber = EventBus.getInstance().register(SetChildLockClickEvent.class);
            childLockSubscriber
                    .doOnNext((event) -> onChildLockClick(event))
                    .subscribe();
        }

        topRecommendSubscriber = EventBus.getInstance().register(TopRecommendKeyUpEvent.class);
        topRecommendSubscriber
                .doOnNext((event) -> onTopRecommendKeyUp(event))
                .subscribe();

        titleVisibleSubscriber = EventBus.getInstance().register(MainTitleVisiableEvent.class);
        titleVisibleSubscriber
                .doOnNext((event) -> onTitleVisibilityChanged(event))
                .subscribe();

        updateTimeSubscriber = EventBus.getInstance().register(UpdateTimeEvent.class);
        updateTimeSubscriber
                .doOnNext((event) -> onTimeUpdate(event))
                .subscribe();
    }

    /**
     * One-shot: redraws the tabs once, then unregisters itself, so unsubscribeEvents later finds a
     * null field.
     */
    private void onChildLockClick(SetChildLockClickEvent event) throws Exception {
        MainTabAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null)
            tabAdapter.notifyDataSetChanged();


        EventBus.getInstance().unregister(SetChildLockClickEvent.class, childLockSubscriber);
        childLockSubscriber = null;
    }

    /**
     * Moves focus back to the tab strip and restores the title, viewStub and hidden tab
     * background.
     */
    private void onTopRecommendKeyUp(TopRecommendKeyUpEvent event) throws Exception {
        HorizontalGridView gvTab = tabGrid;
        if (gvTab != null) {
            gvTab.requestFocus();
        }

        MainTitleView titleView = this.titleView;
        if (null != titleView) {
            titleView.setVisibility(View.VISIBLE);
            viewStub.setVisibility(View.VISIBLE);
            tabBackground.setVisibility(View.GONE);
        }
    }

    /**
     * When the title is hidden, tabBackground takes its place, using the child variant if the last
     * switchTab landed on tab id 8.
     */
    private void onTitleVisibilityChanged(MainTitleVisiableEvent event) throws Exception {
        if (event.isVisiable()) {
            titleView.setVisibility(View.VISIBLE);
            viewStub.setVisibility(View.VISIBLE);
            tabBackground.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
            viewStub.setVisibility(View.GONE);
            tabBackground.setVisibility(View.VISIBLE);

            if (childTabSelected) {
                tabBackground.setBackgroundResource(R.drawable.main_child_tab_bg);
            } else
                tabBackground.setBackgroundResource(R.drawable.main_tab_bg);
        }
    }

    private void onTimeUpdate(UpdateTimeEvent event) throws Exception {
        updateTime();
    }

    /**
     * Sets the clock once first, so it is not blank until the first broadcast. The receiver is
     * unregistered in onDestroy.
     */
    private void registerTimeReceiver() {
        updateTime();

        IntentFilter timeFilter = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute, and the other two actions cover manual clock and
        // time zone changes.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);//每隔一分钟更新一次
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED); //时钟设定
        timeReceiver = new TimeReceiver();
        registerReceiver(timeReceiver, timeFilter);
    }

    private void updateTime() {
        if (titleView != null) {
            // SimpleDateFormat keeps the zone it was given, so re-reading the default zone here
            // lets a time zone change show up.
            timeFormat.setTimeZone(TimeZone.getDefault());
            titleView.setTime(timeFormat.format(Calendar.getInstance().getTime()));
        }
    }

    /**
     * The same listeners are handed to every tab item view the adapter binds.
     */
    private void bindTabListeners() {
        tabAdapter.setFocusChangeListener(this);
        tabAdapter.setKeyListener(this);
        tabAdapter.setClickListener(this);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // v is a tab item view, so its holder and adapter position come from the tab grid.
        MainTabAdapter.TabViewHolder holder = (MainTabAdapter.TabViewHolder) tabGrid.getChildViewHolder(v);

        if (null != holder && holder.getTabId() == 8) {
            fadeInBackground();
        } else
            fadeOutBackground();

        int p = tabGrid.getChildAdapterPosition(v);
        if (p != RecyclerView.NO_POSITION)
            viewPager.setCurrentItem(p, true);

        // After the page switch, a tab whose entity carries a jump config routes elsewhere.
        // Without one, the fragment at p gets onViewHidden and the tab is marked selected.
        ArrayList<MainTabEntity> entities = tabAdapter.getEntities();
        if (p != RecyclerView.NO_POSITION && !CollectionUtils.isEmpty(entities)) {
            RouterInfo info = entities.get(p).getJumpConfig();
            if (info == null) {
                pagerAdapter.getFragment(p).onViewHidden();
                scrollToTab(p);
            } else {
                RouterHelper.route(this, info);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.main_tab_fr) {
            MainTabAdapter.TabViewHolder holder = (MainTabAdapter.TabViewHolder) tabGrid.getChildViewHolder(v);
            if (hasFocus) {
                if (holder != null) {
                    holder.setTitleSelected(true);
                    if (null != holder.titleView) {
                        TextPaint tp = holder.titleView.getPaint();
                        holder.titleView.setTextColor(AppResUtils.getColorRes(R.color.white));
                        tp.setFakeBoldText(false);
                    }
                    scrollToTab(holder.getAdapterPosition());
                }
            } else {
                if (null != holder.titleView) {
                    TextPaint tp = holder.titleView.getPaint();
                    tp.setFakeBoldText(true);
                    holder.titleView.setTextColor(AppResUtils.getColorRes(R.color.color_F19F02));
                }
            }
        }
    }

    /**
     * Marks the position selected in the adapter when the grid is idle or not in a layout pass;
     * otherwise the call does nothing.
     */
    public void scrollToTab(int adapterPosition) {
        HorizontalGridView tabGrid = this.tabGrid;
        if (tabGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !tabGrid.isComputingLayout()) {
            tabAdapter.selectPosition(adapterPosition) ;
        }
    }

    /**
     * Together these throttle a held or repeated key; lastKeyTime changes only when the same code
     * arrives twice in a row.
     */
    private long lastKeyTime = 0;
    private int lastKeyCode = 0;
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Before dataReady, every key on a tab is consumed, so nothing navigates while pages are
        // missing.
        if(!dataReady) return true;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: RIGHT at t=0 after LEFT only records the code and passes. RIGHT at t=100
            // compares against an older lastKeyTime, passes, and stores 100. RIGHT at t=250 is 150
            // ms later and is consumed. RIGHT at t=400 is 300 ms later and passes.
            if(lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
            } else {
                if (System.currentTimeMillis() - lastKeyTime < 200) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
            }

            switch (keyCode) {
                // Down on a tab hides that tab's page view and selects the tab, then consumes the
                // key.
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    int p = tabGrid.getChildAdapterPosition(v);
                    if (p != RecyclerView.NO_POSITION) {
                        pagerAdapter.getFragment(p).onViewHidden();
                        scrollToTab(p);
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first tab wraps to the last; with 5 tabs it selects and shows
                    // position 4.
                    if (tabGrid.getChildAdapterPosition(v) == 0
                            && tabGrid.getChildCount() > 0) {
                        tabGrid.setSelectedPosition(tabAdapter.getItemCount() - 1);
                        viewPager.setCurrentItem(tabAdapter.getItemCount() - 1, true);
                        tabGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Right on the last tab wraps to position 0.
                    if (tabGrid.getChildAdapterPosition(v) == tabAdapter.getItemCount() - 1
                            && tabGrid.getChildCount() > 0) {
                        tabGrid.setSelectedPosition(0);
                        viewPager.setCurrentItem(0, true);
                        tabGrid.requestFocus();
                        return true;
                    }
                    break;
                }
                // Up hands focus to the title item at the same index. The key is consumed even
                // when the position is unknown.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    int p = tabGrid.getChildAdapterPosition(v);
                    if (p != RecyclerView.NO_POSITION) {
                        titleView.focusItem(p);
                        scrollToTab(p);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            int p = tabAdapter.getSelectedPosition();
            if (p != RecyclerView.NO_POSITION) {
                pagerAdapter.getFragment(p).onRefresh();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        hideLoading();

        unregisterReceiver(timeReceiver);
        unsubscribeEvents();
        if (pushDialog != null && pushDialog.isShowing()) {
            pushDialog.dismiss();
            pushDialog = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        if (null != rootLayout) {
            if (null != initRunnable) {
                rootLayout.removeCallbacks(initRunnable);
                initRunnable = null;
            }
        }

        if(null != tabGrid) {
            if(null != scrollRunnable) {
                tabGrid.removeCallbacks(scrollRunnable);
                scrollRunnable = null;
            }
        }

        // Drops this activity from the Update singleton's listeners and fields, so the singleton
        // no longer refers to it.
        Update.getInstance().setInstallLinsener(null);
        Update.getInstance().setUpdateLisener(null);
        Update.getInstance().activity = null;
        Update.getInstance().context = null;
        super.onDestroy();
    }

    private void unsubscribeEvents() {
        // Each field is null-checked because the child-lock one may never have been registered, or
        // may already have been removed by onChildLockClick.
        if (childLockSubscriber != null) {
            EventBus.getInstance().unregister(SetChildLockClickEvent.class, childLockSubscriber);
            childLockSubscriber = null;
        }

        if (topRecommendSubscriber != null) {
            EventBus.getInstance().unregister(TopRecommendKeyUpEvent.class, topRecommendSubscriber);
            topRecommendSubscriber = null;
        }

        if (titleVisibleSubscriber != null) {
            EventBus.getInstance().unregister(MainTitleVisiableEvent.class, titleVisibleSubscriber);
            titleVisibleSubscriber = null;
        }

        if (updateTimeSubscriber != null) {
            EventBus.getInstance().unregister(UpdateTimeEvent.class, updateTimeSubscriber);
            updateTimeSubscriber = null;
        }
    }

    @Override
    public void onBackPressed() {
        if(null != shortVideoFragment && shortVideoFragment.handleBackPress()) {
            return;
        }

        exitDialog = new ExitDialog(this);
        exitDialog.setOwnerActivity(this);
        exitDialog.setOnExitListener(this);
        exitDialog.show();

        if (NetworkChecker.isNetworkConnected()) {
            if (!CollectionUtils.isEmpty(exitInfos)) {
                Random r = new Random();
                int i = r.nextInt(exitInfos.size());
                exitDialog.bindInfo(exitInfos.get(i));
            } else
                exitDialog.showTip();
        } else {
            exitDialog.showTip();
        }
    }

    /**
     * Shows the error view with initData as its retry action, passing the flag through.
     */
    private void loadMain(boolean loadingFailed) {
        showErrorView(loadingFailed, () -> initData());
    }

    /**
     * One LoadingView is created lazily, given the home background, and reused for every load.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
            ImageBackgroundUtils.setBackgroundRes(loadingDialog, R.color.home_bg);
        }
        loadingDialog.showIn(rootLayout);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    /**
     * Gates onKey. It is false while loading and after errors, and true once onSplashFinished
     * runs.
     */
    private boolean dataReady;

    @Override
    public void whetherUpdate(boolean whetherUpdate) {

    }

    /**
     * A start_nav of -1 means the splash entity routes through its jump config. Any other value
     * replaces startCategory as the tab id to open. The remaining pages are then built and the
     * loading view hidden.
     */
    public void onSplashFinished() {
        dataReady = true;
        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("EXTRA_SPLASH_IV_BEAN");
        if (serializableExtra instanceof SplashIvEntity) {
            SplashIvEntity entity = (SplashIvEntity) serializableExtra;
            int start_nav = entity.getStart_nav();
            if (-1 == start_nav) {
                RouterInfo config = entity.getJumpConfig();
                if (null != config) {
                    RouterHelper.route(this, config);
                }
            } else {
                startCategory = start_nav;
            }
        }

        initTabFragments();

        hideLoading();
    }

    /**
     * Passes whether the failure was a network error to the error view.
     */
    public void onRequestError(@NonNull RxCompatException t) {
        dataReady = false;
        onError(t);
        loadMain(t.isNetWorkError());

        hideLoading();
    }

    @Override
    public void showTabs(List<MainTabEntity> response) {
        tabAdapter.getEntities().clear();

        tabAdapter.getEntities().add(new MainTabEntity(22, getString(R.string.mainacti_app)));
        tabAdapter.getEntities().add(new MainTabEntity(21, getString(R.string.mainacti_home)));
        tabAdapter.getEntities().addAll(response);
        tabAdapter.notifyDataSetChanged();
        addAppTab();
        addHomeTab();

        pagerAdapter.notifyDataSetChanged();
        selectPage(1);
        onDataReady();
    }

    private void onDataReady() {

    }

    @Override
    public void showError(Throwable t) {
        onError(t);
        loadMain(true);

        hideLoading();
    }

    /**
     * Keeps pager, focus and strip selection on the same index.
     */
    private void selectPage(int position) {
        viewPager.setCurrentItem(position, true);
        tabGrid.requestFocus();
        tabGrid.setSelectedPosition(position);
    }

    /**
     * Fewer than 3 pages means only the two fixed pages exist, so home at 1 is chosen. Otherwise
     * the first tab whose id equals startCategory wins: ids [22, 21, 1, 8] with startCategory 8
     * select position 3. With no match, for example the default 0, home at 1 is chosen.
     */
    public void restoreSelectedTab() {
        if (pagerAdapter.getCount() < 3) {
            selectPage(1);
        } else {
            for (int i = 0; i < tabAdapter.getItemCount(); i++) {
                if (tabAdapter.getEntities().get(i).getId() == startCategory) {
                    selectPage(i);
                    return;
                }
            }
            selectPage(1);
        }
    }

    /**
     * Scans from index 0, so the fixed ids 22 and 21 hit no case and add no second page. Each
     * listed id appends one fragment in strip order; other ids, such as 13, append none. An
     * exception ends the loop and skips the notify and selection below.
     */
    private void initTabFragments() {
        try {
            for (int i = 0; i < tabAdapter.getEntities().size(); i++) {
                switch (tabAdapter.getEntities().get(i).getId()) {
                    case 1:
                        addVideoTab();
                        break;

                    case 2: //直播
                        addLiveTab();
                        break;

                    case 3: //短片
                        addShortVideoTab(i);
                        break;

                    case 4:
                        addGameTab();
                        break;

                    case 5:
                        addMusicTab();
                        break;

                    case 6:
                        addVarietyTab();
                        break;

                    case 7: //VIP
                        addVipTab();
                        break;

                    case 8: //儿童
                        addChildTab();
                        break;

                    case 9: //体育
                        addSportTab();
                        break;

                    case 10:
                        addCategoryTab();
                        break;

                    case 11:
                        addEducationTab();
                        break;

                    case 12:
                        addRecommend3Tab();
                        break;

                    case 14://电竞
                        addESportsTab();
                        break;
                }
            }
            pagerAdapter.notifyDataSetChanged();

            restoreSelectedTab();
        } catch (Exception e) {

        }
    }

    private void addHomeTab() {
        HomeFragment tab = new HomeFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addAppTab() {
        AppFragment tab = new AppFragment();
        pagerAdapter.addFragment(tab);
    }

    /**
     * Tab id 1: the page creates its video view with this activity and starts not user-visible.
     */
    private void addVideoTab() {
        VideoFragment tab = new VideoFragment();
        pagerAdapter.addFragment(tab);

        tab.createVideoView(this);
        tab.setUserVisible(false);
    }

    private void addChildTab() {
        com.tv.wellavex.ui.main.recommend.RecommendFragment tab = new com.tv.wellavex.ui.main.recommend.RecommendFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addSportTab() {
        SportFragment tab = new SportFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addCategoryTab() {
        ChannelFragment tab = new ChannelFragment();
        pagerAdapter.addFragment(tab);
    }

    /**
     * Tab id 2: the live page starts not user-visible.
     */
    private void addLiveTab() {
        LiveFragment tab = new LiveFragment();
        pagerAdapter.addFragment(tab);

        tab.setUserVisible(false);
    }

    /**
     * Tab id 4 adds a FilmFragment page.
     */
    private void addGameTab() {
        FilmFragment tab = new FilmFragment();
        pagerAdapter.addFragment(tab);
    }

    /**
     * Tab id 5 adds a TeleplayFragment page.
     */
    private void addMusicTab() {
        TeleplayFragment tab = new TeleplayFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addVarietyTab() {
        VarietyFragment tab = new VarietyFragment();
        pagerAdapter.addFragment(tab);
    }

    /**
     * The field is kept so onBackPressed can offer it the back key; index is the tab's strip
     * position.
     */
    private void addShortVideoTab(int index) {
        shortVideoFragment = new ShortVideoFragment();
        pagerAdapter.addFragment(shortVideoFragment);
        shortVideoFragment.setCurrentPosition(index);
    }

    private void addVipTab() {
        VipFragment tab = new VipFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addEducationTab() {
        com.tv.wellavex.ui.main.recommend2.RecommendFragment tab = new com.tv.wellavex.ui.main.recommend2.RecommendFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addRecommend3Tab() {
        com.tv.wellavex.ui.main.recommend3.RecommendFragment tab = new com.tv.wellavex.ui.main.recommend3.RecommendFragment();
        pagerAdapter.addFragment(tab);
    }

    private void addESportsTab() {
        ESportsDetailFragment tab = new ESportsDetailFragment();
        pagerAdapter.addFragment(tab);
    }

    @Override
    public void showExitInfo(List<MainExitInfoEntity> list) {
        exitInfos = new ArrayList<>();
        exitInfos.addAll(list);
    }

    AlertDialog pushDialog = null;
    @Override
    public void showPush(MainPushEntity response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BaseDialog);

        if("1".equals(response.getType())) {
            MainPushMovieView view = new MainPushMovieView(this);
            builder.setView(view);
            view.setData(response);
            view.setOnMainPushMovieClickListener((v) -> onPushButtonClick(response, v));
        } else {
            MainPushPictureView view = new MainPushPictureView(this);
            view.setData(response);
            builder.setView(view);
            view.setOnPushPictureListener(new MainPushListener(this, response));
        }

        pushDialog = builder.show();
        mainPresenter.postReport(response.getId(), "show");
    }

    /**
     * Only the query button posts a "click" report; any button dismisses the dialog.
     */
    private void onPushButtonClick(MainPushEntity response, View v) {
        if(v.getId() == R.id.tv_main_push_query) {
            mainPresenter.postReport(response.getId(), "click");
        }
        pushDialog.dismiss();
    }

    /**
     * Created on first use and reused.
     */
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * True while the background is faded in; it stops repeated calls from restarting either
     * animation.
     */
    boolean titleShown = false;

    private boolean childTabSelected = false;

    /**
     * A 500 ms alpha fade from 0 to 1 on bgImage, with MainAnimationListener attached.
     */
    final void fadeInBackground() {
        if(!titleShown) {
            if (showAnim == null) {
                showAnim = new AlphaAnimation(0, 1);
                showAnim.setDuration(500);
                showAnim.setAnimationListener(new MainAnimationListener(this));
            }
            titleShown = true;
            bgImage.startAnimation(showAnim);
            bgImage.setVisibility(View.VISIBLE);
        }
    }

    LottieComposition lottieComposition;

    /**
     * Shows the animation view but does not restart a running animation. Otherwise it loads
     * lottieComposition and starts playback 300 ms later.
     */
    final void startLottie() {
        animationView.setVisibility(View.VISIBLE);
        if(animationView.isAnimating()) {
            return;
        }
        animationView.setComposition(lottieComposition);
        animationView.postDelayed(() -> playLottie(), 300);
    }

    private void playLottie() {
        animationView.playAnimation();
    }

    /**
     * Stops and hides the Lottie view, then runs a 300 ms fade from 1 to 0 with
     * HideAnimationListener attached.
     */
    final void fadeOutBackground() {
        if(titleShown) {
            titleShown = false;
            if(null != animationView && animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            if (null != animationView) {
                animationView.setVisibility(View.GONE);
            }
            if (hideAnim == null) {
                hideAnim = new AlphaAnimation(1, 0);
                hideAnim.setDuration(300);
                hideAnim.setAnimationListener(new HideAnimationListener(this));
            }
            bgImage.startAnimation(hideAnim);
        }
    }

    @Override
    public void onLeave() {
        try {
            viewPager.removeAllViews();
            rootLayout.removeAllViews();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        EventBus.getInstance().post(new MainActivityPauseOrResumeEvent(true));
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
        EventBus.getInstance().post(new MainActivityPauseOrResumeEvent(false));
    }
}
