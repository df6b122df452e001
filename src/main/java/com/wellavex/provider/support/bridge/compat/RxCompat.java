package com.wellavex.provider.support.bridge.compat;

import io.reactivex.Scheduler;
import io.reactivex.functions.Action;

/**
 * Short names for the schedulers and the terminate hook of {@link SchedulerCompat}.
 */
public final class RxCompat {

    private RxCompat() {
    }

    public static Scheduler mainScheduler() {
        return SchedulerCompat.mainThread();
    }

    public static Scheduler ioScheduler() {
        return SchedulerCompat.io();
    }

    /**
     * Runs the action once the stream ends, on success or error.
     */
    public static <T> SchedulerCompat.CompatTransformer<T> terminate(Action action) {
        return SchedulerCompat.observableFinally(action);
    }
}
