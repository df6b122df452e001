/*
 * Timer task that starts the prepared install activity when the system installer's delay ends. It
 * runs on the Timer's own thread, not the caller's, and starts the activity with whatever flags
 * the given intent already carries.
 */
package com.dalsaria.carpo.install.impl;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

class SystemInstallTask extends TimerTask {
    final SystemInstaller installer;
    final Context context;
    final Intent intent;

    SystemInstallTask(SystemInstaller installer, Context context, Intent intent) {
        this.installer = installer;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
