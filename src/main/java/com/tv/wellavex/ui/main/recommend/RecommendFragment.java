/*
 * The recommend page of the main screen, shown as a vertical list of home rows. On creation it
 * gets its presenter by injection and starts three loads: the top recommend data, the movie
 * classification and the home rows. Each result is kept in a field and also pushed to the adapter
 * if one exists, so results that arrive before onCreateView are applied when the adapter is built.
 * On failure an error view replaces the list, and its retry reruns all three loads. Key
 * interception and onUpKey post TopRecommendKeyUpEvent to move focus out of the page.
 */
package com.tv.wellavex.ui.main.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventDispatcher;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.rows.HomeRowsAdapter;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

public class RecommendFragment extends BaseFragment implements ErrorView.OnUpKeyListener, BaseGridView.OnKeyInterceptListener, MainContract.View2 {

    RecommendPresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private HomeTopRecommendComb topRecommend;
    private MoviesClassifyComb moviesClassify;
    private List<HomeAppRowVM> homeRows;
    private HomeRowsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.bind and onRetry, since both use the presenter
        // field that the injector sets.
        createComponent().inject(this);
        presenter.bind(this);
        //初始化数据
        onRetry();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup fragmentLayout = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        //主界面内容刷新
        recyclerView = fragmentLayout.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setOnKeyInterceptListener(this);
        adapter = new HomeRowsAdapter();
        recyclerView.setAdapter(adapter);

        // Results from requests that finished before this view was created are handed to the new
        // adapter here.
        adapter.setData(topRecommend, moviesClassify, homeRows);

        // If attachErrorView reports that it attached an error view, the list starts hidden behind
        // it.
        if (attachErrorView(fragmentLayout)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return fragmentLayout;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // The views go with the view hierarchy while the fragment itself lives on, so later show
        // calls only update the cached fields.
        recyclerView = null;
        adapter = null;
        super.onDestroyView();
    }

    /* 错误页重试回调 */
    public void onRetry() {
        // The three requests run independently, and each result reaches the view through its own
        // subscriber in whatever order they finish.
        presenter.loadTopRecommend();
        presenter.loadMoviesClassify();
        presenter.loadHomeRows();
    }

    @Override
    public void onViewHidden() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    //显示首页顶部推荐模块
    @Override
    public void showTopRecommend(HomeTopRecommendComb topRecommendComb) {
        // An empty recommend list is ignored, leaving the cached value and the list's visibility
        // as they were; a non-empty one makes the list visible again, undoing the hidden state set
        // by showError or onCreateView.
        if (CollectionUtils.isEmpty(topRecommendComb.getItems())) {
            return;
        }
        this.topRecommend = topRecommendComb;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setTopRecommend(topRecommendComb);
        }
    }

    //显示首页电影剧集数据
    @Override
    public void showMoviesClassify(MoviesClassifyComb classifyComb) {
        this.moviesClassify = classifyComb;
        if (adapter != null) {
            adapter.setClassifyComb(classifyComb);
        }
    }

    @Override
    public void showHomeRows(List<HomeAppRowVM> rows) {
        this.homeRows = rows;
        // Rows are replaced and fully refreshed only when an adapter exists; before that they wait
        // in homeRows for onCreateView.
        if (adapter != null) {
            adapter.setRows(rows);
            adapter.notifyDataSetChanged();
        }
    }

    //请求数据服务失败，显示重试
    @Override
    public void showError(boolean isNetWordError) {
        // Without a view (before onCreateView or after onDestroyView) there is no page to show.
        if (getView() == null) {
            return;
        }
        // onRetry is passed as the retry action, so a retry reruns all three loads, and the list
        // is hidden behind the error view.
        showError((ViewGroup) getView(), isNetWordError, this::onRetry);
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 接管所有按键事件
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While AppResUtils.getFlag returns true, no key is intercepted.
        if (AppResUtils.getFlag()) {
            return false;
        }
        // Only key-down events are examined; a key-up always falls through to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //拦截返回事件
                recyclerView.setSelectedPosition(0);
                EventDispatcher.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                //上按键
                final View currentFocus = recyclerView.getFocusedChild();
                // With an error view attached, Up posts the event but is not consumed, so normal
                // focus handling still runs.
                if (errorView != null) {
                    EventDispatcher.getInstance().post(new TopRecommendKeyUpEvent());
                    return false;
                }

                int position = recyclerView.getChildAdapterPosition(currentFocus);
                // Up from the child at adapter position 0 posts the event and is consumed; from
                // any other row it falls through to normal handling.
                if (position == 0) {
                    //上键下一个空的
                    EventDispatcher.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpKey() {
        // Up on the error view posts the same event as Up from the first row of the list.
        EventDispatcher.getInstance().post(new TopRecommendKeyUpEvent());
    }

    @Override
    public String getFragmentTag() {
        return "child";
    }
}
