/*
 * Runs a horizontal carousel of short videos, paging items in from the presenter and playing the
 * one the carousel selects. D-pad left/right keys and the two arrow images go through a shared 500
 * ms throttle into playPrevious or playNext, which move the position field and scroll the list.
 * loadData sets loadingData, and the presenter answers through showVideos, showEmpty or showError,
 * which clear it and set isLastPage. Play mode is forced to 2 while the screen is resumed and
 * restored on pause.
 */
package com.tv.wellavex.ui.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.smallvideo.carousel.CarouselLayoutManager;
import com.tv.wellavex.ui.smallvideo.carousel.CarouselTransformer;
import com.tv.wellavex.ui.smallvideo.view.SmallVideoView;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPlayActivity extends BaseActivity implements View.OnClickListener, SmallVideoContract.SmallVideoView2, SmallVideoView.PlayStateListener {

    private FrameLayout rootLayout;

    private ImageView leftImageView;
    private ImageView rightImageView;
    private RecyclerView recyclerView;
    private CarouselLayoutManager layoutManager;
    private SmallVideoAdapter adapter;
    private long lastClickTime;
    private final long clickInterval = 500;//ms


    private String xspId;
    /**
     * Index of the item the user has moved to; only playNext and playPrevious change it, not the
     * carousel's own selection callback.
     */
    private int position;
    private SmallVideoView currentVideoView;
    private boolean isLastPage;
    private boolean loadingData;
    /**
     * Backing list handed to the adapter, which appends into it, so its size always matches the
     * adapter's item count.
     */
    private ArrayList<SmallVideoItemEntity> videoList = new ArrayList<>();

    /**
     * Read once at creation and written back on every pause, so the mode forced in onResume does
     * not outlive this screen.
     */
    private int previousScreenMode;

    public SmallVideoPresenter presenter;
    private LoadingView loadingDialog;
    private NoNetView networkErrorView;

    public static void start(Context context, String xspId) {
        Intent starter = new Intent(context, SmallVideoPlayActivity.class);
        starter.putExtra("EXTRA_XSPID", xspId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_small_video_paly);

        previousScreenMode = AppConfigUtils.getPlayMode();
        xspId = getIntent().getStringExtra("EXTRA_XSPID");

        if (StringUtils.isEmpty(xspId)) {
            xspId = "0";
        }

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfigUtils.setPlayMode(previousScreenMode);
        if (currentVideoView != null) {
            currentVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (previousScreenMode != 2) {
            AppConfigUtils.setPlayMode(2);
        }
        if (currentVideoView != null) {
            currentVideoView.playVideo();
        }
    }

    /**
     * Next page to request, starting at 1; only showVideos advances it, so an empty or failed load
     * asks for the same page again.
     */
    private int pageIndex = 1;

    private void initViews() {
        rootLayout = findViewById(R.id.activity_small_video_root_fl);
        ScreenAdapter.scaleViewTree(rootLayout);

        leftImageView = findViewById(R.id.activity_small_video_left_iv);
        leftImageView.setOnClickListener(this);

        rightImageView = findViewById(R.id.activity_small_video_right_iv);
        rightImageView.setOnClickListener(this);

        recyclerView = findViewById(R.id.activity_small_video_view_rv);
        ScreenAdapter.setScaledSize(recyclerView, 1450, 1043);

        loadingDialog = new LoadingView(this);

        networkErrorView = new NoNetView(this);
        // The retry view is only attached while pageIndex is 1, so the retried load takes the
        // first-page path again, with its network check and loading indicator.
        networkErrorView.setRetryListener(() -> {
            networkErrorView.hide();
            loadData();
        });

        initRecycler();
        loadData();
    }

    private void initRecycler() {
        adapter = new SmallVideoAdapter(videoList);
        adapter.setListener(this);

        layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        layoutManager.setTransformer(new CarouselTransformer());
        layoutManager.setVisibleItemCount(2);

        layoutManager.setOnItemSelectedListener(position -> playDelayed(position));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Defers playback by 300 ms on the RecyclerView's message queue; each selection posts its own
     * callback with its own position.
     */
    private void playDelayed(int position) {
        recyclerView.postDelayed(() -> playVideoAt(position), 300);
    }

    private void playVideoAt(int position) {
        // The view is null when that position is not laid out when the callback runs; then nothing
        // plays and currentVideoView keeps the previous view.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            currentVideoView = view.findViewById(R.id.small_video_view);
            currentVideoView.playVideo();
        }
    }

    private void loadData() {
        // The first page gives full-screen feedback (retry view or loading indicator); later pages
        // only toast on lost network and always request with xspId "0".
        if (pageIndex == 1) {
            if (!NetworkChecker.isNetworkConnected()) {
                rightImageView.setVisibility(View.INVISIBLE);
                networkErrorView.attachTo(rootLayout);
                onPlayStart();
                return;
            }
            onPreparing();
        } else {
            if (!NetworkChecker.isNetworkConnected()) {
                ToastUtils.showToastIfAllowed("网络有点不对劲>_<!!");
                return;
            }
            xspId = "0";
        }

        loadingData = true;
        presenter.loadVideos(xspId, String.valueOf(pageIndex));
    }

    private void playNext() {
        int size = videoList.size();
        // At or past the last loaded item nothing scrolls: the last page shakes the current view,
        // a running load shows the loading indicator, and otherwise a load starts; the user must
        // press again once items arrive.
        if (position >= size - 1) {
            if (isLastPage) {
                FocusAnimator.shake(currentVideoView);
                return;
            } else if (loadingData) {
                onPreparing();
            } else {
                loadData();
            }
            return;
        }

        // Prefetch fires only at exactly the fourth item from the end: with 10 items, moving on
        // from position 6 loads the next page before scrolling to 7.
        if (position == size - 4 && !loadingData && !isLastPage) {
            loadData();
        }

        // Pausing first keeps the outgoing video silent while the carousel scrolls; the new one
        // starts from the selection callback.
        pauseCurrentVideo();
        recyclerView.smoothScrollToPosition(++position);
        updateLeftArrow();
    }


    private void playPrevious() {
        if (CollectionUtils.isEmpty(videoList) || position <= 0) {
            FocusAnimator.shake(currentVideoView);
            return;
        }

        pauseCurrentVideo();
        recyclerView.smoothScrollToPosition(--position);
        updateLeftArrow();
    }

    private void pauseCurrentVideo() {
        if (currentVideoView != null) {
            currentVideoView.pause();
        }
    }

    private void updateLeftArrow() {
        if (position <= 0) {
            leftImageView.setVisibility(View.INVISIBLE);
        } else {
            leftImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // A throttled press is consumed outright so super never sees it; an accepted one is
        // handled here and still passed to super.
        if (!isClickAllowed()) {
            return true;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                playPrevious();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                playNext();
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isClickAllowed() {
        long currentClickTime = System.currentTimeMillis();
        // Example: a press at 1000 ms is accepted; one at 1300 ms is refused (300 < 500) and
        // leaves lastClickTime at 1000, so a press at 1500 ms passes.
        if (currentClickTime - lastClickTime < clickInterval) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }

    @Override
    public void onPlayEnd() {
        playNext();
    }

    @Override
    public void onPlayStart() {
        if (loadingDialog.getParent() != null) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    @Override
    public void onPreparing() {
        loadingDialog.showIn(rootLayout);
    }

    @Override
    public void showVideos(List<SmallVideoItemEntity> videos) {
        loadingData = false;
        isLastPage = false;
        adapter.addVideos(videos);

        rightImageView.setVisibility(View.VISIBLE);
        pageIndex++;
    }

    @Override
    public void showEmpty() {
        loadingData = false;
        // An empty answer marks the end of the list; on the first page it also swaps the loading
        // indicator for the retry view and hides the right arrow.
        isLastPage = true;

        if (pageIndex == 1) {
            onPlayStart();
            networkErrorView.attachTo(rootLayout);
            rightImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        loadingData = false;
        // A failure is not treated as the end, so a later right press at the end of the list tries
        // the load again; only the first page shows the retry view.
        isLastPage = false;
        onPlayStart();
        onError(throwable);
        if (pageIndex == 1) {
            networkErrorView.attachTo(rootLayout);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks share lastClickTime with the D-pad keys, so a click right after a key press is
        // throttled too.
        if (!isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_small_video_left_iv:
                playPrevious();
                break;
            case R.id.activity_small_video_right_iv:
                playNext();
                break;
        }
    }

}
