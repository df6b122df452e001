package com.tv.wellavex;

/**
 * Values the app learns at run time and shares between screens.
 */
public class GlobalConfig {
    /** The WeChat app id from the server (UpdatePaths.AUTH_CONFIG), still encrypted. */
    public static String wxAppId = "";
    /** The WeChat app secret from the server, still encrypted. */
    public static String wxAppSecret = "";
    /** The ids of the short-video classes the user subscribed to, as last sent to the server. */
    public static String subscribedClassIds = "";
}
