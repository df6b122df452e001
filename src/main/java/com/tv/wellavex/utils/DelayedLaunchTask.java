/*
 * Holds a package name, context and intent so AppLauncher.jumpToThirdApp can launch later through
 * a Handler. When run, it broadcasts the intent for com.starcor.mango and starts it as an activity
 * for any other package, matching the immediate path.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.content.Intent;

final class DelayedLaunchTask implements Runnable {
    final String packageName;
    final Context context;
    final Intent intent;

    DelayedLaunchTask(String packageName, Context context, Intent intent) {
        this.packageName = packageName;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (packageName.equals("com.starcor.mango")) {
            context.sendBroadcast(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
