/*
 * Shows the variety page as a list of rows fed by VarietyPresenter. onCreate injects and binds the
 * presenter and starts both loads before any view exists. onCreateView builds the list and an
 * adapter over the shared commonData, which the show callbacks fill. An error view replaces the
 * list on failure or when there are no top rows, and its retry calls onRetry. Back, or up from the
 * first row, posts TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.variety;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.List;

public class VarietyFragment extends BaseFragment implements
        ErrorView.OnUpKeyListener,
        BaseGridView.ChildFocusListener,
        VarietyContract.VarietyContractView {

    VarietyPresenter presenter;

    /*****************
     * 界面
     **************/

    private DalsariaRecyclerView recyclerView;
    private MainPageAdapter adapter;
    /**
     * Belongs to the fragment, not the view, so rows stored here survive the view. onRetry empties
     * it before each reload.
     */
    private MainPageCommonData commonData = new MainPageCommonData();

    /*************
     * 初始化
     ********************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        presenter.bind(this);
        // Both loads start here, so their results may arrive while recyclerView and adapter are
        // still null or already cleared.
        onRetry();
    }

    @Override
    public void onDestroyView() {
        // Nulling the list lets showHomeRows and showErrorView detect that the view is gone.
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_base_layout, container, false);

        recyclerView = view.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setChildFocusListener(this);
        // The adapter reads the same commonData that the show methods fill. This page passes "6"
        // where the teleplay page passes "5".
        adapter = new MainPageAdapter(commonData, Integer.toString(6));
        recyclerView.setAdapter(adapter);

        // A true result from attachErrorView keeps the list hidden so that the error view is what
        // shows.
        if (attachErrorView((ViewGroup) view)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    public void onRetry() {
        // The two loads finish independently and in any order. Clearing first keeps rows from a
        // previous attempt out of the new data.
        commonData.clear();
        presenter.loadFirstRows();
        presenter.loadExtraRows();
    }

    @Override
    public void onViewHidden() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While AppResUtils.getFlag() is true, no key is intercepted.
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back selects row 0 again, posts the upward event and consumes the key.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = recyclerView.getFocusedChild();
                // With an error view present, the event is posted but false is returned, so the
                // key still travels on.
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

    /*************
     * Function
     ********************/

    @Override
    public void showHomeRows(List<HomeAppRowVM> data) {
        // Null or empty top rows show a non-network error, unlike the teleplay page, which ignores
        // null.
        if (null == data || CollectionUtils.isEmpty(data)) {
            showErrorView(false);
            return;
        }
        // The rows are stored before the view check, so they are kept in commonData even when no
        // view exists yet.
        commonData.setHomeNewTopData(data);
        if (recyclerView == null || adapter == null) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setTopData(commonData);
    }

    @Override
    public void showExtraRows(List<HomeAppRowVM> data) {
        // An empty result keeps whatever extra rows are already stored and raises no error.
        if (!CollectionUtils.isEmpty(data)) {
            commonData.setHomeExtraData(data);
            adapter.setExtraData(commonData);
        }
    }

    @Override
    public void showErrorView(boolean isNetWrokError) {
        // With no view there is nothing to attach the error view to, so the call does nothing.
        if (recyclerView == null || getView() == null) return;
        showError((ViewGroup) getView(), isNetWrokError, this::onRetry);
        // Sends an up key on the error view to onUpKey, which posts the same event as the list.
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

    @Override
    public String getFragmentTag() {
        return "variety";
    }
}
