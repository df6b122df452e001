/*
 * Shows the live tab as a vertical grid and drives its staged load. loadData asks the presenter
 * for the top section, and each show* callback hands its data to LiveAdapter and requests the next
 * section, ending with the extra rows. A failed top or movie-class load is drawn as an error view,
 * either now or once the tab becomes visible, and its retry starts again from the top. Visibility,
 * pause and scroll events start or stop autoplay in the shopping rows.
 */
package com.tv.wellavex.ui.main.live.newlive;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.adapter.LiveAdapter;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingRowView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingView;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

public class LiveFragment extends BaseFragment implements BaseGridView.ChildFocusListener, LiveContract.View2 {
    /**
     * LiveFragmentMembersInjector sets this during onCreate, before attachView uses it; it is
     * package-private so the injector can assign it.
     */
    LivePresenter presenter;

    private View rootView;
    private KSVerticalGridView recyclerView;


    private LiveAdapter adapter;

    /**
     * showError sets pendingRefresh, and only a successful showLiveTop clears it, so each later
     * onUserVisible redraws the error view until the top section loads. pendingAnimate keeps the
     * network-error flag for that redraw.
     */
    private boolean pendingRefresh;
    private boolean pendingAnimate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across calls, so only the first onCreateView inflates the layout,
        // builds the grid and starts loading; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_new_live, container, false);
            onRetry();
            loadData();
        }
        return rootView;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    /**
     * Attaches a fresh adapter and this fragment as focus listener. It must run before loadData,
     * because the show* callbacks write into this adapter.
     */
    private void onRetry() {
        recyclerView = rootView.findViewById(R.id.fragment_main_new_recycler_view);
        recyclerView.init(getContext(), 1);
        adapter = new LiveAdapter(Integer.toString(2));
        recyclerView.setAdapter(adapter);
        recyclerView.setChildFocusListener(this);
        recyclerView.setScrollInterval(150);
        // The idle-scroll listener is added only when the flag is true, while the BaseGridView
        // branch of handleScrollPlayback and the back-key handling run only when it is false.
        if (AppResUtils.getFlag()) {
            recyclerView.addOnScrollListener(new LiveScrollListener(this));
        }
    }


    private void loadData() {
        presenter.loadTopData();
    }

    /**
     * Applies "play", "stop" or "auto" to a shopping row. With a LinearLayoutManager it scans the
     * visible positions and acts only on the first LiveTvShoppingRowView it finds. Otherwise, for
     * a BaseGridView when the flag is false, it uses the selected position.
     */
    void handleScrollPlayback(RecyclerView recyclerView, String actionType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView instanceof LiveTvShoppingRowView) {
                    float itemVisiblePercent = getVisiblePercent(itemView);
                    switch (actionType) {
                        // "play" checks the percent saved by the last "stop", not the current one,
                        // so a row that was at least 70% visible when it stopped resumes. Because
                        // lastVisiblePercent starts at 0, nothing plays here before the first
                        // "stop".
                        case "play":
                            if (lastVisiblePercent >= 0.7f) {
                                ((LiveTvShoppingRowView) itemView).playFirstItem();
                            }
                            break;
                    case "stop":
                            lastVisiblePercent = itemVisiblePercent;
                            ((LiveTvShoppingRowView) itemView).stopFirstItem();
                            break;
                    // Between the two thresholds nothing changes: at 0.65 a playing row keeps
                    // playing and a stopped row stays stopped, so small scrolls near the edge do
                    // not toggle playback.
                    case "auto":
                            if (itemVisiblePercent <= 0.6f) {
                                ((LiveTvShoppingRowView) itemView).stopFirstItem();
                            }
                            if (itemVisiblePercent >= 0.7f) {
                                ((LiveTvShoppingRowView) itemView).playFirstItem();
                            }
                            break;
                    default:
                            break;
                    }
                    break;
                }
            }

        } else if (!AppResUtils.getFlag() && recyclerView instanceof BaseGridView) {
            int firstVisibleItem = ((BaseGridView) recyclerView).getSelectedPosition();
            // A selected position of -1 or less means nothing is selected, so the action goes to
            // the shopping rows found by position. Selected positions 0 and 1 do nothing.
            if (firstVisibleItem <= -1) {
                int itemCount = recyclerView.getAdapter().getItemCount();
                for (int i = 0; i < itemCount - 1; ++i) {
                    View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                    if (itemView instanceof LiveTvShoppingRowView) {
                        if ("play".endsWith(actionType)) {
                            ((LiveTvShoppingRowView) itemView).playFirstItem();
                        } else if ("stop".endsWith(actionType)) {
                            ((LiveTvShoppingRowView) itemView).stopFirstItem();
                        }
                    }
                }
            } else if (firstVisibleItem >= 2) {
                updatePlayState("play".endsWith(actionType));
            }
        }

    }

    /**
     * Returns the visible share of the view's height. For example, a 200 px row with 150 px inside
     * its local visible rect gives 0.75, while a null view or a fully hidden one gives 0.
     */
    private static float getVisiblePercent(View itemView) {
        if (null != itemView) {
            float fullHeight = itemView.getHeight();
            Rect rect = new Rect();
            if (!itemView.getLocalVisibleRect(rect)) {
                // 若 rect 为空，意味着 itemView 在屏幕上并不可见
                return 0.0f;
            }
            float visibleHeight = rect.bottom - rect.top;
            Log.d("NewLiveFragment", "getViewVisiblePercent: emm " + visibleHeight);
            return visibleHeight / fullHeight;
        }
        return 0.0f;
    }

    /**
     * Only the "stop" case of handleScrollPlayback writes this, and only the "play" case reads it.
     */
    float lastVisiblePercent;


    /**
     * When position 0 is a LiveTopView, focus goes to its container, falling back to the root view
     * if that request is refused.
     */
    @Override
    public void onViewHidden() {
        if (recyclerView == null) return;
        View view = recyclerView.getLayoutManager().findViewByPosition(0);
        if (view instanceof LiveTopView) {
            if (!((LiveTopView) view).requestContainerFocus()) {
                if (rootView == null) return;
                rootView.requestFocus();
            }
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When the flag is false, a back key-down scrolls the grid to the first row, posts
        // TopRecommendKeyUpEvent and consumes the key; other events pass through.
        if (!AppResUtils.getFlag() && recyclerView != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                recyclerView.setSelectedPositionSmooth(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
        }
        return false;
    }


    @Override
    public void showLiveTop(LiveTopComb liveTopComb) {
        // A successful top load clears any pending error and shows the grid again, then chains to
        // the movie classes; each later stage starts the next from its own show callback.
        pendingRefresh = false;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setTopComb(liveTopComb);
        presenter.loadMoviesClassify();
    }

    @Override
    public void showMoviesClassify(MoviesClassifyComb moviesClassifyComb) {
        adapter.setMoviesComb(moviesClassifyComb);
        presenter.loadHomeApps();
    }

    @Override
    public void showHomeApps(List<HomeAppRowVM> rows) {
        adapter.setHomeRows(rows);
        presenter.loadExtraData();
    }

    @Override
    public void showExtraData(List<NewLiveExtraResponse.RowsBean> rows) {
        adapter.setExtraRows(rows);
    }

    @Override
    public void showError(boolean isNetError) {
        // The error is stored so that onUserVisible or onFirstUserVisible can draw it if the tab
        // is not visible now; its retry calls loadData.
        pendingRefresh = true;
        pendingAnimate = isNetError;
        if (getUserVisibleHint()) {
            runEnterAnimation(isNetError);
        }
    }

    private void runEnterAnimation(boolean isNetError) {
        if (rootView == null) return;
        hideProgress();
        recyclerView.setVisibility(View.GONE);
        showError((ViewGroup) rootView, isNetError, this::loadData);
    }

    @Override
    public void onPause() {
        super.onPause();
        updatePlayState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayState(true);
    }

    /**
     * Acts only on the selected row, and only if that row is a LiveTvShoppingRowView. It serves
     * pause and resume, and selected positions from 2 up in handleScrollPlayback.
     */
    private void updatePlayState(boolean autoPlay) {
        if (recyclerView == null) return;
        View view = recyclerView.getLayoutManager().findViewByPosition(recyclerView.getSelectedPosition());
        if (view instanceof LiveTvShoppingRowView) {
            setItemPlayState(((LiveTvShoppingRowView) view), autoPlay);
        }
    }

    /**
     * If the row's inner grid is null nothing changes; otherwise only the selected item's autoplay
     * is switched.
     */
    private void setItemPlayState(LiveTvShoppingRowView shoppingRowView, boolean play) {
        BaseGridView gridView = shoppingRowView.inflateViews();
        if (gridView != null) {
            View itemView = gridView.getLayoutManager().findViewByPosition(gridView.getSelectedPosition());
            if (itemView instanceof LiveTvShoppingView) {
                ((LiveTvShoppingView) itemView).setAutoPlay(play);
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (pendingRefresh) {
            runEnterAnimation(pendingAnimate);
        }
        if (recyclerView == null) return;
        handleScrollPlayback(recyclerView, "play");
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (pendingRefresh && getUserVisibleHint()) {
            runEnterAnimation(pendingAnimate);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (recyclerView == null) return;
        // "stop" also records the row's visible percent, which the next "play" checks.
        handleScrollPlayback(recyclerView, "stop");
    }

}
