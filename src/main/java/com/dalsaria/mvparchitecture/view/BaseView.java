/*
 * Base for views that hold a Context only weakly and pass lifecycle calls on to registered
 * objects. start and stop forward to each Lifecycle in the list. release forwards to every
 * Lifecycle and then every Releasable, then drops the Context and both lists. Subclasses call
 * isContextAlive before touching the Context, so nothing is shown after release or once an
 * Activity is finishing or destroyed.
 */
package com.dalsaria.mvparchitecture.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个最基本的View基础类
 * 管理和维护着Context、包含一系列可管理自身有限周期的对象
 */
public abstract class BaseView implements Lifecycle, View2 {

    /**
     * Held weakly so this view does not keep an Activity reachable. release sets it to null, after
     * which isContextAlive returns false.
     */
    protected WeakReference<Context> contextRef;

    //用来维护可管理自身周期的对象
    private List<Lifecycle> lifecycles;

    //用来维护释放资源的对象
    private List<Releasable> releasables;

    public BaseView(Context mContext) {
        contextRef = new WeakReference<>(mContext);
    }

    @Override
    public View2 addReleasable(Releasable releasable) {
        // The list is created on first use. A releasable already present by equals is not added
        // again, so adding the same object twice still releases it only once. Returns this so
        // calls can be chained.
        if (releasables == null) {
            releasables = new ArrayList<>();
            releasables.add(releasable);
        } else if (!releasables.contains(releasable)) {
            releasables.add(releasable);
        }
        return this;
    }

    /**
     * 从资源文件中获得字符串并显示
     */
    public void showToastResource(int stringResource) {
        if (!isContextAlive()) {
            return;
        }
        String msgStr = contextRef.get().getString(stringResource);
        showToast(msgStr);
    }

    protected boolean isContextAlive() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                // An Activity counts as usable only while isActivityAlive returns false, that is,
                // while it is neither finishing nor destroyed. Any other non-null Context counts
                // as usable.
                if (context instanceof Activity) {
                    return !isActivityAlive((Activity) context);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断Activity是否正在结束或已销毁
     */
    protected boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // isFinishing alone. Returns true when the activity is finishing or destroyed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing();
        } else {
            return activity.isFinishing() || activity.isDestroyed();
        }
    }

    @Override
    public void start() {
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.start();
            }
        }
    }

    @Override
    public void stop() {
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.stop();
            }
        }
    }

    @Override
    public void release() {
        // Lifecycles are released first, then releasables, then the Context reference. Both lists
        // end up null, so a later addReleasable starts a fresh list.
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.release();
            }
        }
        if (releasables != null) {
            for (Releasable releasable : releasables) {
                releasable.release();
            }
        }
        //清除Context
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
            contextRef = null;
        }
        //清除集合
        releasables = null;
        lifecycles = null;
    }
}
