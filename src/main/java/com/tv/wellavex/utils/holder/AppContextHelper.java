package com.tv.wellavex.utils.holder;

import com.tv.wellavex.TV_application;

/**
 * Gives shared code the application it was created with.
 */
public class AppContextHelper {

    private final TV_application application;

    public AppContextHelper(TV_application application) {
        this.application = application;
    }
}
