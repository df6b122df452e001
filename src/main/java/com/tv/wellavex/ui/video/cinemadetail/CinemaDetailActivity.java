/*
 * Shows one cinema movie's detail page on a TV-style focus list. It reads the movie id from the
 * launch intent and closes at once if the id is empty. After injection it attaches itself to the
 * presenter and requests the detail. When the detail arrives it installs the adapter and starts
 * paging comments. Paging is driven by selection changes and, when the resource flag is set, also
 * by scrolling. Actor clicks open a reusable dialog of that actor's movies. A back press on the
 * loading dialog, delivered through the event bus, finishes the activity.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.dialog.loading.LoadingDialog;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter;
import com.tv.wellavex.ui.video.detail.dialog.ActorMovieDialog;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.FocusViewUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;

import io.reactivex.Flowable;

public class CinemaDetailActivity extends BaseActivity implements CinemaDetailContract.View2, ActorItemView.ActorClickListener {

    /**
     * 影片 ID
     */
    private static final String EXTRA_ID = "EXTRA_ID";

    /**
     * 启动影片详情
     *
     * @param context  上下文
     * @param cinemaId 影片 ID
     */
    public static void start(Context context, String cinemaId) {
        Intent starter = new Intent(context, CinemaDetailActivity.class);
        starter.putExtra(EXTRA_ID, cinemaId);
        context.startActivity(starter);
    }

    /**
     * Both fields are assigned by CinemaDetailActivityInjector during getComponent().inject(this).
     * The listener classes in this package read them directly.
     */
    CinemaDetailAdapter adapter;
    CinemaDetailPresenter presenter;

    private DalsariaRecyclerView recyclerView;
    private CinemaMovieDetailComb movieDetail;

    /**
     * FocusScrollListener reads this field while the list scrolls and clears it once the list
     * comes to rest.
     */
    View lastFocusedView;
    /**
     * The highlight view that FocusViewUtils moves over whichever item has focus.
     */
    View focusView;
    /**
     * Created on the first actor result and reused after that, with new data and a new title.
     */
    ActorMovieDialog actorDialog;
    String cinemaId;
    /**
     * Kept in a field so that onDestroy can unregister the same stream from the event bus.
     */
    private Flowable<LoadingDialog.BackPressedEvent> loadingSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_detail);
        cinemaId = getIntent().getStringExtra(EXTRA_ID);
        // With an empty id the activity finishes before injection, so the presenter is never
        // attached and no request is made.
        if (TextUtils.isEmpty(cinemaId)) {
            ToastUtils.showToastIfAllowed("影片不存在");
            finish();
            return;
        }
        // Injection must come before initViews, which calls adapter.setActorListener and would
        // fail on a null adapter.
        getComponent().inject(this);
        initViews();
        // The view is attached before loadDetail, because loadDetail calls showProgress on the
        // view right away.
        presenter.attachView(this);
        presenter.loadDetail(cinemaId);
        // The loading dialog's back-press event is handled on the main thread by
        // CloseActivitySubscriber, which finishes this activity.
        loadingSubscriber = EventBus.getDefault().toObservable(LoadingDialog.BackPressedEvent.class)
                .subscribeOn(RxCompat.ioScheduler())
                .observeOn(RxCompat.mainScheduler());
        loadingSubscriber.subscribe(new CloseActivitySubscriber(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.activity_cinema_detail_list);
        recyclerView.addOnScrollListener(new FocusScrollListener(this));
        // Scales the whole view tree for the screen before any adapter content exists.
        ScreenAdapter.scaleViewTree(getWindow().getDecorView());
        recyclerView.setFocusDuration(200);
        focusView = findViewById(R.id.activity_cinema_detail_focus);
        adapter.setActorListener(this);
        // Only under this flag does the list get a vertical LinearLayoutManager and scroll-based
        // paging. Without the flag, comments page in only through the selection listener that
        // showDetail installs.
        if (AppResUtils.getFlag()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        }
    }

    @Override
    public void showDetail(CinemaMovieDetailComb comb) {
        movieDetail = comb;
        adapter.setDetailComb(comb);
        // The adapter is attached only once the detail has arrived, so the list stays empty while
        // the detail is loading.
        recyclerView.setAdapter(adapter);
        recyclerView.setChildSelectionListener(new LoadMoreSelectedListener(this));
        // The 100 ms delay gives the list time to lay out the header, which requestHeaderFocus
        // looks up by id and skips if it is not there.
        recyclerView.postDelayed(this::requestHeaderFocus, 100);
        // Comments are requested only after the detail is shown, starting from the presenter's
        // currentPage, which is 1 at first.
        presenter.loadComments(cinemaId);
    }

    private void requestHeaderFocus() {
        View headerView = findViewById(R.id.cinema_header_scroll_view);
        if (headerView != null) {
            headerView.requestFocus();
        }
    }

    @Override
    public void showComments(CinemaMovieCommentsComb comb) {
        // By the time this runs, MovieCommentsSubscriber has already advanced the page count. For
        // example, with totalPage 3, after page 3 currentPage is 4, hasMorePages is false and the
        // footer is shown.
        adapter.setHasFooter(!presenter.hasMorePages());
        adapter.appendComments(comb.getComments());
        // The hint appears once, when page 3 arrives, because the back key jumps to the top of the
        // comments only after the list is deep enough.
        if (comb.getPage() == 3) {
            ToastUtils.showToastIfAllowed("按返回键回到评论顶部");
        }
    }

    private void reloadDetail() {
        presenter.loadDetail(cinemaId);
    }

    @Override
    public void showError(boolean isNetworkError) {
        // The retry action reloads only the detail, and a successful detail then triggers the
        // comment load again.
        showErrorView(isNetworkError, this::reloadDetail);
    }

    @Override
    public void showActors(String actorName, ArrayList<SearchDataBean> movies) {
        // An empty result shows a toast and opens no dialog.
        if (movies.isEmpty()) {
            ToastUtils.showStringRes(R.string.movie_by_actor_no);
            return;
        }
        // Any exception thrown while building or showing the dialog is dropped, so a failure here
        // leaves the page as it was.
        try {
            // Only the first creation starts the blur. Later results reuse the dialog and replace
            // its data and title.
            if (actorDialog == null) {
                actorDialog = new ActorMovieDialog(this, movies, new DialogDismissListener(this));
                actorDialog.setTitleText(actorName);
                actorDialog.show();
                actorDialog.startBlur(this);
            } else {
                actorDialog.setData(movies);
                actorDialog.setTitleText(actorName);
                actorDialog.show();
            }
        } catch (Exception ignored) {
            //Intentionally
        }
    }

    @Override
    public void onActorClick(String actorId) {
        // movieDetail is set in showDetail, which is also where the adapter that shows actors gets
        // attached.
        presenter.loadActorMovies(actorId, movieDetail.getCid());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction())) {
            // A back press on the key-down action, with the selection at position 21 or later,
            // moves the selection to position 3 and consumes the event. In every other case the
            // normal back handling runs.
            if (recyclerView.getSelectedPosition() >= 21) {
                recyclerView.setSelectedPosition(3);
                // The 50 ms delay lets the new selection take focus before the highlight is moved
                // onto it.
                recyclerView.postDelayed(this::restoreFocus, 50);
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private void restoreFocus() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            // Moves the highlight onto the newly focused view, not onto the stale lastFocusedView.
            FocusViewUtils.alignToView(this.focusView, focusView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same stream object that was subscribed in onCreate.
        EventBus.getDefault().unregister(LoadingDialog.BackPressedEvent.class, loadingSubscriber);
    }
}
