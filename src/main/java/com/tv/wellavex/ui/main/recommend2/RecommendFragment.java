/*
 * Hosts the recommend page: onCreate injects and attaches RecommendPresenter and starts three
 * independent loads, whose results may arrive before or after the view exists. Each result is
 * cached in a field and pushed to the HomeRecommendAdapter when one exists. onCreateView builds
 * the adapter and replays the cached values, and onDestroyView drops the list and adapter so later
 * results are only cached. An error replaces the list with an error view whose retry reruns all
 * three loads, and up or back presses that leave the list are broadcast as TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.recommend2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.adapter.HomeRecommendAdapter;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

import javax.inject.Inject;

public class RecommendFragment extends BaseFragment implements ErrorView.OnUpKeyListener, BaseGridView.ChildFocusListener, RecommendContract.RecommendView {

    private DalsariaRecyclerView recyclerView;
    private HomeRecommendAdapter adapter;
    /**
     * Set by field injection in onCreate; it is package-private so
     * RecommendFragment_MembersInjector can assign it.
     */
    @Inject
    RecommendPresenter presenter;

    /**
     * Latest result of each load, kept so onCreateView can hand them to a new adapter; each stays
     * null until its load delivers.
     */
    private HomeTopRecommendComb topRecommend;
    private MoviesClassifyComb moviesClassify;
    private List<HomeAppRowVM> appRows;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView and onRetry, because both use presenter.
        createComponent().inject(RecommendFragment.this);
        presenter.attachView(this);

        // Loads start before onCreateView, so a result may arrive while there is no adapter yet.
        onRetry();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);

        recyclerView = view.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setChildFocusListener(this);
        adapter = new HomeRecommendAdapter();
        recyclerView.setAdapter(adapter);

        // Replays results that arrived before the view existed; sections not loaded yet are passed
        // as null.
        adapter.setData(topRecommend, moviesClassify, appRows);
        return view;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    public void onRetry() {
        presenter.loadTopRecommend();
        presenter.loadMoviesClassify();
        presenter.loadAppRows();
    }

    // show topRecommend here
    @Override
    public void showTopRecommend(HomeTopRecommendComb topRecommendComb) {
        // An empty result is ignored, leaving the cache and the list's visibility unchanged.
        if (CollectionUtils.isEmpty(topRecommendComb.getItems())) {
            return;
        }
        if (recyclerView != null) {
            // Shows the list again in case an earlier error made it invisible.
            recyclerView.setVisibility(View.VISIBLE);
        }
        Log.d("MainComicFragment", topRecommendComb.toString());

        topRecommend = topRecommendComb;
        if (adapter != null) {
            adapter.setTopRecommend(topRecommendComb);
        } else if (getView() != null) {
            // Without an adapter the result is only cached in topRecommend, and the error view is
            // shown when the fragment has a view.
            showError(true);
        }
    }

    @Override
    public void showMoviesClassify(MoviesClassifyComb moviesClassifyComb) {
        this.moviesClassify = moviesClassifyComb;
        if (adapter != null){
            adapter.setMoviesClassify(moviesClassifyComb);
        }
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> rowVMs) {
        appRows = rowVMs;
        if (adapter != null){
            adapter.setData(topRecommend, moviesClassify, appRows);
        }
    }

    @Override
    public void showError(boolean isNoNet) {
        // Without a view (before onCreateView or after onDestroyView) there is no page to show.
        if (getView() == null) {
            return;
        }
        // Retry calls onRetry, which restarts all three loads; errorView must be set after this
        // call, because its key listener is assigned next.
        super.showError(((ViewGroup) getView()), isNoNet, this::onRetry);
        errorView.setKeyListener(this);
        // INVISIBLE keeps the list's layout space while the error view shows, and showTopRecommend
        // makes the list visible again.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
        // Focus goes to the error view when one exists, and otherwise to the list.
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While AppResUtils.getFlag() is true, this fragment intercepts no keys.
        if(AppResUtils.getFlag()){
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back moves the list to its first row, posts the same event as leaving upward, and is
            // consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = recyclerView.getFocusedChild();
                // When an error view exists, the event is posted but the key is not consumed, so
                // normal up handling still runs.
                if (errorView != null) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getChildAdapterPosition(view) == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these cleared, the show callbacks skip adapter updates and only cache results until
        // a new view is created.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public String getFragmentTag() {
        return "comic";
    }

}
