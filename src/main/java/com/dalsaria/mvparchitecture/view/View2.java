package com.dalsaria.mvparchitecture.view;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;

/***
 * View接口
 */
public interface View2 {

    /**
     * 显示Toast
     */
    void showToast(String msg);

    /**
     * 显示进度框
     */
    void showProgress(String msg);

    /**
     * 取消进度框
     */
    void hideProgress();

    /**
     * 添加可回收资源
     */
    View2 addReleasable(Releasable releasable);
}
