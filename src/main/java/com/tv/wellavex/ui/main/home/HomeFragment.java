/*
 * Hosts the home rows and drives the loads that fill them. onCreate injects and binds the
 * presenter and starts both loads before any view exists, so results are stored in homeData and
 * copied into the adapter only when one is alive. A child-lock event clears the rows and reloads.
 * Key handling hands focus upward by posting TopRecommendKeyUpEvent. Fields tied to the view are
 * nulled in onDestroyView, which is why every presenter callback checks the adapter for null.
 */
package com.tv.wellavex.ui.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.ChildLockChangedEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.adapter3.HomeRowAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class HomeFragment extends BaseFragment implements BaseGridView.ChildFocusListener, HomeContract.View2 {
    private static final String TAG = "b";

    /**
     * Set by HomeFragment_MembersInjector during the inject call in onCreate. It must be set
     * before bind or onRetry run.
     */
    HomePresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private HomeRowAdapter adapter;
    /**
     * Outlives the view. Both loads write into it, and each new adapter is built from it, so data
     * that arrived while no view existed is still shown.
     */
    private HomeDataComb homeData = new HomeDataComb();
    /**
     * Makes the splash-finished signal fire only on the first showTopData that has an activity;
     * later reloads leave it false.
     */
    private boolean firstLoad = true;

    private io.reactivex.Flowable<ChildLockChangedEvent> childLockSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.bind(this);
        // Loads start here rather than in onCreateView, so they run once per fragment instance and
        // not on every view recreation.
        onRetry();

        // Registered here and unregistered in onDestroy, so reloads caused by child lock keep
        // working while the view is destroyed.
        childLockSubscription = EventBus.get().register(ChildLockChangedEvent.class);
        childLockSubscription.doOnNext(event -> onChildLockChanged(event)).subscribe();
    }

    private void onChildLockChanged(ChildLockChangedEvent event) throws Exception {
        if (adapter != null) {
            adapter.clearRows();
        }
        // Reloading also empties homeData and cancels requests still in flight, so rows from
        // before the change cannot come back.
        onRetry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, container, false);
        ScreenAdapter.scaleViewTree(root);
        recyclerView = root.findViewById(R.id.fragment_main_home_dataRv);
        adapter = new HomeRowAdapter(homeData, String.valueOf(21));
        recyclerView.setChildFocusListener(this);
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes later presenter callbacks only update homeData until a new
        // view is created.
        recyclerView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (childLockSubscription != null) {
            EventBus.get().unregister(ChildLockChangedEvent.class, childLockSubscription);
            childLockSubscription = null;
        }
        super.onDestroy();
    }

    public void onRetry() {
        // Pending requests are cancelled before homeData is cleared, so a stale result cannot
        // arrive after the clear and refill it. The extra load is started before the top load.
        presenter.clearDisposables();
        homeData.clear();
        presenter.loadExtraData();
        presenter.loadTopData();
    }

    @Override
    public void onViewHidden() {
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showTopData(List<HomeAppRowVM> data) {
        // homeData keeps the rows without a view too; a later onCreateView builds its adapter
        // from it.
        homeData.setHomeNewTopData(data);
        if (adapter != null) {
            adapter.setData(homeData);
        }
        // Every delivery updates the data, but the activity is told the splash is done only once.
        // The cast assumes the host activity is a KSMainActivity.
        if (getActivity() != null && firstLoad) {
            ((KSMainActivity) getActivity()).onSplashFinished();
            firstLoad = false;
        }
    }

    @Override
    public void showError(@NonNull RxCompatException e) {
        if (getActivity() != null) {
            ((KSMainActivity) getActivity()).onRequestError(e);
        }
    }

    @Override
    public void showExtraData(List<HomeAppRowVM> data) {
        homeData.setHomeExtraData(data);
        if (adapter != null) {
            adapter.updateExtraRows(homeData);
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When this flag is set, no key is intercepted and every key goes on to normal handling.
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back resets the selection to the first row, tells the header to take focus, and
            // consumes the key.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                recyclerView.setSelectedPosition(0);
                EventBus.get().post(new TopRecommendKeyUpEvent());
                return true;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                //如果是网络错误页面，就将焦点让给当前的头部推荐位
                if (null != errorView) {
                    EventBus.get().post(new TopRecommendKeyUpEvent());
                    return false;
                }

                //获取第一个可视条目
                //如果第一个可视条目是0，则将焦点上移给头部推荐位，同时发送通知给头部VM
                if (recyclerView.getFirstVisiblePosition() == 0) {
                    EventBus.get().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        // Key-up events and all other keys are not intercepted.
        return false;
    }

    @Override
    public String getFragmentTag() {
        return "home";
    }

}
