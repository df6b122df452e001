package com.tv.wellavex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.ui.base.event.UpdateTimeEvent;

/**
 * Registered at run time for the clock broadcasts (tick, timezone, time set); each one asks the
 * main screen to redraw its clock.
 */
public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new UpdateTimeEvent());
    }
}
