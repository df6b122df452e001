/*
 * A dialog whose content is a bare FrameLayout holding a LoadingView. showLoading shows the dialog
 * and then attaches the view, which starts its animation. hideLoading detaches the view and
 * dismisses the dialog. A back key-down hides the loading and posts BackPressedEvent on EventBus,
 * so other code can react when the user cancels.
 */
package com.tv.wellavex.common.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bus.EventBus;

/**
 * 加载Loading Dialog.
 */
public class LoadingDialog extends Dialog {

    private static final String TAG = "a";

    private LoadingView loadingView;

    private FrameLayout container;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        loadingView = new LoadingView(context);
        container = new FrameLayout(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in the constructor, so it exists before onCreate installs it as
        // the content view.
        setContentView(container);
    }

    public void showLoading() {
        try {
            // show comes first, so the dialog's content is in place before the view is attached;
            // any exception is printed and swallowed.
            show();
            loadingView.showIn(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            loadingView.hideFrom(container);
            // The view is removed in every case, but dismiss is called only while the dialog is
            // showing.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            XLog.logThrowable(TAG, e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    hideLoading();
                    EventBus.getInstance().post(new BackPressedEvent());
                    break;
            }
        }
        // Back is still passed on to super, so the dialog's default back handling runs after
        // hideLoading.
        return super.dispatchKeyEvent(event);
    }


    //按返回键关闭Loading时发出的事件

    public static class BackPressedEvent {

    }

}
