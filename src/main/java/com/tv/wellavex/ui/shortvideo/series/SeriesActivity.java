/*
 * Runs a TV short-video series screen: a half-screen player, an episode list that may hold ad
 * entries, a related-video row that an ad banner can replace, and a recommended-series grid
 * reached by sliding the root layout. onCreate reads the ids, and reloadData then requests the
 * first list page, the favorite state and the detail of the starting video. onDetailLoaded signs a
 * play URL, either with the local clock or, via onCurrentTimeLoaded, with server time. It plays at
 * once or defers until onListLoaded removes the loading overlay. When a video completes, an ad is
 * shown and the next non-ad entry's detail is fetched, and the ad callbacks start it through
 * playIfPending. currentIndex, lastIndex, pageNumber and the ready/pending flags are shared by all
 * these callbacks, so their order matters.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.adsdklibrary.AdDisplayListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.series.adapter.RelatedVideoAdapter;
import com.tv.wellavex.ui.shortvideo.series.adapter.SeriesAdAdapter;
import com.tv.wellavex.ui.shortvideo.series.adapter.SeriesVideoAdapter;
import com.tv.wellavex.ui.shortvideo.series.dialog.DingCaiDialog;
import com.tv.wellavex.ui.shortvideo.series.dialog.ShareQrcodeDialog;
import com.tv.wellavex.ui.shortvideo.series.dialog.VideoListDialog;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.CommonVideoView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesPlayNextView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.crypto.Md5;
import com.tv.wellavex.utils.image.BitmapUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;


/**
 * Video series player with controls, related videos and detail entry points.
 */
