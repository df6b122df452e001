/*
 * Lets a Dialog act as a View2 by forwarding release, toast and progress calls to a BasePresenter
 * created in onCreate. The presenter is started and stopped with the dialog's onStart and onStop,
 * so the forwarded methods rely on onCreate having run. show does nothing while the owning
 * activity is finishing, and dismiss does nothing when the dialog is not showing. buildComponent
 * assembles a Dagger injector from the application's UI component and a weak holder of this
 * dialog.
 */
package com.tv.wellavex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.BaseView;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.di.ActivityInjector;
import com.tv.wellavex.di.DaggerAppComponent;
import com.tv.wellavex.di.WeakViewHolder;
import com.tv.wellavex.ui.base.BasePresenter;

public class BaseMvpDialog extends Dialog implements View2 {
    private static final String TAG = "f";


    public BaseMvpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The activity is kept only when the context is one; with any other context, show never
        // checks for finishing.
        if (context instanceof Activity){
            activity = (Activity) context;
        }
    }

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BasePresenter(getContext());
    }

    @NonNull
    protected ActivityInjector buildComponent() {
        return DaggerAppComponent
                .builder()
                .uiComponent(TV_application.getInstance().uiComponent)
                .weakViewHolder(new WeakViewHolder(this))
                .build();
    }

    private BaseView presenter;

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void dismiss() {
        // This guard turns repeated or early dismiss calls into no-ops.
        if(!isShowing()){
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Skipping here avoids attaching a window to an activity that is already going away.
        if(activity != null && activity.isFinishing()){
            return;
        }
        super.show();
    }

    @Override
    public View2 addReleasable(Releasable releasable) {
        return presenter.addReleasable(releasable);
    }

    @Override
    public void showToast(String s) {
        presenter.showToast(s);
    }

    @Override
    public void showProgress(String s) {
        presenter.showProgress(s);
    }

    @Override
    public void hideProgress() {
        presenter.hideProgress();
    }
}
