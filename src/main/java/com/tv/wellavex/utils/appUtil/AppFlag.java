package com.tv.wellavex.utils.appUtil;

/**
 * App-wide ready flag, set when a favourite is cancelled from the history list so that list knows
 * its data changed.
 */
public class AppFlag {

    private static final AppFlag INSTANCE = new AppFlag();

    private boolean ready;

    public static AppFlag getInstance() {
        return INSTANCE;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
