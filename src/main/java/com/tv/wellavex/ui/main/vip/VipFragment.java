/*
 * Shows a top-recommendation row above a list of home rows in one vertical grid, and shows an
 * error view in place of the list when both loads fail. VipPresenter is injected and bound in
 * onCreate, which starts both requests; the presenter's subscribers then call showTopRecommend,
 * showHomeRows or showError here. Results are stored in the VipDataComb that VipAdapter reads, so
 * data that arrives before the view exists is kept. The view fields are null-checked because
 * callbacks can come when no view is attached.
 */
package com.tv.wellavex.ui.main.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.vip.a.VipAdapter;
import com.tv.wellavex.ui.main.vip.model.VipDataComb;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class VipFragment extends BaseFragment implements ErrorView.OnRetryClickListener, BaseGridView.OnKeyInterceptListener, VipContract.VipViewContract {


    private DalsariaRecyclerView recyclerView;

    private VipDataComb dataComb;

    private ErrorView errorView;

    VipPresenter presenter;

    public VipFragment() {
        // Created here so that the adapter built in onCreateView and any results delivered earlier
        // use the same holder.
        dataComb = new VipDataComb();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind and loadData, because both use the presenter field.
        createComponent().inject(this);
        presenter.bind(this);
        // Loading starts before onCreateView, so results may arrive while recyclerView is still
        // null.
        loadData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, container, false);
        ScreenAdapter.scaleViewTree(rootView);
        recyclerView = rootView.findViewById(R.id.fragment_main_home_dataRv);
        recyclerView.setOnKeyInterceptListener(this);
        VipAdapter adapter = new VipAdapter(dataComb);
        recyclerView.setAdapter(adapter);
        // Shows the error view at once if both requests already failed before any view existed.
        showErrorIfNeeded(rootView);
        return rootView;
    }


    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that later presenter callbacks skip UI work instead of touching detached
        // views.
        recyclerView = null;
        errorView = null;
        super.onDestroyView();
    }

    //显示错误


    /**
     * 两个请求都失败时显示错误View
     */
    private void showErrorIfNeeded(ViewGroup container) {
        if (presenter.hasLoadFailed()) showErrorView(container);
    }

    /**
     * 显示错误界面
     */
    private void showErrorView(ViewGroup container) {
        // The error view is built once and then reused. If it is still attached elsewhere, it is
        // detached by clearing all of its parent's children, because addView rejects a view that
        // already has a parent.
        if (errorView == null && getContext() != null) {
            errorView = new ErrorView(getContext());
            errorView.setRetryListener(this);
            errorView.setMessageTopMargin(0); // Icon 距离View顶部的高度
            errorView.setRetryBottomMargin(300); //“点击重试” 距离View底部的高度
            errorView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeAllViews();
        }
        // The list is hidden, not removed, so showContent can make it visible again.
        recyclerView.setVisibility(View.GONE);
        if (container != null) {
            container.addView(errorView);
        }
    }

    @Override
    public void loadData(boolean press) {
        presenter.loadHomeRows();
        presenter.loadTopRecommend();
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
    public void showTopRecommend(HomeTopRecommendComb topRecommendComb) {
        dataComb.setRecommendComb(topRecommendComb);
        // The whole adapter is notified because a new top row shifts every home-row position by
        // one.
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
        // Any successful result hides the error view, even if the other request failed.
        showContent();
    }

    private void showContent() {
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        if (errorView != null && getView() != null) {
            ((ViewGroup) getView()).removeView(errorView);
            errorView = null;
        }
    }

    @Override
    public void showHomeRows(List<HomeAppRowVM> homeRowList) {
        dataComb.setHomeExtraData(homeRowList);
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
        showContent();
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtils.logMessage(throwable.getMessage());
        if (recyclerView != null) {
            // The error view is added to the list's parent only when both presenter flags are set;
            // a single failure just logs the message.
            showErrorIfNeeded((ViewGroup) recyclerView.getParent());
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (AppResUtils.getFlag()) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On key down, Back is consumed: the list scrolls to row 0 and a
            // TopRecommendKeyUpEvent is posted.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                recyclerView.scrollToRow(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View focusView = recyclerView.getFocusedChild();
                // While the error view is shown, Up posts the event but is not consumed, so the
                // grid still handles it; otherwise Up is consumed only when the focused row is at
                // adapter position 0.
                if (errorView != null) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getChildAdapterPosition(focusView) == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onRetryClick(View v) {
        // The error view is removed first, then refresh clears both failure flags and sends the
        // requests again.
        showContent();
        presenter.refresh();

    }

    @Override
    public String getFragmentTag() {
        return "vip";
    }
}
