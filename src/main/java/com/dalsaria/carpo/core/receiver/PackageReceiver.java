/*
 * Listens for system package broadcasts and turns each one into an InstallData record for a single
 * callback. register builds a receiver around the callback and registers it for package add,
 * change, replace, remove and install actions. onReceive reads the package name from the intent
 * data and fills the record by action.
 */
package com.dalsaria.carpo.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.packageutil.PackageUtils;

public class PackageReceiver extends BroadcastReceiver {
    InstallCallback installCallback;
    Context context;

    public PackageReceiver(Context context,InstallCallback installCallback) {
        this.installCallback = installCallback;
        this.context = context;
    }

    /**
     * Does nothing when context is null. Each call registers a new receiver, so two calls make
     * every broadcast reach a callback twice.
     */
    public static void register(Context context, InstallCallback installCallback) {
        if (context != null) {
            PackageReceiver packageReceiver = new PackageReceiver(context,installCallback);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: URI, and a filter with no data scheme does not
            // match intents that have data.
            intentFilter.addDataScheme("package");
            context.registerReceiver(packageReceiver, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        if (dataString != null) {
            // Data has the form package:<name>, so index 1 after splitting on ':' is the name,
            // e.g. package:com.example.app gives com.example.app.
            String packageName = dataString.split(":")[1];
            String action = intent.getAction();
            CarpoManager.log("SystemInstallerReceiver onReceive: action " + action + " DataString " + dataString);
            InstallData installLog = new InstallData();
            installLog.setPackageName(packageName);
            installLog.setFile("null");
            // Result codes are 1 for added or installed, 2 for changed and 3 for removed.
            // PACKAGE_REPLACED falls to default and still reaches the callback, with only the
            // package name and the file "null" set.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_INSTALL: {
                    installLog.setResult(1);
                    installLog.setVersionCode(PackageUtils.getInstalledVersionCode(context,packageName));
                    installLog.setInstall(true);
                    break;
                }
                case Intent.ACTION_PACKAGE_CHANGED: {
                    installLog.setResult(2);
                    installLog.setVersionCode(PackageUtils.getInstalledVersionCode(context,packageName));
                    installLog.setInstall(true);
                    break;
                }
                case Intent.ACTION_PACKAGE_REMOVED: {
                    installLog.setResult(3);
                    installLog.setInstall(false);
                    break;
                }
                default:
                    break;
            }
            if (installCallback != null) {
                installCallback.onSuccess(installLog);
            }

        }
    }


}