public class SeriesActivity extends BaseActivity implements
        DialogInterface.OnDismissListener,
        View.OnClickListener,
        AdDisplayListener,
        SeriesVideoAdapter.SeriesActionListener,
        RelatedVideoAdapter.OnItemActionListener,
        SeriesAdAdapter.OnAdActionListener,
        DingCaiDialog.DingCaiListener,
        VideoListDialog.VideoListListener,
        SeriesContract.SeriesResultView,
        ShortVideoDetailContract.DetailView,
        CommonVideoView.PlayerActionListener,
        SeriesItemAdView.OnAppActionListener,
        SeriesPlayNextView.OnPlayNextListener {

    /**
     * Intent extra keys written by launch and read back in onCreate. onCreate also reads an int
     * under "extra_position", which launch does not set, so from launch it defaults to 0.
     */
    private static final String EXTRA_VID = "extra_vid";
    private static final String EXTRA_SID = "extra_sid";

    /**
     * All playback, fullscreen switching and ad display go through this view, which calls back
     * into the PlayerActionListener methods below (onCompleted, onFullscreenClick, the key hooks
     * and others).
     */
    CommonVideoView videoView;
    DalsariaRecyclerView episodeList;
    /**
     * Its entries list is what currentIndex and lastIndex index into, and it can contain ad
     * entries that the next-video logic skips.
     */
    SeriesAdAdapter episodeAdapter;
    /**
     * Recommended-series grid, reached by pressing right from the episode list, which slides the
     * whole root layout left.
     */
    private VerticalGridView seriesGrid;
    private LinearLayout bottomTipLayout;
    private HorizontalGridView recommendGrid;
    RelatedVideoAdapter recommendAdapter;
    private SeriesVideoAdapter seriesAdapter;
    private ImageView blurImageView;
    private RelativeLayout videoContainer;
    private LoadingView loadingDialog;
    private TextView titleView;
    private MarqueeTextView videoTitleView;
    private TextView recommendTitleView;
    TextView recommendVideoTitle;
    private TextView recommendSeriesTitle;
    FrameLayout adLayout;
    ImageView adImageView;
    ProgressBar adProgressBar;
    private View adFocusView;
    /**
     * Created only in initViews, registered with DownloadManager in onResume and removed in
     * onPause.
     */
    private EntryObserver downloadWatcher;
    /**
     * Saved by enterFullscreen before it installs fullscreen params and restored by onBackKey, so
     * they only hold real values once fullscreen has been entered.
     */
    private ViewGroup.LayoutParams videoLayoutParams;
    private ViewGroup.LayoutParams containerLayoutParams;
    private GestureDetector gestureDetector;
    /**
     * Held weakly so the focus frame drawable can be collected; getFocusDrawable reloads it when
     * the reference is empty.
     */
    private WeakReference<Drawable> focusDrawableRef;
    private ShareQrcodeDialog shareDialog;
    private VideoListDialog episodeDialog;
    private DingCaiDialog dingCaiDialog;
    private ErrorView errorView;
    private SeriesPlayNextView playNextView;

    private String videoId;
    private String seriesId;
    /**
     * Signed URL built by ApiClient.signUrlWithTime in onDetailLoaded or onCurrentTimeLoaded;
     * every startPlay and resumePlay call uses the latest value.
     */
    private String playUrl;
    /**
     * Flipped on each non-fullscreen click of the player, so the first click shows the half-screen
     * overlay and the second hides it.
     */
    private boolean controlsHidden;
    /**
     * Id of the last ad whose click was reported, so repeated clicks on the same banner report
     * only once in a row.
     */
    private String lastAdId;
    /**
     * Share code from the latest detail response, handed to the share dialog.
     */
    private String qrcode;
    private boolean favorited;
    /**
     * Vid that was current before the last detail response replaced currentVid; playCurrentVideo
     * reports its watch time and then clears it.
     */
    private String previousVid;

    private SeriesContract.SeriesLoader seriesPresenter;
    private ShortVideoDetailContract.DetailActions detailPresenter;

    RelativeLayout rootLayout;
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty page, so the
     * value 2 in onListLoaded means the first page has just arrived.
     */
    int pageNumber = 1;
    /**
     * Page count from the server; loadMore stops once pageNumber exceeds it, and pickNextEntity
     * only wraps to the start after that.
     */
    int totalPages;
    private String currentVid;
    /**
     * Index of the entry currently marked as playing; playCurrentVideo unmarks it and moves the
     * mark to currentIndex.
     */
    private int lastIndex;
    /**
     * Index of the entry being played or about to be played. pickNextEntity advances it before the
     * detail request, and it is restored when no entry is found.
     */
    int currentIndex;

    /**
     * Blocks a second page request while one is in flight; set in loadMore and cleared when a
     * later page arrives or when reloadData runs.
     */
    private boolean loadingMore;
    /**
     * Cleared when a favorite upload starts and set again by either upload callback, so repeated
     * presses send at most one request.
     */
    private boolean favoriteActionReady = true;
    String packname;
    boolean nextEnabled = true;
    /**
     * Drops play-next presses while a next-video detail request is outstanding; onDetailLoaded and
     * onDetailError set it back.
     */
    private boolean nextRequestReady = true;
    /**
     * True when a freshly signed URL should be played. playNextAfterAd clears it while the ad
     * runs; if the ad ends first, playIfPending does nothing and the arriving detail plays
     * directly. If the detail arrives first, tryPlayVideo waits for the ad and onFinished or
     * onFailed plays it.
     */
    private boolean autoPlayPending = true;
    /**
     * Set when a URL is ready while the loading overlay is still attached; onListLoaded then plays
     * once the first page is in.
     */
    private boolean playWhenReady = false;
    /**
     * The first playback has no earlier video to report, so playCurrentVideo only reports
     * previousVid from the second playback on.
     */
    private boolean firstPlay = true;

    /**
     * Both ids must be non-empty, or onCreate shows a toast and finishes.
     */
    public static void launch(Context context, String videoId, String seriesId) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra(EXTRA_VID, videoId);
        intent.putExtra(EXTRA_SID, seriesId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        currentIndex = getIntent().getIntExtra("extra_position", 0);
        seriesId = getIntent().getStringExtra(EXTRA_SID);
        videoId = getIntent().getStringExtra(EXTRA_VID);
        // Views are built before the id check, so the loading overlay exists even on the finishing
        // path, where no presenters are created.
        initViews();
        if (TextUtils.isEmpty(seriesId) || TextUtils.isEmpty(videoId)) {
            ToastUtils.showToastIfAllowed("视频信息有误");
            finish();
        } else {
            seriesPresenter = new SeriesLoaderImpl(this);
            detailPresenter = new DetailRepository(this);
            reloadData();
            // The gesture detector exists only when AppResUtils.getFlag() is true; otherwise
            // onTouchEvent falls through to the default handling.
            if (AppResUtils.getFlag()) {
                gestureDetector = new GestureDetector(this, new SeriesScrollGestureListener(this));
            }
        }
    }

    /**
     * Clears both adapters and resets pageNumber to 1, so onListLoaded treats the coming response
     * as a first page. It then sends three requests: list page, favorites and detail.
     */
    private void reloadData() {
        if (episodeAdapter != null) {
            episodeAdapter.getEntries().clear();
            episodeAdapter.notifyDataSetChanged();
        }

        if (seriesAdapter != null) {
            seriesAdapter.getVideos().clear();
            seriesAdapter.notifyDataSetChanged();
        }

        pageNumber = 1;
        seriesPresenter.fetchSeriesList(this, videoId, seriesId, pageNumber);
        detailPresenter.queryFavorites(this, videoId);
        // Reset here because a page request from the previous series may have left the flag set,
        // which would block loadMore for the new one.
        loadingMore = false;
        detailPresenter.fetchDetail(this, videoId);
    }

    @Override
    protected void onResume() {
        // The download observer is added back before playback resumes; onPause removes it.
        if (downloadWatcher != null) {
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
        }
        super.onResume();
        // Play mode 1 pairs with onPause's stopPlay, so the video restarts from the URL; other
        // modes pair with pause and are resumed.
        if (AppConfigUtils.getPlayMode() == 1) {
            if (playUrl != null) {
                videoView.startPlay(playUrl);
            }
        } else {
            videoView.resumePlay(playUrl);
            if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                videoView.resumePlay(playUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        if (downloadWatcher != null) {
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        }
        super.onPause();
        if (AppConfigUtils.getPlayMode() == 1) {
            videoView.stopPlay();
        } else {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The watch time is reported while the player still holds the current video's watched time
        // and progress, then playback stops.
        if (videoView != null) {
            reportPlayback(currentVid);
            videoView.stopPlay();
        }
        super.onDestroy();
    }

    /**
     * The error overlay is created once and attached to the window's decor view; its retry
     * listener reloads everything. Playback is paused only when the player is in the PLAYING_CLEAR
     * state.
     */
    private void showErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(this);
            errorView.setBackdropColor(getResources().getColor(R.color.home_bg));
            errorView.setRetryListener(this::onRetryClick);
        }
        errorView.show((ViewGroup) getWindow().getDecorView(), false);
        if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            videoView.pause();
        }
    }

    /**
     * Reached only from the overlay's retry button, so errorView is never null here.
     */
    private void onRetryClick(View view) {
        reloadData();
        hideErrorView();
    }

    private void hideErrorView() {
        errorView.hide();
    }

    /**
     * Sizes and margins are given in design units and scaled by ScreenAdapter. The loading overlay
     * is attached to the root's parent and takes focus, and its attached state decides later
     * whether a ready URL plays at once or waits for onListLoaded.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.activity_series_root_rl);
        ScreenAdapter.setScaledSize(rootLayout, 2380, ViewGroup.LayoutParams.MATCH_PARENT);

        adLayout = findViewById(R.id.activity_series_ad);
        ScreenAdapter.scaleViewTree(adLayout);
        adImageView = adLayout.findViewById(R.id.activity_series_ad_image);
        adProgressBar = adLayout.findViewById(R.id.activity_series_ad_progress_bar);
        adFocusView = adLayout.findViewById(R.id.activity_series_ad_focusable);
        adFocusView.setOnClickListener(this);
        if (adLayout != null) {
            // The download watcher is created here; onResume and onPause register and unregister
            // it.
            downloadWatcher = new SeriesDownloadWatcher(this);
        }

        loadingDialog = new LoadingView(this);
        loadingDialog.setBackgroundColor(getResources().getColor(R.color.home_bg));
        loadingDialog.showIn((ViewGroup) rootLayout.getParent());
        loadingDialog.setFocusable(true);
        // The overlay holds focus so D-pad keys cannot reach the lists before the first page is
        // shown.
        loadingDialog.requestFocus();

        blurImageView = findViewById(R.id.activity_series_blur_iv);
        ImageBackgroundUtils.setBackgroundRes(blurImageView, R.color.home_bg);

        titleView = findViewById(R.id.activity_series_title_tv);
        ScreenAdapter.setScaledMargins(titleView, 780, ViewGroup.LayoutParams.WRAP_CONTENT, 90,60);
        ScreenAdapter.setScaledTextSize(titleView, 34f);
        ScreenAdapter.setScaledMargins(findViewById(R.id.activity_series_line_v), ViewGroup.LayoutParams.MATCH_PARENT, 2, 0, 34);

        videoContainer = findViewById(R.id.activity_series_video_view_rl);
        ScreenAdapter.setScaledMargins(videoContainer, 834, 494, 62, 0);

        videoView = findViewById(R.id.activity_series_video_view);
        ScreenAdapter.setScaledSize(videoView, 780, 438);
        videoView.setListener(this);
        videoView.applyHalfSizes(140, 40, 260);
        videoView.setLoadingOffset(157);
        videoView.setClickable(true);
        videoView.setOnLongClickListener(this::onVideoLongClick);
        videoView.setOnClickListener(this::toggleControls);
        ImageView loadingIcon = findViewById(R.id.activity_series_playing_icon_iv);
        ScreenAdapter.setScaledSize(loadingIcon, 27, 24);
        ((AnimationDrawable) loadingIcon.getBackground()).start();

        videoTitleView = findViewById(R.id.activity_series_video_title_mtv);
        ScreenAdapter.setScaledMargins(videoTitleView, 743, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 0);
        ScreenAdapter.setScaledTextSize(videoTitleView, 30f);

        playNextView = findViewById(R.id.activity_series_play_next_v);
        ScreenAdapter.setScaledMargins(playNextView, 568, 130, 68, 0);
        playNextView.setListener(this);

        recommendVideoTitle = findViewById(R.id.activity_series_recommend_video_tv);
        ScreenAdapter.setScaledMargins(recommendVideoTitle, 750, ViewGroup.LayoutParams.WRAP_CONTENT, 70, 0);
        ScreenAdapter.setScaledTextSize(recommendVideoTitle, 34f);

        RelativeLayout listContainer = findViewById(R.id.activity_series_video_list_rl);
        ScreenAdapter.setScaledMargins(listContainer, 854, ViewGroup.LayoutParams.MATCH_PARENT, 880, 0);

        bottomTipLayout = findViewById(R.id.activity_series_video_list_bottom_tip);
        ScreenAdapter.setScaledLayout(bottomTipLayout, 710, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40, 0, 40);
        ScreenAdapter.setScaledTextSize(bottomTipLayout, 30f);
        bottomTipLayout.setVisibility(View.GONE);

        episodeList = findViewById(R.id.activity_series_video_list_recycler_view);
        ScreenAdapter.setScaledSize(episodeList, 854, ViewGroup.LayoutParams.MATCH_PARENT);
        // Negative spacing makes neighbouring episode items overlap by the scaled amount.
        episodeList.setVerticalSpacing(ScreenAdapter.toPxWidth(-50));
        episodeAdapter = new SeriesAdAdapter();
        episodeAdapter.setActionListener(this);
        episodeAdapter.setAdListener(this);
        episodeList.setAdapter(episodeAdapter);
        episodeList.setSelectionListener(new SeriesSelectionListener(this));
        episodeList.setScrollDelay(150);
        // Under the flag the list gets a vertical LinearLayoutManager and an extra scroll
        // listener.
        if (AppResUtils.getFlag()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            episodeList.setLayoutManager(layoutManager);
            episodeList.addOnScrollListener(new SeriesScrollListener(this));
        }

        recommendTitleView = findViewById(R.id.activity_series_recommend_title_tv);
        ScreenAdapter.setScaledMargins(recommendTitleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 25);
        ScreenAdapter.setScaledTextSize(recommendTitleView, 26f);

        recommendGrid = findViewById(R.id.activity_series_recommend_recycler_view);
        recommendGrid.setHorizontalSpacing(ScreenAdapter.toPxWidth(-28));
        ScreenAdapter.setScaledMargins(recommendGrid, 800, 185, 60, 0);
        recommendAdapter = new RelatedVideoAdapter();
        recommendGrid.setAdapter(recommendAdapter);
        recommendAdapter.setActionListener(this);
        recommendGrid.addItemDecoration(new SeriesItemOffsetDecoration(this));

        recommendSeriesTitle = findViewById(R.id.activity_series_recommend_series_tv);
        ScreenAdapter.setScaledMargins(recommendSeriesTitle, 530, ViewGroup.LayoutParams.WRAP_CONTENT, 70, 0);
        ScreenAdapter.setScaledTextSize(recommendSeriesTitle, 34f);

        seriesGrid = findViewById(R.id.activity_series_recycler_view);
        seriesGrid.setVerticalSpacing(ScreenAdapter.toPxHeight(-65));
        ScreenAdapter.setScaledLayout(seriesGrid, 634, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 45, 0);
        seriesAdapter = new SeriesVideoAdapter();
        seriesAdapter.setActionListener(this);
        seriesGrid.setAdapter(seriesAdapter);
    }

    /**
     * In fullscreen a long press toggles the episode list dialog and consumes the event; in
     * half-screen the long press is not handled.
     */
    private boolean onVideoLongClick(View view) {
        if (videoView.isFullScreen()) {
            onMenuKey();
            return true;
        }
        return false;
    }

    /**
     * In fullscreen a click calls release() on the player; otherwise it toggles the half-screen
     * overlay, which starts hidden.
     */
    private void toggleControls(View view) {
        if (videoView.isFullScreen()) {
            videoView.release();
        } else {
            videoView.setHalfScreenNoShareVisible(controlsHidden ? View.GONE : View.VISIBLE);
            controlsHidden = !controlsHidden;
        }
    }

    /**
     * Null-safe check used before focusing lists and by onBackPressed.
     */
    final boolean isFullscreen() {
        return videoView != null && videoView.isFullScreen();
    }

    /**
     * Only key-down events are routed. Focus moves between four areas: player, play-next button
     * with related row, episode list, and series grid. Returning true consumes the key so the
     * default focus search does not move focus a second time.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (episodeList.hasFocus()) {
                    // When the episode list can no longer scroll down, pressing up hides the
                    // bottom tip and restores the list's full height.
                    if (!AppResUtils.canScrollDown(episodeList)) {
                        updateBottomTip(false);
                    }
                } else if (recommendGrid.hasFocus()) {
                    playNextView.requestFocus();
                    return true;
                } else if (playNextView.hasFocus()) {
                    // From the play-next button, up focuses the player's overlay and draws the
                    // focus frame around the video container.
                    videoView.setHalfScreenAllVisible(View.VISIBLE);
                    videoView.requestFullscreenFocus();
                    ImageBackgroundUtils.setBackground(videoContainer, getFocusDrawable());
                    videoTitleView.setHorizontallyScrolling(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (seriesGrid.hasFocus()) {
                    slideRootLayout(false);
                    episodeList.requestFocus();
                    highlightTab(recommendVideoTitle);
                    return true;
                } else if (episodeList.hasFocus()) {
                    videoView.setHalfScreenAllVisible(View.VISIBLE);
                    videoView.requestFullscreenFocus();
                    ImageBackgroundUtils.setBackground(videoContainer, getFocusDrawable());
                    videoTitleView.setHorizontallyScrolling(true);
                    highlightTab(titleView);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (episodeList.hasFocus()) {
                    seriesGrid.requestFocus();
                    slideRootLayout(true);
                    highlightTab(recommendSeriesTitle);
                    return true;
                } else if (recommendGrid.hasFocus()) {
                    // The selected position plus one equals the count only on the last item, for
                    // example 4 + 1 == 5 in a five-item row, so right from there jumps to the
                    // episode list.
                    int pos = recommendAdapter.getItemCount();
                    if (recommendGrid.getSelectedPosition() + 1 == pos) {
                        episodeList.requestFocus();
                        highlightTab(recommendVideoTitle);
                        return true;
                    }
                } else if (playNextView.hasFocus()) {
                    episodeList.requestFocus();
                    highlightTab(recommendVideoTitle);
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Animates translationX over 250 ms between 0 and a scaled -460. Sliding right (true) moves
     * the root left to reveal the series grid, and false moves it back to 0.
     */
    void slideRootLayout(boolean isRight) {
        float start = isRight ? 0 : ScreenAdapter.toPxWidth(-460);
        float end = isRight ? ScreenAdapter.toPxWidth(-460) : 0;
        ObjectAnimator
                .ofFloat(rootLayout, "translationX", start, end)
                .setDuration(250)
                .start();
    }

    /**
     * Any non-zero translation, including one in the middle of the animation, counts as slid.
     */
    final boolean isRootSlid() {
        return rootLayout.getTranslationX() != 0;
    }

    /**
     * Removes in place the ad entries of type "2" whose package is already installed. This runs
     * before the list reaches the adapter, so indexes match what is shown; such entries must carry
     * extra app data.
     */
    private void filterInstalledAds(List<ShortVideoTopItemEntity> entries) {
        if (entries == null) {
            return;
        }
        Iterator<ShortVideoTopItemEntity> iterator = entries.iterator();
        while (iterator.hasNext()) {
            ShortVideoTopItemEntity entry = iterator.next();
            if (entry.isAd() && "2".equals(entry.getType())) {
                String packName = entry.getExtra().getApp().getPackname();
                if (PackageUtil.isPackageInstalled(getApplication(), packName)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * On the first page with entries, it replaces the list, marks the entry matching videoId as
     * playing and shows the next entry's title. Later pages are appended. Recommended series, the
     * series title and the blurred background are refreshed on every response, and the loading
     * overlay is removed.
     */
    @Override
    public void onListLoaded(SeriesVideoListBean result) {
        if (result == null) {
            return;
        }
        totalPages = result.getTotalPage();
        List<ShortVideoTopItemEntity> entries = result.getItems();
        filterInstalledAds(entries);
        if (pageNumber == 1) {
            if (entries != null && !entries.isEmpty()) {
                pageNumber += 1;
                episodeAdapter.replaceEntries(entries);
                // Setting the adapter again rebinds the list after its contents were replaced
                // wholesale.
                episodeList.setAdapter(episodeAdapter);
                if (videoId != null) {
                    for (int i = 0; i < entries.size(); i++) {
                        if (videoId.equals(entries.get(i).getId())) {
                            // The loop has no break, so if videoId appears more than once the last
                            // match wins; with no match currentIndex keeps its intent value.
                            currentIndex = i;
                        }
                    }
                }
                entries.get(currentIndex).setPlaying(true);
                lastIndex = currentIndex;
                episodeList.setSelectedPosition(lastIndex);
                if (!isFullscreen()) {
                    episodeList.requestFocus();
                }
                // The next title wraps around, so with 10 entries and currentIndex 9 the next
                // index is 0. Unlike updateVideoInfo, this lookup does not skip ad entries.
                int nextIndex = currentIndex + 1;
                if (nextIndex == episodeAdapter.getItemCount()) {
                    nextIndex = 0;
                }
                ShortVideoTopItemEntity nextVideo = episodeAdapter.getEntry(nextIndex);
                if (nextVideo != null) {
                    playNextView.setData(nextVideo.getTitle());
                    videoView.setNextTitle(nextVideo.getTitle());
                }
            }
        } else {
            // Cleared even when the page is empty, so a later loadMore can try again.
            loadingMore = false;
            if (entries != null && !entries.isEmpty()) {
                pageNumber += 1;
                episodeAdapter.appendEntries(entries);
            }
        }

        List<SeriesVideoListBean.RecomSeriesBean> recommendations = result.getRecom_series();
        if (recommendations != null) {
            seriesAdapter.setVideos(recommendations);
            seriesAdapter.notifyDataSetChanged();
        }

        SeriesVideoListBean.Serie serie = result.getSerie();
        if (serie != null) {
            titleView.setText(serie.getTitle());
            ImageLoader.loadBitmap(serie.getPic(), this::applyBlurBackground);
        }

        loadingDialog.hideFrom((ViewGroup) rootLayout.getParent());
        // pageNumber is 2 only right after a non-empty first page, so a deferred URL starts here
        // just once; if the first page is empty it stays deferred.
        if (pageNumber == 2 && playWhenReady) {
            tryPlayVideo();
        }
    }

    /**
     * The blurred series cover is set as the background first, then the translucent color resource
     * is applied through the same helper.
     */
    private void applyBlurBackground(Bitmap bitmap) {
        ImageBackgroundUtils.setBackground(blurImageView, BitmapUtils.toBlurredDrawable(bitmap));
        ImageBackgroundUtils.setBackgroundRes(blurImageView, R.color.translucent_black_65);
    }

    /**
     * The play-next button is made focusable before the error overlay appears, which also pauses
     * playback if the PLAYING_CLEAR state is active.
     */
    @Override
    public void onSeriesError(Throwable error) {
        playNextView.setFocusable(true);
        showErrorView();
        onError(error);
    }

    /**
     * Ads without an ad body or params are ignored. The package name is only known for ads that
     * carry app data and is otherwise passed on as null.
     */
    @Override
    public void onAdLoaded(SeriesVideoAd data) {
        if (data.getAd() == null || data.getAd().getParam() == null) {
            return;
        }
        String type = data.getAd().getType();
        String pic = data.getAd().getParam().getPic();
        String packname = null;
        if (data.getAd().getExtra() != null && data.getAd().getExtra().getApp() != null) {
            packname = data.getAd().getExtra().getApp().getPackname();
        }
        showAdDetail(data.getAd(), type, pic, packname);
    }

    /**
     * nextRequestReady is reset before the null checks, so even an empty response lets the next
     * play-next press through.
     */
    @Override
    public void onDetailLoaded(ShortVideoDetailModel data) {
        nextRequestReady = true;
        if (data == null || data.info == null) {
            return;
        }
        // The outgoing vid is kept so playCurrentVideo can report its watch time once the new
        // video starts.
        previousVid = currentVid;
        ShortVideoDetailModel.InfoBean info = data.info;
        qrcode = info.qrcode;
        currentVid = info.vid;

        // 转换为毫秒
        long expireMils = 24 * 3600 * 1000;
        // exptime arrives in seconds, and appending "000" gives milliseconds: 3600 becomes
        // 3600000. If it does not parse, the default of 86,400,000 ms (one day) stays.
        try {
            expireMils = Long.parseLong(data.exptime + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When the local clock's millisecond value is not 13 digits long, it is not used for
        // signing. Server time is requested instead, and signing continues in onCurrentTimeLoaded.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            if (videoView != null) {
                videoView.setTitle(info.title);
            }
            detailPresenter.fetchCurrentTime(info.video, expireMils);
        } else {
            playUrl = ApiClient.signUrlWithTime(expireMils, System.currentTimeMillis(), info.video);
            if (videoView != null) {
                videoView.setTitle(info.title);
            }
            // With the overlay already gone, playback starts now; otherwise playWhenReady defers
            // it to onListLoaded.
            if (!TextUtils.isEmpty(playUrl)) {
                if (!loadingDialog.isAttached()) {
                    autoPlayPending = true;
                    tryPlayVideo();
                } else {
                    playWhenReady = true;
                }
            }
        }

        // The banner is hidden and the related row restored before the new video's ad is
        // requested; onAdLoaded may hide the row again.
        hideAd();
        seriesPresenter.fetchSeriesAd(info.vid, info.tag1);
        detailPresenter.queryFavorites(this, info.vid);

        String title = info.relvideo_title;
        recommendTitleView.setText(title != null ? title : "");
        // The row title hides when the related list is empty; the list itself must be non-null
        // here.
        recommendTitleView.setVisibility(data.info.relvideo_list.isEmpty() ? View.GONE : View.VISIBLE);
        recommendAdapter.setRelatedVideos(data.info.relvideo_list);
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * While an ad is on screen nothing starts; onFinished or onFailed later plays through
     * playIfPending.
     */
    private void tryPlayVideo() {
        if (!videoView.isAdShowing()) {
            playCurrentVideo();
        }
    }

    /**
     * Reports the previous video, then stops the player. If both indexes are still in range, it
     * moves the playing marker and refreshes the list dialog. It then starts the new URL, updates
     * the titles and sends the play statistics.
     */
    private void playCurrentVideo() {
        if (firstPlay) {
            firstPlay = false;
        } else if (previousVid != null) {
            reportPlayback(previousVid);
            previousVid = null;
        }

        videoView.stopPlay();
        // Both indexes are range-checked because a reload can leave lastIndex pointing past a
        // shorter new list; the marker move and focus task are skipped then, but playback still
        // starts.
        if (episodeAdapter.getItemCount() > lastIndex && episodeAdapter.getItemCount() > currentIndex) {
            episodeAdapter.getEntry(lastIndex).setPlaying(false);
            episodeAdapter.getEntry(currentIndex).setPlaying(true);
            episodeAdapter.notifyItemChanged(lastIndex);
            episodeAdapter.notifyItemChanged(currentIndex);
            if (episodeDialog != null && episodeDialog.getRecyclerView() != null && episodeDialog.getRecyclerView().getAdapter() != null) {
                episodeDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
            lastIndex = currentIndex;

            videoView.setHalfScreenAllVisible(View.GONE);
            ImageBackgroundUtils.setBackground(videoContainer, null);
            // Focus is restored 100 ms later through a task holding this activity, after the
            // overlay was hidden and the focus frame removed.
            new Handler().postDelayed(new SeriesDelayedFocusTask(this), 100);
        }
        videoView.startPlay(playUrl);
        updateVideoInfo();

        StatisticsApi.reportSvdSign(this, currentVid);
        StatisticsReporter.getInstance().reportEvent("APP_xiaoshipin");
        StatisticsApi.reportDianboCount(currentVid);
        StatisticsApi.reportSvdHit(currentVid, seriesId,
                videoView.getDecodeType(), 2, videoView.getVideoDuration(), videoView.getPlayProgress());
    }

    /**
     * The title comes from the player. The next title uses getEntityAt, which wraps and skips ad
     * entries.
     */
    private void updateVideoInfo(){
        videoTitleView.setText(videoView.getTitle());

        ShortVideoTopItemEntity nextVideo = getEntityAt(currentIndex + 1);
        if (nextVideo != null) {
            playNextView.setData(nextVideo.getTitle());
            videoView.setNextTitle(nextVideo.getTitle());
        }
    }

    /**
     * Past the end it wraps to 0, and ad entries are skipped by recursing: with 6 entries, index 6
     * becomes 0, and if entry 0 is an ad, entry 1 is tried.
     */
    private ShortVideoTopItemEntity getEntityAt(int index) {
        if (index >= episodeAdapter.getItemCount()) {
            index = 0;
        }
        ShortVideoTopItemEntity entry = episodeAdapter.getEntry(index);
        if (entry == null) {
            return null;
        } else if (entry.isAd()) {
            return getEntityAt(index + 1);
        }
        return entry;
    }

    @Override
    public void onDetailError(Throwable error) {
        nextRequestReady = true;
        onError(error);
    }

    /**
     * Server nowtime is in seconds and is multiplied by 1000 before signing. The deferral rule
     * matches onDetailLoaded: play now if the overlay is gone, else set playWhenReady.
     */
    @Override
    public void onCurrentTimeLoaded(CurrentTimeData data, String videoUrl, long expireMils) {
        if (data == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        playUrl = ApiClient.signUrlWithTime(expireMils,data.getNowtime() * 1000L, videoUrl);

        int index = currentIndex + 1;
        // The next index wraps to 0 at the end of the list without skipping ad entries.
        if (index == episodeAdapter.getItemCount()) {
            index = 0;
        }
        ShortVideoTopItemEntity nextVideo = episodeAdapter.getEntry(index);
        if (nextVideo != null) {
            playNextView.setData(nextVideo.getTitle());
            videoView.setNextTitle(nextVideo.getTitle());
        }
        if (!TextUtils.isEmpty(playUrl)) {
            if (!loadingDialog.isAttached()) {
                autoPlayPending = true;
                tryPlayVideo();
            } else {
                playWhenReady = true;
            }
        }
    }

    @Override
    public void onCurrentTimeError(Throwable error) {
        onError(error);
    }

    /**
     * The result must be non-null; its flag drives the next favorite toggle as well as the
     * player's icon.
     */
    @Override
    public void onFavoritesLoaded(QueryShortVideoFavoritesBean result) {
        favorited = result.getFavorited();
        videoView.setFavorited(favorited);
    }

    @Override
    public void onFavoritesError(Throwable error) {
        onError(error);
    }

    /**
     * Re-enables the favorite action and stores the confirmed state, so the next click sends the
     * opposite value.
     */
    @Override
    public void onFavoriteUploaded(boolean isFavorite) {
        favoriteActionReady = true;
        favorited = isFavorite;
        videoView.setFavorited(isFavorite);
        ToastUtils.showToastIfAllowed(isFavorite ? "收藏成功" : "取消成功");
    }

    @Override
    public void onUploadError(Throwable error) {
        favoriteActionReady = true;
        onError(error);
    }

    /**
     * An open share dialog is closed first. If no ad is showing and a play is pending, an ad
     * starts and the next detail is requested right away, so it can load while the ad runs.
     */
    @Override
    public void onCompleted() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        if (!videoView.isAdShowing() && autoPlayPending) {
            videoView.showAd(this, this);
            playNextAfterAd();
        }
    }

    /**
     * Leaving the player to the right removes the focus frame, stops title scrolling and moves
     * focus to the episode list.
     */
    @Override
    public boolean onRightKey() {
        ImageBackgroundUtils.setBackground(videoContainer, null);
        videoTitleView.setHorizontallyScrolling(false);
        episodeList.requestFocus();
        highlightTab(recommendVideoTitle);
        return true;
    }

    @Override
    public boolean onDownKey() {
        ImageBackgroundUtils.setBackground(videoContainer, null);
        videoTitleView.setHorizontallyScrolling(false);
        return true;
    }

    /**
     * While an ad is showing, the button enters fullscreen instead. Otherwise it sends the
     * negation of favorited for the entry at currentIndex; only adding a favorite is counted as an
     * event.
     */
    @Override
    public void onFavoriteClick() {
        if (videoView != null && videoView.isAdShowing()) {
            enterFullscreen();
            return;
        }
        if (!favoriteActionReady) {
            return;
        }
        favoriteActionReady = false;

        if (!favorited) {
            StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_shoucang");
        }
        // With currentIndex out of range, the guard is lifted again so later clicks are not
        // blocked forever.
        if (episodeAdapter.getEntries().size() <= currentIndex) {
            favoriteActionReady = true;
            return;
        }

        detailPresenter.uploadFavorite(this,
                episodeAdapter.getEntries().get(currentIndex).getId(), !favorited);
    }

    /**
     * While an ad is showing, the button enters fullscreen instead. The share report needs a
     * non-null entry at currentIndex.
     */
    @Override
    public void onShareClick() {
        if (videoView != null && videoView.isAdShowing()) {
            enterFullscreen();
            return;
        }
        StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_share");
        List<ShortVideoTopItemEntity> entries = episodeAdapter.getEntries();
        if (entries.size() <= 0 || currentIndex >= entries.size() || entries.get(currentIndex) == null) {
            return;
        }

        StatisticsApi.reportShortVideoShare(entries.get(currentIndex).getId(), "video_share", new LoggingCallback<>());
        // The dialog is created only once a share code exists; after that it is reused and given
        // the latest code on each show.
        if (shareDialog == null && !TextUtils.isEmpty(qrcode)) {
            shareDialog = new ShareQrcodeDialog(this);
            shareDialog.setOnDismissListener(this);
        }
        if (shareDialog != null) {
            videoView.setHalfScreenVisible(View.GONE);
            ImageBackgroundUtils.setBackground(videoContainer, null);
            shareDialog.setUrl(qrcode);
            Rect rect = new Rect();
            // The dialog's rounded frame is laid over the player's visible screen rectangle, while
            // the code, border, button and tip sit at fixed design positions.
            videoView.getGlobalVisibleRect(rect);
            shareDialog.layoutRoundCorner(rect.left, rect.top, rect.right, rect.bottom);
            shareDialog.positionQrcode(1180, 210);
            shareDialog.positionBorder(1140, 170);
            shareDialog.positionContinueButton(1257, 782);
            shareDialog.positionTip(1239, 707);
            shareDialog.show();
        }
    }

    @Override
    public void onFullscreenClick() {
        enterFullscreen();
    }

    /**
     * Works only when the episode list is non-empty, because the title is read from the entry at
     * currentIndex. Any exception, such as an out-of-range index, is logged and fullscreen is not
     * entered.
     */
    private void enterFullscreen() {
        try {
            if (episodeAdapter.getItemCount() > 0) {
                if (rootLayout != null && rootLayout.getTranslationX() != 0) {
                    rootLayout.setTranslationX(0);
                }
                // The half-screen params are saved before being replaced, so onBackKey can put
                // them back.
                videoLayoutParams = videoView.getLayoutParams();
                containerLayoutParams = videoContainer.getLayoutParams();
                if (videoView != null) {
                    videoView.setFocusable(true);
                    videoView.requestFocus();
                    videoView.setFullScreen(true);
                    videoView.setTitle(episodeAdapter.getEntries().get(currentIndex).getTitle());
                    videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(ScreenAdapter.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    videoView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenAdapter.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        } catch (Exception e) {
            Log.e(SeriesActivity.class.getSimpleName(), "enterFullscreen", e);
        }
    }

    /**
     * Focus is moved before leaving fullscreen: to the overlay control if the half-screen overlay
     * is visible, otherwise to the episode list. The saved half-screen params are then restored.
     */
    @Override
    public void onBackKey() {
        try {
            if (videoView != null) {
                if (videoView.isHalfFullscreenVisible()) {
                    videoView.requestFullscreenFocus();
                } else if (episodeList != null) {
                    episodeList.requestFocus();
                }
                videoView.setFocusable(false);
                videoView.setFullScreen(false);
                videoContainer.setLayoutParams(containerLayoutParams);
                videoView.setLayoutParams(videoLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In fullscreen, back only leaves fullscreen; otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen()) {
            onBackKey();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The episode dialog is built once from the adapter's entries list and a focus listener on
     * dismiss; each call toggles it and scrolls to currentIndex when it opens.
     */
    @Override
    public void onMenuKey() {
        if (episodeDialog == null) {
            episodeDialog = new VideoListDialog(this, episodeAdapter.getEntries());
            episodeDialog.setListener(this);
            episodeDialog.setOnDismissListener(new SeriesDismissFocusListener(this));
        }
        if (episodeDialog.isShowing()) {
            episodeDialog.dismiss();
        } else {
            episodeDialog.show();
            episodeDialog.scrollTo(currentIndex);
        }
    }

    /**
     * The like/dislike dialog is created once; each show refreshes its state from the current
     * entry's getIs_ding value.
     */
    @Override
    public void onUpKey() {
        if (episodeAdapter.getEntries().size() <= currentIndex) {
            return;
        }

        if (dingCaiDialog == null) {
            dingCaiDialog = new DingCaiDialog(this, episodeAdapter.getEntries().get(currentIndex).getIs_ding());
            dingCaiDialog.setListener(this);
        }
        dingCaiDialog.show();
        dingCaiDialog.setState(episodeAdapter.getEntries().get(currentIndex).getIs_ding());
    }

    /**
     * A collected drawable is reloaded from the application context, but the weak reference keeps
     * pointing at the old, empty one.
     */
    private Drawable getFocusDrawable() {
        Drawable drawable;
        if (focusDrawableRef == null) {
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_series_video_focus);
            focusDrawableRef = new WeakReference<>(drawable);
        } else {
            drawable = focusDrawableRef.get();
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_series_video_focus);
            }
        }
        return drawable;
    }

    /**
     * Registered only on the share dialog: closing it brings back the half-screen overlay and
     * focus frame and puts focus on the share control.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        videoView.setHalfScreenVisible(View.VISIBLE);
        ImageBackgroundUtils.setBackground(videoContainer, getFocusDrawable());
        videoView.requestShareFocus();
    }

    /**
     * Requests page pageNumber unless a request is running or all pages are in. With totalPages 3,
     * after pages 1 to 3 pageNumber is 4 and nothing is sent.
     */
    final void loadMore() {
        if (loadingMore) {
            return;
        }
        if (pageNumber > totalPages) {
            return;
        }

        loadingMore = true;
        seriesPresenter.fetchSeriesList(this, videoId, seriesId, pageNumber);
    }

    /**
     * When shown, the tip takes a scaled 125 of bottom space from the episode list; when hidden,
     * the list gets its full height back.
     */
    void updateBottomTip(boolean show) {
        ScreenAdapter.setScaledLayout(episodeList, 854, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, show ? 125 : 0);
        bottomTipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets all three section titles to the default color, then colors the given one as selected.
     */
    void highlightTab(TextView title) {
        titleView.setTextColor(AppResUtils.getColorRes(R.color.series_title_default));
        recommendVideoTitle.setTextColor(AppResUtils.getColorRes(R.color.series_title_default));
        recommendSeriesTitle.setTextColor(AppResUtils.getColorRes(R.color.series_title_default));
        title.setTextColor(AppResUtils.getColorRes(R.color.series_title_select));
    }

    /**
     * If an ad is showing, this press closes it and plays a pending video. Otherwise the next
     * non-ad entry's detail is requested. A null pick means the entry is not loaded yet, so
     * loadMore has already started and the guard is lifted for another try.
     */
    @Override
    public void onPlayNextSelected(boolean userAction) {
        if (!nextRequestReady) {
            return;
        }
        if (videoView != null && videoView.isAdShowing()) {
            videoView.closeAd();
            playIfPending();
        } else {
            nextRequestReady = false;
            nextEnabled = false;
            ShortVideoTopItemEntity nextEntry = pickNextEntity();
            if (nextEntry == null) {
                nextRequestReady = true;
            } else {
                detailPresenter.fetchDetail(this, nextEntry.getId());
            }
            if (!AppResUtils.canScrollDown(episodeList)) {
                updateBottomTip(false);
            }
        }
    }

    /**
     * Opens the detail screen for the chosen related video in both branches; under the flag it
     * also hides the player's half-screen overlay. The list item must exist at position.
     */
    @Override
    public void onRelatedItemFocus(boolean focused, int position) {
        ShortVideoDetailModel.RelatedVideoList relatedVideo = recommendAdapter.getRelatedVideos().get(position);
        if (relatedVideo == null) {
            return;
        }
        StatisticsReporter.getInstance().reportEvent("click_duanshipin_suggest");
        if (AppResUtils.getFlag()) {
            DetailActivity.startWithPayType(this, relatedVideo.id, "not_vip");
            videoView.setHalfScreenAllVisible(View.GONE);
        } else {
            DetailActivity.startWithPayType(this, relatedVideo.id, "not_vip");
        }
    }

    /**
     * Handles an action on an episode item. The playing item enters fullscreen, and any other item
     * becomes currentIndex, closes the ad and has its detail fetched. The nextRequestReady guard
     * is not consulted here.
     */
    @Override
    public void onAdFocusChanged(boolean focused, int position) {
        ShortVideoTopItemEntity episode = episodeAdapter.getEntry(position);
        if (episode == null) {
            return;
        }

        if (episode.isPlaying()) {
            enterFullscreen();
        } else {
            currentIndex = position;
            videoView.closeAd();
            detailPresenter.fetchDetail(this, episode.getId());
        }
        videoView.setHalfScreenAllVisible(View.GONE);
    }

    /**
     * Switches to the chosen recommended series. Indexes and paging are reset and all data
     * reloaded, and the old vid becomes previousVid so its watch time is reported when the new
     * video plays.
     */
    @Override
    public void onRecomItemFocus(boolean focused, SeriesVideoListBean.RecomSeriesBean bean) {
        currentIndex = 0;
        lastIndex = 0;
        pageNumber = 1;
        seriesId = bean.getId();
        previousVid = currentVid;
        videoId = bean.getVid();
        videoView.closeAd();
        reloadData();
        slideRootLayout(false);
        StatisticsReporter.getInstance().reportEvent("click_xiaoship_zhuanti");
        highlightTab(recommendVideoTitle);
    }

    /**
     * The watch time, decode type, duration and progress are read from the player; any exception
     * from the getters or the report is swallowed.
     */
    private void reportPlayback(String vid) {
        if (vid == null) {
            return;
        }
        try {
            StatisticsApi.reportSvdTime(vid, seriesId, videoView.getWatchedTime(), videoView.getDecodeType(),
                    videoView.getVideoDuration(), videoView.getPlayProgress(), 2);
        } catch (Exception e) {
        }
    }

    /**
     * A different position from the player's own list is handled like a tap on that episode, and
     * focus returns to the player.
     */
    @Override
    public void onDecodeChanged(boolean focused, int position) {
        if (currentIndex != position) {
            onAdFocusChanged(focused, position);
            videoView.requestFocus();
        }
    }

    /**
     * Playback is restarted so the stored mode takes effect; onResume and onPause also read this
     * mode.
     */
    @Override
    public void onDecodeModeSelected(int playMode) {
        videoView.stopPlay();
        AppConfigUtils.setPlayMode(playMode);
        videoView.startPlay(playUrl);
        if (isFullscreen()) {
            videoView.requestFocus();
        }
    }

    /**
     * A like is sent as 1 and a dislike as 2, under the stored user id or "0" when none is saved.
     */
    @Override
    public void onDingCai(boolean dingCai) {
        if (currentIndex >= episodeAdapter.getEntries().size()) {
            return;
        }

        ShortVideoTopItemEntity entry = episodeAdapter.getEntries().get(currentIndex);
        detailPresenter.fetchDingCai(this, entry.getId(),
                SpUtil.getString(SpUtil.SpKey.USER_ID, "0"),
                dingCai ? 1 : 2);
    }

    /**
     * Error code "0" means success: the new state is stored on the entry at currentIndex, which
     * may have moved since the request, and the dialog that sent it is updated. Any other code
     * shows the server's message.
     */
    @Override
    public void onDingCaiLoaded(DingCaiEntity result, int state) {
        if (currentIndex >= episodeAdapter.getEntries().size()) {
            return;
        }
        String errorCode = result.getError_code();
        if ("0".equals(errorCode)) {
            episodeAdapter.getEntries().get(currentIndex).setIs_ding(state);
            ToastUtils.showStringRes(state == 1 ? R.string.hint_zan_success : R.string.hint_cai_success);
            dingCaiDialog.setState(state);
        } else {
            ToastUtils.showToastIfAllowed(result.getInfo());
        }
    }

    @Override
    public void onDingCaiError(Throwable error) {
        onError(error);
    }

    /**
     * autoPlayPending is cleared before the request, so an ad ending early cannot replay the
     * finished video; onDetailLoaded sets it again.
     */
    private void playNextAfterAd() {
        autoPlayPending = false;
        ShortVideoTopItemEntity nextEntry = pickNextEntity();
        if (nextEntry != null) {
            detailPresenter.fetchDetail(this, nextEntry.getId());
        }
    }

    /**
     * Advances currentIndex to the next non-ad entry. It wraps to 0 only after the last page, so
     * with 5 entries, index 4, pageNumber 3 and totalPages 2 it becomes 0. If the entry is not
     * loaded yet, it restores the index, starts loadMore and returns null; ad entries are skipped
     * by recursing.
     */
    private ShortVideoTopItemEntity pickNextEntity() {
        int previousIndex = currentIndex;
        currentIndex++;
        if (currentIndex >= episodeAdapter.getItemCount() && pageNumber > totalPages) {
            currentIndex = 0;
        }

        ShortVideoTopItemEntity nextEntry = episodeAdapter.getEntry(currentIndex);
        if (nextEntry == null) {
            currentIndex = previousIndex;
            loadMore();
            return null;
        } else if (nextEntry.isAd()) {
            nextEntry = pickNextEntity();
            if (nextEntry == null) {
                currentIndex = previousIndex;
            }
        }
        return nextEntry;
    }

    /**
     * Plays only when a fresh URL is waiting; this runs when an ad ends.
     */
    private void playIfPending() {
        if (autoPlayPending) {
            playCurrentVideo();
        }
    }

    /**
     * A failed ad and a finished ad both continue to the pending video.
     */
    @Override
    public void onFailed(Throwable e) {
        playIfPending();
    }

    @Override
    public void onFinished() {
        playIfPending();
    }

    /**
     * Handles clicks on the ad banner, whose tag holds the ad set by showAdDetail. A click is
     * reported once per distinct ad in a row. App ads of type "2" with a package not yet installed
     * start the download flow, and such ads must carry extra data.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_series_ad_focusable) {
            Object value = view.getTag();
            if (value != null && value instanceof SeriesVideoAd.AdDetail) {
                SeriesVideoAd.AdDetail ad = (SeriesVideoAd.AdDetail) value;
                if (!ad.getId().equals(lastAdId)) {
                    lastAdId = ad.getId();
                    StatisticsApi.reportDetailAdClick(ad.getId(), 1, videoId);
                }
                if ("2".equals(ad.getType()) && ad.getExtra().getApp() != null) {
                    String packageName = ad.getExtra().getApp().getPackname();
                    SeriesVideoAd.App app = ad.getExtra().getApp();
                    if (!TextUtils.isEmpty(packageName)) {
                        if (!PackageUtil.isPackageInstalled(this, packageName)) {
                            handleAppAd(app);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a download entry from the app ad's fields; the idle case calls it twice and uses the
     * second entry only for its id.
     */
    private DownloadEntry toDownloadEntry(SeriesVideoAd.App app) {
        return new DownloadEntry(app.getAppid(), app.getDownurl(),
                app.getApptitle(), app.getAppico(), app.getPackname(),
                app.getContent_length(), app.getMd5v(),
                app.getReurl(), app.getReurl2());
    }

    /**
     * The next step depends on the download status. Idle starts the download and shows progress,
     * downloaded installs after checking the file, and paused resumes it. Other statuses do
     * nothing.
     */
    private void handleAppAd(SeriesVideoAd.App app) {
        DownloadAppStatusUtils.EnumAppStatus appStatus =
                DownloadAppStatusUtils.getInstance().getAppStatus(app.getPackname(), app.getAppid());
        switch (appStatus) {
            case AppStatus_downloadTask_idle:
                adProgressBar.setVisibility(View.VISIBLE);
                packname = app.getPackname();
                DownloadManager.getInstance(this).add(toDownloadEntry(app));
                StatisticsApi.reportMarketDownload(toDownloadEntry(app).id, "12", null);
                break;

            case AppStatus_downloadTask_downloaded:
                DownloadConfig config = DownloadConfig.getConfig();
                File targetFile = config.getDownloadFile(app.getDownurl(), getApplication());
                long fileSize = targetFile.length();
                // The file must match the advertised length, and the MD5 too when one is given. On
                // a mismatch, the file and download entry are deleted and the method runs again,
                // now expecting the idle status so the download restarts.
                if (fileSize != app.getContent_length() || (app.getMd5v() != null && !app.getMd5v().equals(Md5.fileMd5(targetFile)))) {
                    // 下载的文件不完整需要重新下载
                    targetFile.delete();
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, app.getAppid());
                    handleAppAd(app);
                } else {
                    ApkInstaller.install(targetFile, app.getPackname(), true);
                }
                break;

            case AppStatus_downloadTask_pause:
                try {
                    DownloadManager.getInstance(this).resume(toDownloadEntry(app));
                    boolean connected = NetworkChecker.isNetworkConnected();
                    ToastUtils.showToastIfAllowed(connected ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                    adProgressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e(SeriesActivity.class.getSimpleName(), "handleAppAd", e);
                }
                break;
        }
    }

    /**
     * The ad is stored as the banner's tag for onClick. The banner shows unless the ad is type "2"
     * and its package is already installed.
     */
    private void showAdDetail(SeriesVideoAd.AdDetail data, String type, String bannerUrl, String packageName) {
        adFocusView.setTag(data);
        if (!"2".equals(type) || !PackageUtil.isPackageInstalled(this, packageName)) {
            showAdImage(bannerUrl, data.getId());
        }
    }

    /**
     * Reports the impression (0 here, 1 on click) and replaces the related row with the banner.
     * The row is made unfocusable so D-pad navigation cannot land on hidden items.
     */
    private void showAdImage(String url, String adId) {
        StatisticsApi.reportDetailAdClick(adId, 0, videoId);
        recommendTitleView.setVisibility(View.GONE);
        recommendGrid.setVisibility(View.GONE);
        recommendGrid.setFocusable(false);
        adLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadDefault(url, adImageView);
    }

    /**
     * Reverses showAdImage, making the related row visible and focusable again.
     */
    private void hideAd() {
        recommendTitleView.setVisibility(View.VISIBLE);
        recommendGrid.setVisibility(View.VISIBLE);
        recommendGrid.setFocusable(true);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the package name reported by an item ad view.
     */
    @Override
    public void onPackageAction(String packageName) {
        packname = packageName;
    }

    /**
     * These player and ad display callbacks need no work here; the end of an ad is handled in
     * onFinished and onFailed.
     */
    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onDisplaying() {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onTriggered() {

    }

}
