/*
 * Collects RxJava Disposables and disposes them together, either when called directly or through
 * release when a View2 it is bound to releases its Releasables. Entries sit in a set backed by a
 * WeakHashMap, so a Disposable that nothing else still references can drop out of the set without
 * being disposed. Every read and write of the set is synchronized on the set itself.
 */
package com.tv.wellavex.ui.base.disposable;

import android.util.Log;

import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

/**
 * 可释放管理者
 */

public class DisposableManager implements DisposableHost {

    private static final String TAG = "b";

    private final Set<Disposable> disposables;

    public DisposableManager() {
        this.disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());
    }

    public void disposeAll() {
        // Holding the set's lock stops add from changing the set mid-iteration, which would make
        // the iterator throw ConcurrentModificationException.
        synchronized(this.disposables) {
            Iterator<Disposable> iterator = this.disposables.iterator();

            while(iterator.hasNext()) {
                Disposable disposable = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                if(disposable != null) {
                    // If one dispose fails, the error is logged and the loop goes on, so the
                    // remaining entries are still disposed.
                    try {
                        disposable.dispose();
                    } catch (Throwable e) {
                        XLog.logThrowable(TAG, e);
                    }
                }

                // Each entry is removed after it is handled, so the set ends empty and a second
                // call does nothing.
                iterator.remove();
            }

        }
    }

    public void add(Disposable disposable) {
        // Null is ignored, so the set only ever gains non-null entries.
        if(disposable != null) {
            synchronized(this.disposables) {
                this.disposables.add(disposable);
            }
        }

    }

    /**
     * Registers this manager with the view as a Releasable; release then disposes every tracked
     * entry.
     */
    public void bindTo(View2 view) {
        view.addReleasable(this);
    }

    /**
     * The add, bind and clear aliases below behave exactly like add, bindTo and disposeAll.
     */
    public void addDisposable(Disposable disposable) {
        add(disposable);
    }

    public void attachDisposable(Disposable disposable) {
        add(disposable);
    }

    public void bind(View2 view) {
        bindTo(view);
    }

    public void attachView(View2 view) {
        bindTo(view);
    }

    public void clearDisposables() {
        disposeAll();
    }

    @Override
    public void release() {
        this.disposeAll();
    }
}
