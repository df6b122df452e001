package com.tv.wellavex;

/**
 * Build constants of the app (what the Android build would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tv.wellavex";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 150;
    public static final String VERSION_NAME = "3.0.3";
}
