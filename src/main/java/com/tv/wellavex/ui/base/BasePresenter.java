/*
 * Handles view feedback for BaseActivity. Progress goes through a single loading dialog, created
 * on first use and reused, and toasts go to ToastUtils.
 */
package com.tv.wellavex.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.view.DefaultView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingDialog;
import com.tv.wellavex.utils.ToastUtils;

public class BasePresenter extends DefaultView {

    /**
     * 自定义加载对话框
     */
    private LoadingDialog loadingDialog;

    public BasePresenter(Context context) {
        super(context);
    }

    @Override public void showProgress(String message) {
        showLoadingDialog(message);
    }

    public void showLoadingDialog(String message) {
        // Nothing is shown once the context reference is missing or cleared.
        if (null == contextRef || null == contextRef.get()) {
            return;
        }

        if (null == loadingDialog) {
            // Built once and kept, so later calls reuse the same dialog.
            loadingDialog = new LoadingDialog(contextRef.get(), R.style.FullDialog);
        }
        loadingDialog.showLoading();
    }

    @Override public void hideProgress() {
        // Nothing to hide until a dialog has been created.
        if (null != loadingDialog) {
            loadingDialog.hideLoading();
        }
    }

    @Override public void showToast(String showStr) {
        ToastUtils.showToastIfAllowed(showStr);
    }

    @Override public void showToastResource(int stringRes) {
        ToastUtils.showStringRes(stringRes);
    }

}
