/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service's client
 * library, which no registry serves). Only the call the app makes is here, and it does nothing:
 * no push service is reached. Pushed messages reach the app only as the broadcasts its manifest
 * declares (cn.jpush.android.intent.*).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * The SDK registers the alias with the push server asynchronously; here it is dropped.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
