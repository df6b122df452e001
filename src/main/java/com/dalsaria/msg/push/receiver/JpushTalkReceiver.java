/*
 * Dispatches JPush broadcasts by action. On registration it sets the JPush alias to this device's
 * id; on a custom message it hands the payload text to DbMessageManager with the source label
 * "jpush". Notification received and opened events, and any other action, are only logged.
 */
package com.dalsaria.msg.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.msg.push.message.DbMessageManager;
import com.dalsaria.msg.push.message.JPushHelper;
import com.dalsaria.msg.push.util.DeviceUtil;
import com.dalsaria.msg.push.util2.Logger;

public class JpushTalkReceiver extends BroadcastReceiver {
    private final String tag = getClass().getSimpleName();
    /**
     * Fetched lazily on the first onReceive and cached on this receiver instance.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Logger.logDebug(tag, "onReceive - " + intent.getAction() + ", extras: " + bundle);

        // Comparing with the constant first keeps a null action from throwing; a null action falls
        // through to the final else and is logged as unhandled.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.logDebug(tag, "JPush用户注册成功");
            /**
             * 设置的Alias
             * 拿设备id作为设置别名
             */
            JPushHelper.getInstance().setAlias(context.getApplicationContext(), DeviceUtil.getDeviceId(context.getApplicationContext()));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.logDebug(tag, "接受到推送下来的自定义消息");
            handleMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.logDebug(tag, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.logDebug(tag, "用户点击打开了通知");
        } else {
            Logger.logDebug(tag, "Unhandled intent - " + intent.getAction());
        }
    }


    private void handleMessage(Context context, Bundle bundle) {
        // The custom message body travels under the extra key cn.jpush.android.MESSAGE; if that
        // key is absent the value is null and is passed on unchanged.
        String messageStr = bundle.getString("cn.jpush.android.MESSAGE");
        Logger.logDebug(getClass().getSimpleName(), "JPush receive message " + messageStr);
        // The raw text goes on together with the "jpush" source label; parsing and storage happen
        // in DbMessageManager.
        DbMessageManager.getInstance().handleMessage(context, messageStr, "jpush");

    }
}
