/*
 * Forwards installer results to the manager, choosing the install or uninstall handler from each
 * job's isInstall flag. Null reports are dropped, and only successes are logged here.
 */
package com.dalsaria.carpo.core;

class ManagerInstallCallback implements InstallCallback {
    private final CarpoManager manager;

    ManagerInstallCallback(CarpoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(InstallData installData) {
        if (installData == null) return;
        CarpoManager.log("CarpoManager installCallback:  onSuccess " + installData.toString()
        );

        // The flag was set when the job was created, true for installs and false for uninstalls.
        if (installData.isInstall()) {
            manager.onInstallDone(installData);
        } else {
            manager.onUninstallDone(installData);
        }
    }

    @Override
    public void onFailure(InstallData installData) {
        if (installData == null) return;
        if (installData.isInstall()) {
            manager.onInstallFailed(installData);
        } else {
            manager.onUninstallFailed(installData);
        }
    }
}
