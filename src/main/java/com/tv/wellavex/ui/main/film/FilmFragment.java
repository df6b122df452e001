/*
 * The film page of the main screen is a vertical grid of app rows filled from two independent
 * loads through FilmPresenter. Rows collect in one shared MainPageCommonData that the adapter
 * reads. Primary rows arrive through showTopData and secondary rows through showExtraData, in
 * either order. An empty primary result or a load error swaps the grid for an error view whose
 * retry repeats both loads. Key handling hands focus back up to the top recommendation area by
 * posting TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.film;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.support.bus.EventBus;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.common.adapter.MainPageAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

public class FilmFragment extends BaseFragment implements ErrorView.OnUpKeyListener, BaseGridView.ChildFocusListener, FilmContract.View {

    FilmPresenter presenter;

    private DalsariaRecyclerView recyclerView;
    private MainPageAdapter adapter;

    private MainPageCommonData pageData = new MainPageCommonData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injector must run before bind, because it is what sets presenter.
        createComponent().inject(this);

        presenter.bind(this);

        onRetry();
    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public String getFragmentTag() {
        return "film";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = rootView.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setChildFocusListener(this);


        // The adapter shares pageData, so later setTopData and setExtraData calls pass the same
        // object it already holds.
        adapter = new MainPageAdapter(pageData, Integer.toString(4));
        recyclerView.setAdapter(adapter);

        // When an error view is attached, the grid stays hidden behind it.
        if (attachErrorView((ViewGroup) rootView)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    public void onRetry() {
        // pageData is cleared first, so a retry replaces the rows rather than appending to them.
        pageData.clear();
        presenter.loadTopApps();
        presenter.loadExtraApps();
    }

    @Override
    public void onViewHidden() {
        if (errorView != null) {
            errorView.requestFocus();
        } else {
            if (null != recyclerView) {
                recyclerView.requestFocus();
            }
        }

    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When AppResUtils.getFlag() is true, every key passes through unhandled.
        if (AppResUtils.getFlag()) {
            return false;
        }
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back jumps the grid to its first row, hands focus upward and consumes the key.
                recyclerView.selectPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // With an error view showing, up posts the event but still returns false, so
                // normal handling runs too. Without an error view, up is consumed only on the
                // first row; on row 3, for example, it moves within the grid.
                if (null != errorView) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getCurrentPosition() == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }

            }

        }
        return false;
    }

    @Override
    public void showTopData(List<HomeAppRowVM> topData) {
        // A null list is ignored, while an empty one is treated as a non-network error.
        if (topData != null) {
            if (!CollectionUtils.isEmpty(topData)) {
                recyclerView.setVisibility(View.VISIBLE);
                XLog.debug("film", "topData size:" + topData.size());
                pageData.setHomeNewTopData(topData);
                adapter.setTopData(pageData);
            } else {
                showError(false);
            }
        }
    }


    @Override
    public void showExtraData(List<HomeAppRowVM> extraData) {
        // Extra rows are optional: an empty list leaves the page as it is, with no error.
        if (!CollectionUtils.isEmpty(extraData)) {
            XLog.debug("film", "extraData size:" + extraData.size());
            pageData.setHomeExtraData(extraData);
            adapter.setExtraData(pageData);
        }
    }

    @Override
    public void showError(boolean isNetWorkError) {
        // The retry callback is onRetry. This fragment becomes the error view's up-key listener,
        // so up from the error view also posts TopRecommendKeyUpEvent.
        showError((ViewGroup) getView(), isNetWorkError, this::onRetry);
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
