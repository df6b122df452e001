/*
 * Contract for app downloads. buildComb assembles an AppDownloadComb for one app from its id,
 * names, paths, size, URL, package and version. handleDownload takes that comb and returns an
 * Observable of AppDownloadComb.
 */
package com.dalsaria.flames.provider.bll.interactor.api;

import android.content.Context;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

import io.reactivex.Observable;

/**
 * 下载
 */
public interface AppDownloadInteractor {

    AppDownloadComb buildComb(Integer appId, String appName,
                              String savePath, String saveName,
                              Long downloadSize, String downloadUrl,
                              String packName, Integer versionCode) throws Exception;

    Observable<AppDownloadComb> handleDownload(Context context, AppDownloadComb appDownloadComb);

}
