/*
 * Wraps a TV_application given at construction and keeps it in a private field with no accessor.
 */
package com.tv.wellavex.di.app;

import com.tv.wellavex.TV_application;

/**
 * Definition of the Application Module.
 */
public class AppModule {

    private TV_application application;

    public AppModule(TV_application application) {
        this.application = application;
    }
}
