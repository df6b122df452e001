/*
 * Runs APK installs and uninstalls one at a time through a single shared manager. An install
 * request is checked against the installed package and then either queued in installQueue or, when
 * the archive is older than the installed copy, parked in pendingList until that copy is
 * uninstalled. Installers report through the shared installCallback, which lands in
 * onInstallDone/onInstallFailed or their uninstall counterparts; these clear currentInstall or
 * currentUninstall and call scheduleNext or processPending to start the next job. init must run
 * first: without it context is null, archive scans fail and install requests return -1.
 * pauseInstall and resumeInstall bracket a hand-off to the system installer so its outcome can be
 * checked on return.
 */
package com.dalsaria.carpo.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.carpo.core.receiver.PackageReceiver;
import com.dalsaria.carpo.install.Installer;
import com.dalsaria.carpo.install.impl.AdbInstaller;
import com.dalsaria.carpo.install.impl.PackageManagerInstaller;
import com.dalsaria.carpo.install.impl.SystemInstaller;
import com.dalsaria.carpo.packageutil.PackageUtils;
import com.dalsaria.carpo.packageutil.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarpoManager {


    /**
     * Lazily created by getInstance and keeps the Context passed to init.
     */
    @SuppressLint("StaticFieldLeak")
    private static CarpoManager instance;
    /**
     * Set in init from the DELETE_PACKAGES permission and passed to selectInstaller for
     * uninstalls, where it picks the package-manager route over adb.
     */
    boolean canUninstall;
    /**
     * Set in init from the INSTALL_PACKAGES permission and used the same way for installs.
     */
    private boolean canInstall;

    private InstallObserver observer;

    private Context context;

    /**
     * Only consulted while a job's type is INSTALL_TYPE_UN_KNOW: true tries a silent route first,
     * false goes straight to the system installer.
     */
    private boolean silence = true; //静默安装优先
    /**
     * Read only by onInstallFailed, as one of the conditions for retrying.
     */
    private boolean hasRetried = false;
    /**
     * The queued job being installed; it stays in installQueue while running and is null when
     * idle.
     */
    private InstallData currentInstall;
    /**
     * Copy of a system-installer job's file, package and version, the only fields equals compares,
     * so installNext(true) can find the queued original.
     */
    private InstallData pausedInstall;
    /**
     * The single uninstall in flight; while set, uninstall returns -10 and processPending does
     * nothing.
     */
    private InstallData currentUninstall;
    /**
     * Keyed by package name so a second downgrade request for the same package replaces the first;
     * kept in step with pendingList.
     */
    private HashMap<String, InstallData> pendingMap = new HashMap<>();
    /**
     * Pending downgrades in request order; processPending removes from it while walking it by
     * index.
     */
    private List<InstallData> pendingList = new CopyOnWriteArrayList<>();

    /**
     * One callback shared by every installer and PackageReceiver, forwarding results to the
     * on*Done and on*Failed methods below.
     */
    InstallCallback installCallback = new ManagerInstallCallback(this);


    void onInstallDone(InstallData installData) {
        // A report matches the running job either by equals or by package and version alone, so a
        // result whose file differs still counts; unmatched reports reach the observer but do not
        // advance the queue.
        if (installData.equals(currentInstall) || (currentInstall != null && installData.getVersionCode() == currentInstall.getVersionCode() && installData.getPackageName().equals(currentInstall.getPackageName()))) {
            if (observer != null) {
                currentInstall.setResult(installData.getResult());
                currentInstall.setResultMsg(installData.getResultMsg());
                observer.onFinished(currentInstall);
            }
            // currentInstall is not cleared here; installNext(false) retires it only if the
            // package now has currentInstall's version.
            scheduleNext();
        } else {
            if (observer != null) {
                observer.onFinished(installData);
            }
        }
    }

    void onUninstallDone(InstallData installData) {
        // Uninstall reports match by package name only.
        if (installData.equals(currentUninstall) || (currentUninstall != null && installData.getPackageName().equals(currentUninstall.getPackageName()))) {
            if (observer != null) {
                currentUninstall.setResult(installData.getResult());
                currentUninstall.setResultMsg(installData.getResultMsg());
                observer.onFinished(currentUninstall);
            }
            currentUninstall = null;
            // With the old copy gone, processPending now sees the package as absent and moves the
            // waiting older archive into installQueue.
            processPending();
        } else {
            if (observer != null) {
                observer.onFinished(installData);
            }
        }
    }

    void onInstallFailed(InstallData installData) {
        log("install fail: " + installData.getPackageName() + " file " + installData.getFile() + " installType " + installData.getInstallType() + " msg " + installData.getInstallingMsg());

        if (installData.equals(currentInstall)) {//currentInstall can be null if we get onInstallFailed after onInstallDone
            // Retries walk the fallback chain in selectInstaller using the type left by the failed
            // attempt, e.g. silent with permission: PM fails, then ADB, then SYSTEM; a failure on
            // SYSTEM or an explicit CARPO_INSTALL_FAILURE ends the job.
            if (installData.getResult() != InstallData.CARPO_INSTALL_FAILURE && !hasRetried && installData.getInstallType() != InstallData.INSTALL_TYPE_SYSTEM) {
                installCurrent();
            } else {
                installData.setRuning(false);
                if (observer != null) {
                    observer.onFailed(installData);
                }
                // The failed job leaves the queue so scheduleNext starts the next one instead of
                // retrying it.
                installQueue.remove(currentInstall);
                currentInstall = null;
                scheduleNext();
            }
        }
    }

    void onUninstallFailed(InstallData installData) {
        log("uninstall fail: " + installData.getPackageName() + " file " + installData.getFile() + " installType " + installData.getInstallType() + " msg " + installData.getInstallingMsg());

        if (installData.equals(currentUninstall)) {
            // Same fallback chain as installs but without the retry guard.
            if (installData.getResult() != InstallData.CARPO_UNINSTALL_FAILURE && installData.getInstallType() != InstallData.INSTALL_TYPE_SYSTEM) {
                uninstallCurrent();
            } else {
                if (observer != null) {
                    observer.onFailed(installData);
                }
                // The old version could not be removed, so the pending older install for that
                // package is dropped.
                InstallData data = pendingMap.remove(currentUninstall.getPackageName());
                pendingList.remove(data);
                currentUninstall = null;
                processPending();
            }
        }

    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public static CarpoManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (CarpoManager.class) {
                if (instance == null) {
                    instance = new CarpoManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context, InstallObserver observer) {
        // Ignored once both observer and context are set, or when either argument is null, so only
        // the first complete call takes effect.
        if ((this.observer != null && this.context != null) || context == null || observer == null)
            return;
        this.context = context;
        canInstall = PermissionUtils.hasPermission(context, "android.permission.INSTALL_PACKAGES");
        canUninstall = PermissionUtils.hasPermission(context, "android.permission.DELETE_PACKAGES");
        this.observer = observer;
        PackageReceiver.register(context, installCallback);
    }

    /**
     * 记录正在由系统安装器安装的数据，供恢复时判断结果
     */
    public void pauseInstall() {
        if (currentInstall != null) {
            if (currentInstall.getInstallType() == InstallData.INSTALL_TYPE_SYSTEM) {
                // Only the fields equals uses are copied, which is enough for installNext(true) to
                // locate the queued job.
                pausedInstall = new InstallData();
                pausedInstall.setFile(currentInstall.getFile());
                pausedInstall.setPackageName(currentInstall.getPackageName());
                pausedInstall.setVersionCode(currentInstall.getVersionCode());
            }
        }
    }

    /**
     * 恢复时处理暂停的安装与系统卸载
     */
    public void resumeInstall() {
        if (pausedInstall != null) {
            // Resolves the paused system install before the uninstall cleanup below.
            installNext(true);
        }

        //system uninstall just done
        cleanupSystemUninstall();
    }

    private void cleanupSystemUninstall() {
        // For an uninstall handed to the system installer, returning to the foreground is taken as
        // its end; the pending install for that package is dropped rather than enqueued, whatever
        // the uninstall's outcome.
        if (currentUninstall != null && currentUninstall.getInstallType() == InstallData.INSTALL_TYPE_SYSTEM) {
            if (pendingMap.containsKey(currentUninstall.getPackageName())) {
                InstallData data = pendingMap.get(currentUninstall.getPackageName());
                pendingMap.remove(currentUninstall.getPackageName());
                pendingList.remove(data);
            }
            currentUninstall = null;
            processPending();
        }
    }


    /**
     * Entries already installed at the requested version are dropped; those whose package is absent
     * are queued for install. The first whose package is installed at another version starts an
     * uninstall and stops the walk. i-- compensates for later items shifting down after a removal.
     */
    private void processPending() {
        // Example: pendingList [a v3 with a v5 installed, b v2 with b absent] starts uninstalling
        // a and stops; b is only enqueued when a's uninstall finishes and this runs again.
        if (currentUninstall != null || pendingList.size() <= 0) return;
        for (int i = 0; i < pendingList.size(); i++) {
            InstallData uninstallData = pendingList.get(i);
            // Entries without a package name stay in the list and are skipped.
            if (uninstallData == null || TextUtils.isEmpty(uninstallData.getPackageName())) {
                continue;
            }
            if (isInstalledVersion(uninstallData.getPackageName(), uninstallData.getVersionCode())) {
                //No longer need to install this
                pendingList.remove(uninstallData);
                pendingMap.remove(uninstallData.getPackageName());
                i--;
            } else {
                if (isInstalled(uninstallData.getPackageName())) {
                    // actually, uninstall old version
                    uninstall(uninstallData.getPackageName());
                    break;
                } else {
                    //not installed, nothing to uninstall
                    enqueue(uninstallData);
                    pendingList.remove(uninstallData);
                    pendingMap.remove(uninstallData.getPackageName());
                    i--;
                }
            }
        }
    }

    public int uninstall(String packageName) {
        // Returns -10 when the name is empty, the package is absent or another uninstall is
        // running, and 2 once the uninstall has started.
        if (TextUtils.isEmpty(packageName) || !isInstalled(packageName) || currentUninstall != null) {
            return -10;
        }
        // getEmptyUnInstallData sets isInstall false, so callbacks for this job reach the
        // uninstall handlers.
        currentUninstall = InstallData.getEmptyUnInstallData();
        currentUninstall.setPackageName(packageName);
        currentUninstall.setVersionCode(PackageUtils.getInstalledVersionCode(context, packageName));
        uninstallCurrent();
        return 2;
    }

    public int install(String filePath) {
        return installWithUid(filePath, null);
    }

    /**
     * Returns -1 for an empty or missing path, otherwise the result of installInternal.
     */
    public int installWithUid(String filePath, String uid) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return -1;
        }
        return installInternal(filePath, true, uid);
    }

    private int installInternal(String filePath, boolean isInstall, String uid) {
        // Both callers pass true, so this branch is not taken from within this class.
        if (!isInstall) return -1;
        //scan apk info
        String packageName = PackageUtils.getArchivePackageName(context, filePath);
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        int archiveVersion = PackageUtils.getArchiveVersionCode(context, filePath);
        // getArchiveVersionCode reports an unreadable archive as -1.
        if (archiveVersion < 0) {
            return -1;
        }
        if (PackageUtils.isInstalled(context, packageName)) {//is installed
            int installedVersion = PackageUtils.getInstalledVersionCode(context, packageName);
            if (archiveVersion != installedVersion) {//not same version
                if (archiveVersion > installedVersion) {//install new
                    enqueueInstall(filePath, packageName, archiveVersion, uid);
                } else {//older version: uninstall the installed one first
                    addPending(filePath, packageName, archiveVersion, uid);
                }
            } else {//same version
                return -2;//no need to install
            }
        } else {
            enqueueInstall(filePath, packageName, archiveVersion, uid);
        }
        return 1;
    }

    private void addPending(String filePath, String packageName, int archiveVersion, String uid) {
        InstallData newPack;
        // An earlier entry for the same package is reused, updated and moved to the end of the
        // list.
        if (pendingMap.containsKey(packageName)) {
            newPack = pendingMap.get(packageName);
            pendingList.remove(newPack);
        } else {
            newPack = new InstallData();
        }
        newPack.setFile(filePath);
        newPack.setPackageName(packageName);
        newPack.setVersionCode(archiveVersion);
        newPack.setUid(uid);
        newPack.setInstall(true);
        pendingMap.put(packageName, newPack);
        pendingList.add(newPack);
        // Starts the uninstall at once if nothing else is uninstalling.
        processPending();
    }


    //install start
    private static List<InstallData> installQueue = new ArrayList<>();

    private void enqueueInstall(String filePath, String packageName, int versionCode, String uid) {
        log("addToInstallData: " +
                " filePath " + filePath +
                " packageName " + packageName +
                " uid " + uid
        );
        InstallData pack = new InstallData();
        pack.setFile(filePath);
        pack.setPackageName(packageName);
        pack.setVersionCode(versionCode);
        pack.setUid(uid);
        pack.setInstall(true);
        enqueue(pack);
    }


    private void enqueue(InstallData installData) {
        // Duplicates by equals (same file, package and version) are not added twice.
        if (!installQueue.contains(installData)) {
            installQueue.add(installData);
            log("startInstall add to installDataList ");
        }
        // Only an idle manager starts a job here; otherwise the new entry waits for the running
        // one to finish.
        if (currentInstall == null) {
            scheduleNext();
        }
    }


    private void scheduleNext() {
        installNext(false);
    }

    private void installNext(boolean onResume) {
        //如果在安装

        if (!onResume) {
            // A job whose package now has its version is retired and reported as a success; if the
            // version does not match, currentInstall stays set and the check at the end starts
            // nothing.
            if (currentInstall != null && installQueue.contains(currentInstall)
                    && isInstalledVersion(currentInstall.getPackageName(), currentInstall.getVersionCode())) {
                installQueue.remove(currentInstall);
                if (currentInstall != null && currentInstall.getResult() != InstallData.CARPO_INSTALL_SUCCESS) {
                    currentInstall.setResult(InstallData.CARPO_INSTALL_SUCCESS);
                }
                currentInstall.setRuning(false);
                if (observer != null) {
                    observer.onStateChanged(currentInstall);
                }
                currentInstall = null;
            }
        } else {
            if (currentInstall != null) {
                log("installNext: " +
                        " isOnResume " + currentInstall.getPackageName() +
                        " Type() " + currentInstall.getInstallType() +
                        " isSilence " + silence
                );
            }
            if (pausedInstall != null) {
                log("installNext: " +
                        " pauseInstallData packageName " + pausedInstall.getPackageName() +
                        " Type() " + pausedInstall.getInstallType()
                );
                // The paused job leaves the queue even when it is no longer the current one.
                if (installQueue.contains(pausedInstall)) {
                    log("installNext: " +
                            " installDataList contains pauseInstallData"
                    );

                    installQueue.remove(pausedInstall);
                    if (pausedInstall.equals(currentInstall)) {
                        log("installNext: " +
                                " installingData equals pauseInstallData"
                        );
                        // No callback comes back from the system installer here, so the installed
                        // version decides success or failure.
                        if (isInstalledVersion(currentInstall.getPackageName(), currentInstall.getVersionCode())) {
                            currentInstall.setResult(InstallData.CARPO_INSTALL_SUCCESS);
                        } else {
                            currentInstall.setResult(InstallData.CARPO_INSTALL_FAILURE);
                        }
                        currentInstall.setRuning(false);
                        if (observer != null) {
                            observer.onStateChanged(currentInstall);
                        }
                        currentInstall = null;
                    }
                } else {
                    log("installNext: " +
                            " installDataList not contains pauseInstallData"
                    );
                }

                pausedInstall = null;
            }
        }

        if (currentInstall == null && installQueue.size() > 0) {
            currentInstall = installQueue.get(0);
            // Each job starts at INSTALL_TYPE_UN_KNOW so selectInstaller begins with the silent
            // route.
            currentInstall.setInstallType(InstallData.INSTALL_TYPE_UN_KNOW);
            installCurrent();
        }
    }

    private void installCurrent() {
        if (currentInstall != null) {
            log("installInner: " +
                    " installingData packageName " + currentInstall.getPackageName() +
                    " Type() " + currentInstall.getInstallType() +
                    " isSilence " + silence
            );

            // selectInstaller also stamps the chosen route on currentInstall, which the next retry
            // uses to pick the fallback.
            Installer installer = selectInstaller(canInstall, currentInstall);
            if (installer != null) {
                currentInstall.setRuning(true);
                if (observer != null) {
                    observer.onStateChanged(currentInstall);
                }
                installer.install(context, currentInstall, installCallback);
            }
        }
    }

    private void uninstallCurrent() {
        if (currentUninstall != null) {
            log("uninstallInner: " +
                    " uninstallingData packageName " + currentUninstall.getPackageName() +
                    " Type() " + currentUninstall.getInstallType() +
                    " isSilence " + silence
            );

            // Same flow as installCurrent, with the DELETE_PACKAGES flag choosing the route.
            Installer installer = selectInstaller(canUninstall, currentUninstall);
            if (installer != null) {
                currentUninstall.setRuning(true);
                if (observer != null) {
                    observer.onStateChanged(currentUninstall);
                }
                installer.uninstall(context, currentUninstall, installCallback);
            }
        }
    }

    /**
     * Routes: UN_KNOW with silence goes to PM when the flag is true, else ADB; UN_KNOW without
     * silence goes to SYSTEM; PM falls back to ADB; ADB and SYSTEM go to SYSTEM.
     */
    private Installer selectInstaller(boolean isSystem, InstallData installData) {
        switch (installData.getInstallType()) {
            case InstallData.INSTALL_TYPE_UN_KNOW:
                if (silence) {
                    return isSystem ? getPmInstaller(installData) : getAdbInstaller(installData);
                } else {
                    return getSystemInstaller(installData);
                }
            case InstallData.INSTALL_TYPE_PM:
                return getAdbInstaller(installData);
            default:
                return getSystemInstaller(installData);
        }
    }

    private Installer getAdbInstaller(@Nullable InstallData installData) {
        if (installData != null) {
            installData.setInstallType(InstallData.INSTALL_TYPE_ADB);
            return new AdbInstaller();
        }
        return null;
    }

    private Installer getPmInstaller(@Nullable InstallData installData) {
        if (installData != null) {
            installData.setInstallType(InstallData.INSTALL_TYPE_PM);
            return new PackageManagerInstaller();
        }
        return null;
    }

    private Installer getSystemInstaller(@Nullable InstallData installData) {
        if (installData != null) {
            installData.setInstallType(InstallData.INSTALL_TYPE_SYSTEM);
        } else {
            return null;
        }
        // For installs, an existing pausedInstall is refreshed with the current job's identifying
        // fields.
        if (installData.isInstall() && pausedInstall != null) {
            pausedInstall.setFile(currentInstall.getFile());
            pausedInstall.setPackageName(currentInstall.getPackageName());
            pausedInstall.setVersionCode(currentInstall.getVersionCode());
        }
        return new SystemInstaller();
    }
    //install end


    public static void log(String msg) {
        // Logs go to the observer once init has set one, otherwise to logcat under the "Carpo"
        // tag.
        if (CarpoManager.getInstance().observer != null) {
            CarpoManager.getInstance().observer.onLog(msg);
        } else {
            Log.i("Carpo", msg);
        }
    }

    public boolean isInstalled(String packageName) {
        // Version -1 means any installed version matches.
        return isInstalledVersion(packageName, -1);
    }

    public boolean isInstalledVersion(String packageName, int version) {
        // Always false before init, because context is still null.
        return context != null && PackageUtils.isInstalledWithVersion(context, packageName, version);
    }
}
