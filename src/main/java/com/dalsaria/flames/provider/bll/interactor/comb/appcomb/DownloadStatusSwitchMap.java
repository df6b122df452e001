/*
 * Holds two lookup tables that turn enum ordinals into small case numbers, one for DownloadStatus
 * and one for AppDownloadComb.AppStatus, so code in this package can switch over those enums by a
 * fixed int instead of by ordinal. Both tables are filled once in the static initializer, in
 * declaration order, and are only read afterwards.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

import com.dalsaria.flames.phrike.entity.DownloadStatus;

class DownloadStatusSwitchMap {
    /**
     * Indexed by DownloadStatus ordinal: start maps to 1, and so on through error, which maps to
     * 11. Any slot that is never set stays 0.
     */
    static final int[] $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus = new int[DownloadStatus.values().length];
    /**
     * Left unassigned here and sized in the static block, after the first table is filled.
     */
    static final int[] $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus;

    static {
        try {
            // Each entry sits in its own try, so a NoSuchFieldError for one constant (raised when
            // the enum loaded at run time lacks it) leaves only that slot at 0 and lets the rest
            // of the table load.
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.idle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.waiting.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.connecting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.downloading.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.paused.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.pauseding.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.resumed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.cancelled.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.completed.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$phrike$entity$DownloadStatus[DownloadStatus.error.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Sized from AppStatus.values(), so its length follows that enum; installed, update,
        // notInstalled and unknown become 1 to 4.
        $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus = new int[AppDownloadComb.AppStatus.values().length];
        try {
            $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus[AppDownloadComb.AppStatus.installed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus[AppDownloadComb.AppStatus.update.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus[AppDownloadComb.AppStatus.notInstalled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dalsaria$flames$provider$bll$interactor$comb$appcomb$AppDownloadComb$AppStatus[AppDownloadComb.AppStatus.unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
