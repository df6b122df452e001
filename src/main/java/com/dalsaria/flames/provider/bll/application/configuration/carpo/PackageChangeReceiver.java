/*
 * Turns system broadcasts for added, replaced and removed apps into CarpoEvents on the EventBus,
 * each marked SUCCESS. AppEnvironment.init registers it with the filter from getFilter. A removal
 * that is not part of an update becomes UNINSTALL. A replacement becomes UPDATE and a fresh
 * install becomes INSTALL, but only when the package has a launcher activity.
 */
package com.dalsaria.flames.provider.bll.application.configuration.carpo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalsaria.flames.provider.support.bus.EventBus;

/**
 * @desc App安装卸载监听
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    private IntentFilter filter;

    public PackageChangeReceiver() {
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);//添加
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);//升级
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);//卸载
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // not match them.
        filter.addDataScheme("package");
    }

    public IntentFilter getFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String scheme = intent.getScheme();
        if (action == null || scheme == null) {
            return;
        }
        if (scheme.equalsIgnoreCase("package")) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }

            // For "package:com.example.app" the scheme-specific part is "com.example.app".
            String packageName = uri.getSchemeSpecificPart();
            // During an update the system also sends REMOVED and ADDED with EXTRA_REPLACING true,
            // so this check keeps an update from being reported as an uninstall.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra
                    (Intent.EXTRA_REPLACING, false)) {
                EventBus.getInstance().send(new CarpoEvent(packageName, EmCarpoEventType.UNINSTALL,
                        EmCarpoEventResultType
                                .SUCCESS));
            } else {
                if (packageName != null) {
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setPackage(packageName);
                    // A package with no MAIN/LAUNCHER activity, such as a pure service app,
                    // produces no event at all.
                    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(mainIntent, PackageManager
                            .GET_RESOLVED_FILTER);
                    if (resolveInfo == null) {
                        return;
                    }
                }

                if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                    EventBus.getInstance().send(new CarpoEvent(packageName, EmCarpoEventType.UPDATE,
                            EmCarpoEventResultType.SUCCESS));
                } else if (action.equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getBooleanExtra(Intent
                        .EXTRA_REPLACING, false)) {
                    EventBus.getInstance().send(new CarpoEvent(packageName, EmCarpoEventType.INSTALL,
                            EmCarpoEventResultType.SUCCESS));
                }
            }
        }
    }
}
