/*
 * Turns system package broadcasts into PackageModel events on the shared PackageObservable.
 * register attaches one receiver per Application; onReceive copies the action and package name
 * into a model and notifies the observable's observers.
 */
package com.tv.wellavex.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.observer.PackageObservable;

import java.util.HashMap;
import java.util.Map;

public class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * Keyed by the Application, so calling register again with the same one returns early instead
     * of adding a second receiver.
     */
    private static Map<Context, PackageChangeReceiver> instances = new HashMap<>();

    public static void register(Application context) {
        if (instances.containsKey(context)) return;
        PackageChangeReceiver instance = new PackageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        // Package broadcasts carry a package: data URI, so a filter without this scheme would
        // match none of them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(instance, intentFilter);
        instances.put(context, instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageModel packageModel = new PackageModel();
        packageModel.setAction(intent.getAction());
        String packageName = intent.getDataString();
        // Keeps the text after the first colon, e.g. "package:com.example.app" becomes
        // "com.example.app".
        packageName = packageName.substring(packageName.indexOf(":") + 1);
        packageModel.setPackageName(packageName);
        PackageObservable packageObservable = PackageObservable.getInstance();
        if (packageObservable != null) {
            // notifyObservers skips every observer unless the changed flag is set first, so this
            // call must come before it.
            packageObservable.setChanged();
            packageObservable.notifyObservers(packageModel);
        }
    }
}
