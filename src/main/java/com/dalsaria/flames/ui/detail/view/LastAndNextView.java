/*
 * Overlay with a previous and a next image button, inflated from a layout, that forwards their
 * clicks to a NavigationListener. Clicks do nothing until setListener supplies a listener.
 * scheduleAutoHide starts a three-second timer on the computation scheduler and receives its end
 * on the main thread. LastAndNextTimerObserver then hides the view. Each new schedule first
 * disposes the timer held in timerDisposable, so only the latest countdown can hide the overlay.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.ui.install.ViewUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 跳转到上一张或者下一张的辅助界面
 */

public class LastAndNextView extends GonRelativeLayout implements View.OnClickListener{

    private FlaImageView lastView;
    private FlaImageView nextView;
    private NavigationListener listener;

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public LastAndNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_last_next, this);

        lastView = findViewById(R.id.fla_view_last_next_show_last_iv);
        nextView = findViewById(R.id.fla_view_last_next_show_next_iv);

        lastView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    // 不调用隐藏，则不会计时隐藏，否则3秒中没有操作则隐藏
    public void show() {
        ViewUtil.show(this);
    }

    public void hide() {
        ViewUtil.hide(this);
    }

    /**
     * Package-visible so LastAndNextTimerObserver can store the running timer here; null until the
     * first schedule.
     */
    io.reactivex.disposables.Disposable timerDisposable;

    public void scheduleAutoHide() {

        // A hidden overlay starts no timer.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Cancels the previous countdown, so repeated calls restart the three seconds instead of
        // stacking timers.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LastAndNextTimerObserver(this));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Compares by identity against the two inflated buttons; clicks from any other view are
        // ignored.
        if (v == lastView) {
            listener.onLastClick(lastView);
        } else if (v == nextView) {
            listener.onNextClick(nextView);
        }
    }

    public interface NavigationListener {
        void onLastClick(View v);
        void onNextClick(View v);
    }
}
