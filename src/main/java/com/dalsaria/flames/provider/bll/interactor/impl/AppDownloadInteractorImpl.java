/*
 * Chooses the next step for one app's download. buildComb wraps a DownloadEntry in an
 * AppDownloadComb, reusing the entry DownloadManager already tracks for the app id. handleDownload
 * wraps the comb in an Observable whose doOnNext calls handleStatus. handleStatus launches an
 * installed app. For an app that needs install or update, dispatchEntry acts on the entry's
 * download state: it pauses active downloads, installs a completed file, enqueues idle, cancelled
 * or failed entries, and resumes paused ones.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import android.content.Context;

import com.dalsaria.flames.phrike.core.DownloadManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.dal.util.AppUtil;
import com.dalsaria.flames.ui.install.InstallHelper;

import io.reactivex.Observable;

import java.io.File;

/**
 * 下载
 */
public class AppDownloadInteractorImpl implements AppDownloadInteractor {

    public AppDownloadInteractorImpl() {
    }

    @Override
    public AppDownloadComb buildComb(Integer appId, String appName,
                                     String savePath, String saveName,
                                     Long downloadSize, String downloadUrl,
                                     String packName, Integer versionCode) throws Exception {
        AppDownloadComb appDownloadComb = new AppDownloadComb(packName, versionCode);
        // Entries are keyed by the app id as text, so appId 42 looks up "42". When an entry exists
        // it keeps its own status and progress, and appName, the paths, the size and the URL go
        // unused.
        DownloadEntry appEntity = DownloadManager.getInstance().getEntry(appId + "");
        if (appEntity != null) {
            appDownloadComb.setAppEntity(appEntity);
        } else {
            // A fresh entry takes the caller's values. downloadSize must be non-null because
            // intValue is called on it, and a size above Integer.MAX_VALUE does not fit in the int
            // it is narrowed to. versionCode is stored as text, so 12 becomes "12".
            appDownloadComb.setAppEntity(
                    new DownloadEntry(
                            appId + "",
                            appName,
                            packName,
                            downloadUrl,
                            downloadSize.intValue(),
                            savePath,
                            saveName,
                            "",
                            "",
                            "",
                            versionCode + ""
                    ));
        }
        return appDownloadComb;
    }

    @Override
    public Observable<AppDownloadComb> handleDownload(Context context, AppDownloadComb appDownloadComb) {
        // Observable.just emits this one comb, and the action runs on whatever scheduler the
        // caller subscribes on. The comb itself goes on to subscribers.
        return Observable.just(appDownloadComb).doOnNext(new AppDownloadAction(this, context));
    }

    public AppDownloadComb handleStatus(Context context, AppDownloadComb appDownloadComb) throws Exception {
        // A null appStatus makes this enum switch throw NullPointerException. Any status other
        // than the three listed does nothing, and the comb is returned either way.
        switch (appDownloadComb.appStatus) {
            case installed:
                launchApp(context, appDownloadComb.getPackageName());
                break;
            case update:
            case notInstalled:
                dispatchEntry(context, appDownloadComb);
                break;
        }
        return appDownloadComb;
    }

    private AppDownloadComb dispatchEntry(Context context, AppDownloadComb appDownloadComb) throws Exception {
        DownloadEntry appEntity = appDownloadComb.getAppEntity();
        // Without an entry there is nothing to pause, install or enqueue, so the comb comes back
        // untouched.
        if (appEntity == null) {
            return appDownloadComb;
        }
        switch (appEntity.status) {
            case waiting:
            case resumed:
            case downloading:
                DownloadManager.getInstance().pause(appEntity);
                break;
            case completed:
                // The installer gets the file at the entry's filePath together with its package
                // name.
                InstallHelper.install(context, new File(appEntity.filePath), appEntity.packName, true);
                break;
            case idle:
            case cancelled:
            case error:
                // Idle, cancelled and error entries all start over through enqueue. Only paused
                // entries use resume.
                DownloadManager.getInstance().enqueue(appEntity);
                break;
            case paused:
                DownloadManager.getInstance().resume(appEntity);
                break;
        }
        return appDownloadComb;
    }

    public void launchApp(Context context, String packageName) {
        AppUtil.runApp(context, packageName);
    }

}
