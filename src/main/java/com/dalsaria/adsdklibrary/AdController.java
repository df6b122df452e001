/*
 * Defines the commands and state queries that callers use to drive one ad container: opening with
 * or without auto display, closing, attaching a parent view and a display listener, and asking
 * whether the ad is showing or about to show.
 */
package com.dalsaria.adsdklibrary;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

public interface AdController {

    /**
     * 打开广告
     */
    void open();

    void setParentView(ViewGroup parentView);

    /**
     * 设置广告交互监听
     */
    void setOnAdDisplayListener(@Nullable AdDisplayListener onAdDisplayListener);

    /**
     * 打开广告
     */
    void open(boolean autoDisplay);

    /**
     * 关闭广告
     */
    void close();

    /**
     * 判断广告是否正在展示中
     */
    boolean isDisplaying();

    /**
     * 判断广告是否即将展示中
     */
    boolean isBeforeDisplaying();

}
