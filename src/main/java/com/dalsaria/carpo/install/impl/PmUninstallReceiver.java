package com.dalsaria.carpo.install.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;

/**
 * Reads the outcome that PackageInstaller sends for an uninstall. Result 3 marks success; a
 * cancelled confirmation or a failed uninstall reaches the listener as a failure with the system's
 * message.
 */
class PmUninstallReceiver extends BroadcastReceiver {
    final InstallData data;
    final InstallCallback listener;

    PmUninstallReceiver(InstallData data, InstallCallback listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The system asks the user to confirm first; the final status comes in a later broadcast.
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        context.unregisterReceiver(this);
        if (null != listener) {
            if (status == PackageInstaller.STATUS_SUCCESS) {
                data.setResult(3);
                listener.onSuccess(data);
            } else {
                data.setInstallingMsg("PM uninstall " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
                listener.onFailure(data);
            }
        }
    }
}
