/*
 * Base screen for the app's activities. It wraps every layout set by resource id in a shared frame
 * with an optional background view, scales it for the screen, and keeps the window title-less with
 * the screen on. Lifecycle callbacks log each step, drive a BasePresenter (start on resume, stop
 * on pause, release on destroy) and forward to a lifecycle dispatcher when one is set. View2 calls
 * for toasts, progress and releasables are delegated to that presenter. It also shows and removes
 * one full-window ErrorView with a retry callback, and builds a new injection component on each
 * request.
 */
package com.tv.wellavex.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.msg.push.message.PushManager;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.usage.Callback;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.di.ActivityInjector;
import com.tv.wellavex.di.DaggerAppComponent;
import com.tv.wellavex.di.WeakViewHolder;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.ui.base.lifecycle.LifecycleDispatcher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements View2 {

    private static final String TAG = "a";
    /**
     * Created in onCreate; onResume, onPause and onDestroy all call it, so they rely on
     * super.onCreate having run.
     */
    private BasePresenter                       presenter;

    /**
     * 生命周期分发管理器
     */
    private LifecycleDispatcher                 lifecycleCallback;

    /**
     * Holds the ErrorView currently on screen, or null when none is shown.
     */
    protected ErrorView                         errorView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.info(TAG, getClass().getSimpleName() + " -> onCreate()");
        // The no-title feature must be requested before any content is set, so it comes ahead of a
        // subclass's setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScreenAdapter.initScreen(getWindowManager());
        //记录当前是否处于触摸模式
        AppResUtils.setFlag(getWindow().getDecorView().isInTouchMode());
        presenter = new BasePresenter(this);
        // Each dispatch call in this class runs only when lifecycleCallback is non-null.
        if (null != this.lifecycleCallback) {
            this.lifecycleCallback.dispatchCreate(savedInstanceState);
        }

        PushManager.getInstance().attach(this);
    }

    /**
     * 设置基础类型，和基础背景
     */
    @Override public void setContentView(int layoutResID) {
        View base = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        FrameLayout baseContainer = base.findViewById(R.id.fl_base);
        // With a non-null root, View.inflate attaches the subclass layout inside fl_base and
        // returns that root, so the activity's real content root is the activity_base wrapper.
        View parent = View.inflate(this, layoutResID, baseContainer);
        //处理背景
        ScreenAdapter.setScaledSize(base, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledSize(baseContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledSize(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View bgView = base.findViewById(R.id.bgView);
        //处理背景View
        if(shouldShowBgView()){
            bgView.setVisibility(View.VISIBLE);
        }else {
            bgView.setVisibility(View.GONE);
        }

        // The wrapper becomes child 0 of android.R.id.content, which findContentViewById relies
        // on.
        super.setContentView(base);
    }

    /**
     * 注入器
     *
     * @return ActivityInjector
     */
    protected ActivityInjector buildInjector() {
        // Each call builds a new component from the application's uiComponent and a WeakViewHolder
        // around this activity; the three getters below all delegate here, so each call returns a
        // new instance.
        return DaggerAppComponent.builder()
                .uiComponent(TV_application.getInstance().uiComponent)
                .weakViewHolder(new WeakViewHolder(this))
                .build();
    }

    protected ActivityInjector getActivityComponent() {
        return buildInjector();
    }

    protected ActivityInjector getViewerComponent() {
        return buildInjector();
    }

    protected ActivityInjector getComponent() {
        return buildInjector();
    }

    @Override protected void onStart() {
        super.onStart();
        XLog.info(TAG, getClass().getSimpleName() + " -> onStart()");
        if (null != lifecycleCallback) {
            lifecycleCallback.dispatchStart();
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        XLog.info(TAG, getClass().getSimpleName() + " -> onRestart()");
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XLog.info(TAG, getClass().getSimpleName() + " -> onSaveInstanceState()");
        if (null != this.lifecycleCallback) {
            this.lifecycleCallback.dispatchSaveInstanceState(outState);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        XLog.info(TAG, getClass().getSimpleName() + " -> onResume()");
        // start and stop bracket the resumed period; the page analytics started below are ended in
        // onPause under the same simple class name.
        presenter.start();
        if (null != lifecycleCallback) {
            lifecycleCallback.dispatchResume();
        }
        //友盟 页面统计
        MobclickAgent.onResume(this);
        //talkingdata 页面统计
        TCAgent.onPageStart(this,getClass().getSimpleName());
    }

    @Override protected void onPause() {
        super.onPause();
        XLog.info(TAG, getClass().getSimpleName() + " -> onPause()");
        presenter.stop();
        if (null != lifecycleCallback) {
            lifecycleCallback.dispatchPause();
        }
        //友盟 页面统计
        MobclickAgent.onPause(this);
        //talkingdata 页面统计
        TCAgent.onPageEnd(this,getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        XLog.info(TAG, getClass().getSimpleName() + " -> onStop()");
        if (null != lifecycleCallback) {
            lifecycleCallback.dispatchStop();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        XLog.info(TAG, getClass().getSimpleName() + " -> onDestroy()");
        presenter.release();
        if (null != lifecycleCallback) {
            lifecycleCallback.dispatchDestroy();
        }
    }

    @Override public View2 addReleasable(Releasable releasable) {
        return presenter.addReleasable(releasable);
    }

    @Override public void showToast(String toastStr) {
        presenter.showToast(toastStr);
    }

    public void showToastRes(int stringRes) {
        presenter.showToastResource(stringRes);
    }

    @Override public void showProgress(String message) {
        presenter.showProgress(message);
    }

    @Override public void hideProgress() {
        presenter.hideProgress();
    }

    public void showErrorView(boolean ignoredTouch, Callback callback) {
        // Uses an opaque black overlay by default.
        showErrorView(ignoredTouch, callback, Color.BLACK);
    }

    /**
     * Each call hides any ErrorView already shown, then builds a new one and stores it in the
     * field, so dismissErrorView hides the one on screen.
     */
    public void showErrorView(boolean ignoredTouch, Callback callback, int overlayColor) {
        dismissErrorView();
        errorView = new ErrorView(this);
        errorView.setOverlayColor(overlayColor);
        // Attached to the decor view's root, so it covers the whole window, including the base
        // wrapper; ignoredTouch is handed to ErrorView unchanged.
        errorView.show((ViewGroup) getWindow().getDecorView().getRootView(), ignoredTouch);
        // Retry hides this ErrorView before running the callback, so the callback may show a new
        // one without leaving the old one behind.
        errorView.setRetryListener(v -> onErrorRetry(callback, v));
    }

    private void onErrorRetry(Callback callback, View v) {
        dismissErrorView();
        callback.call();
    }

    /**
     * Find a View in the content view of activity.
     *
     * @param resId R.id.xxx
     * @return target view
     */
    @NonNull protected <T extends View> T findContentViewById(@IdRes int resId) {
        // Needs content already set through setContentView; with no child under
        // android.R.id.content the root is null and the lookup throws a NullPointerException.
        return findViewInGroup((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), resId);
    }

    /**
     * Searches the view hierarchy beginning with the specified view group for a
     * view that meets the given resId.
     *
     * @param resId R.id.xxx
     * @return target view
     */
    @NonNull protected <T extends View> T findViewInGroup(@NonNull ViewGroup root, @IdRes int resId) {
        return root.findViewById(resId);
    }

    public void dismissErrorView() {
        // Safe to call when nothing is shown; clearing the field keeps a later call from hiding a
        // stale view.
        if (errorView != null) {
            errorView.hide();
            errorView = null;
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onError(Throwable throwable) {

    }

    /**
     * 是否显示背景View（默认显示）
     * @return
     */
    public boolean shouldShowBgView(){
        // Default is true; override to return false to hide the shared background view.
        return true ;
    }
}
