package com.tv.wellavex.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.usage.Action;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.di.ActivityInjector;
import com.tv.wellavex.di.DaggerAppComponent;
import com.tv.wellavex.di.WeakViewHolder;
import com.tv.wellavex.ui.base.BasePresenter;
import com.tv.wellavex.ui.base.event.MainTitleVisiableEvent;
import com.tv.wellavex.ui.base.lifecycle.LifecycleDispatcher;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * Base for main-page fragments. It turns lifecycle and setUserVisibleHint calls into the user
 * visibility callbacks, and shows or hides the main title as the grid selection moves.
 */
public abstract class BaseFragment extends Fragment implements View2 {

    private static final String TAG = "a";

    /**
     * Set by the first of onActivityCreated and the first true visibility hint; the second of the
     * two fires onFirstUserVisible.
     */
    private boolean firstVisibleDispatched = false;
    /**
     * The first onResume is skipped so it does not add an onUserVisible next to the first-visible
     * dispatch.
     */
    private boolean skipFirstResume = true;
    private boolean firstVisibleHint = true;
    private boolean firstInvisibleHint = true;
    public boolean titleVisible = true;

    private LifecycleDispatcher lifecycleDelegate;
    private BasePresenter mvpDelegate;

    public BaseFragment() {
        mvpDelegate = new BasePresenter(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.info(TAG, getClass().getSimpleName() + " -> onCreate()");
        mvpDelegate = new BasePresenter(getActivity());
        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchCreate(savedInstanceState);
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XLog.info(TAG, getClass().getSimpleName() + " -> onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //网格上下滑动判断是否显示title
        VerticalGridView verticalGridView = getGridView();
        bindGridListener(verticalGridView);
    }

    public abstract VerticalGridView getGridView();

    private void bindGridListener(VerticalGridView gridView) {
        if (gridView != null) {
            gridView.setOnChildViewHolderSelectedListener((parent, child, position, id) -> onGridItemChanged(parent, child, position, id));
        }
    }

    private void onGridItemChanged(RecyclerView parent, RecyclerView.ViewHolder child, int position, int id) {
        // The title shows only when the first row is selected and hides for any row below it.
        // showTitle and hideTitle ignore repeated requests.
        if (!titleVisible && position == 0) {
            showTitle();
        } else if (titleVisible && position > 0) {
            hideTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The error view is only detached, not dropped, so attachErrorView can add it to the next
        // layout. addView needs a view without a parent.
        if (null != errorView && null != errorView.getParent()) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        XLog.info(TAG, getClass().getSimpleName() + " -> onActivityCreated()");
        dispatchFirstVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchStart();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchSaveInstanceState(outState);
        }
    }

    protected ActivityInjector createComponent() {
        return DaggerAppComponent.builder()
                .uiComponent(TV_application.getInstance().uiComponent)
                .weakViewHolder(new WeakViewHolder(this))
                .build();
    }

    protected ActivityInjector getFragmentComponent() {
        return createComponent();
    }

    /**
     * 第二次调用时分发第一次可见(onActivityCreated 与首次 setUserVisibleHint(true) 各调用一次)
     */
    private void dispatchFirstVisible() {
        if (firstVisibleDispatched) {
            onFirstUserVisible();
        } else {
            firstVisibleDispatched = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start here is paired with stop in onPause and release in onDestroy.
        mvpDelegate.start();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchResume();
        }

        //第一次 onResume 不分发可见状态
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        // On later resumes, only a fragment currently hinted visible gets onUserVisible.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.info(TAG, getClass().getSimpleName() + " -> onPause()");
        mvpDelegate.stop();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchPause();
        }

        // Unlike onResume, every pause of a visible fragment fires onUserInvisible, including the
        // first.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        XLog.info(TAG, getClass().getSimpleName() + " -> onStop()");
        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.info(TAG, getClass().getSimpleName() + " -> onDestroy()");
        mvpDelegate.release();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.dispatchDestroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint goes through dispatchFirstVisible, and the first false hint fires
        // onFirstUserInvisible. After that each hint fires the plain callback. The two first
        // flags are independent, so a fragment first hinted invisible still gets its first-visible
        // call later.
        if (isVisibleToUser) {
            if (firstVisibleHint) {
                firstVisibleHint = false;
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisibleHint) {
                firstInvisibleHint = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Called the first time the fragment becomes visible to the user.
     */
    public void onFirstUserVisible() {
        XLog.info(TAG, getClass().getSimpleName() + " -> onFirstUserVisible()");
    }

    /**
     * Called when the fragment becomes visible to the user again.
     */
    public void onUserVisible() {
        XLog.info(TAG, getClass().getSimpleName() + " -> onUserVisible()");
    }

    /**
     * Called the first time the fragment is reported as not visible to the user.
     */
    public void onFirstUserInvisible() {
        XLog.info(TAG, getClass().getSimpleName() + " -> onFirstUserInvisible()");
    }

    /**
     * Called when the fragment is no longer visible to the user.
     */
    public void onUserInvisible() {
        XLog.info(TAG, getClass().getSimpleName() + " -> onUserInvisible()");
    }

    /*--------------------------   Data load  ----------------------------------*/

    public void loadData(boolean event) {
    }

    public void onRefresh() {
    }

    public void onLoadError(Throwable error) {
    }

    public void onViewHidden() {
    }

    /**
     * Set by the main screen when it adds the page; pages with a player override it to show or
     * hide their video.
     */
    public void setUserVisible(boolean visible) {
    }

    /**
     * Called by the main pager when this page becomes the selected one.
     */
    public void onSelected() {
    }

    /**
     * Page kind read by the main pager: "child" shows the child background, null is a plain page.
     */
    public String getType() {
        return null;
    }

    /*-------------------------------------------------------------*/

    public String getFragmentTag() {
        return super.getTag();
    }

    public void postTagEvent() {
        StatisticsReporter.getInstance().reportEvent(AppConfigUtils.getClickEventName(getFragmentTag()));
    }

    /*------------------------- imp from View2  -----------------------*/

    @Override
    public View2 addReleasable(Releasable releasable) {
        return mvpDelegate.addReleasable(releasable);
    }

    @Override
    public void showToast(String msg) {
        mvpDelegate.showToast(msg);
    }

    @Override
    public void showProgress(String msg) {
        mvpDelegate.showProgress(msg);
    }

    @Override
    public void hideProgress() {
        mvpDelegate.hideProgress();
    }

    protected ErrorView errorView;

    /**
     * 在 layout 中显示错误视图,点击重试时隐藏错误视图并执行 retryTask
     */
    public void showError(ViewGroup layout, boolean ignoreExitingError, Action retryTask) {
        // Default overlay colour, as a packed ARGB int.
        showErrorWithColor(layout, ignoreExitingError, retryTask, -14606042);
    }

    public void showErrorWithColor(ViewGroup layout, boolean ignoreExitingError, Action retryTask, int color) {
        if (null == errorView) {
            errorView = new ErrorView(getActivity());
        }
        errorView.setOverlayColor(color);

        errorView.setMessageTopMargin(300);

        errorView.show(layout, ignoreExitingError);
        // The listener is replaced on every call, so only the latest retryTask runs.
        errorView.setRetryListener((view) -> onErrorRetry(retryTask, view));
    }

    private void onErrorRetry(Action task, View view) {
        // errorView is cleared before the task runs, so a retry that fails again gets a new
        // ErrorView from showError.
        hideError();
        task.call();
    }

    /**
     * Afterwards hasError() is false and attachErrorView adds nothing until showError runs again.
     */
    public void hideError() {
        if (errorView != null) {
            errorView.hide();
            errorView = null;
        }
    }

    public boolean hasError() {
        return null != errorView;
    }

    public boolean attachErrorView(ViewGroup layout) {
        if (hasError()) {
            layout.addView(errorView);
            return true;
        }
        return false;
    }

    /**
     * The event is posted only on a real change, so listeners see each transition once.
     */
    public void showTitle() {
        if (!titleVisible) {
            EventBus.getInstance().post(new MainTitleVisiableEvent(true));
            titleVisible = true;
        }
    }

    public void hideTitle() {
        if (titleVisible) {
            EventBus.getInstance().post(new MainTitleVisiableEvent(false));
            titleVisible = false;
        }
    }
}
