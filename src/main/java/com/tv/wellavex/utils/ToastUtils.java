/*
 * Shows user messages through the app's ToastDialog, falling back to a short system Toast on the
 * application context when the dialog throws.
 */
package com.tv.wellavex.utils;

import android.widget.Toast;

import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.ToastDialog;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    public static void logMessage(String message) {
    }

    public static void showToastIfAllowed(String message) {
        // Messages that StringUtils.isEmpty reports as empty are dropped rather than shown.
        if (!StringUtils.isEmpty(message)) {
            showDialogOrToast(message);
        }
    }

    /**
     * 显示文字资源
     */
    public static void showStringRes(int resourceId) {
        // toString drops any styling from the resource text before it is displayed.
        showDialogOrToast(TV_application.getInstance().getResources().getText(resourceId).toString());
    }

    public static void showDialogOrToast(String message) {
        try {
            ToastDialog.getInstance(TV_application.getInstance()).showMessage(message);
        } catch (final Exception e) {
            Toast.makeText(TV_application.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
