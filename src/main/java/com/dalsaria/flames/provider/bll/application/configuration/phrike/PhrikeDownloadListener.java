/*
 * Receives download lifecycle callbacks from the DownloadManager it is registered with in
 * AppEnvironment.init. Start and completion are posted to the EventBus as PhrikeApkDownloadEvents
 * tagged "event_type_start" and "event_type_update". Start, success and errors are also reported
 * through StatisticsReporter. Pause and onFailed do nothing.
 */
package com.dalsaria.flames.provider.bll.application.configuration.phrike;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.support.bus.EventBus;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

import java.io.IOException;

public class PhrikeDownloadListener implements com.dalsaria.flames.phrike.listener.DownloadListener {
    private static final String TAG = "a";

    /**
     * @desc 暂停
     */
    @Override
    public void onPause(DownloadEntry downloadEntry) {

    }

    /**
     * @desc 下载开始
     */
    @Override
    public void onStart(DownloadEntry downloadEntry) {
        // A null entry is dropped before any event is posted or reported.
        if (downloadEntry == null) {
            return;
        }

        EventBus.getInstance().send(new PhrikeApkDownloadEvent("event_type_start",
                downloadEntry));
        // Only a download still at progress 0 logs a start, so resuming an entry already at
        // progress 1 or more posts the event but reports no second DOWN_START.
        boolean reported = downloadEntry.progress < 1;
        if (reported) {
            //下载开始日志
            StatisticsReporter.getInstance().reportDownload(downloadEntry,
                    "down start", "", StatisticsType.DOWN_START);
        }
    }

    /**
     * @desc 下载完成
     */
    @Override
    public void onComplete(DownloadEntry downloadEntry) {
        // The log runs before the null check, so null entries are logged too.
        LogUtils.d(TAG, "onPhrikeUpdate = " + downloadEntry);
        if (downloadEntry == null) {
            return;
        }
        //更新下载信息
        EventBus.getInstance().send(new PhrikeApkDownloadEvent("event_type_update",
                downloadEntry));
        // The update event above goes out whatever the status, but success is reported only for
        // the completed status.
        if (downloadEntry.status == DownloadStatus.completed) {
            //下载成功
            StatisticsReporter.getInstance().reportDownload(downloadEntry,
                    "down succeed", "", StatisticsType.DOWN_SUCCEED);
        }
    }

    /**
     * @desc 下载出错(空间不足)
     */
    @Override
    public void onCancel(DownloadEntry downloadEntry) {
        // A cancel is reported as a DOWN_ERROR with the fixed "down error no space" text as both
        // reason and detail.
        StatisticsReporter.getInstance().reportDownload(downloadEntry,
                "down error no space", "down error no space", StatisticsType.DOWN_ERROR);
    }

    /**
     * @desc 下载失败　--IO异常
     */
    @Override
    public void onIoError(DownloadEntry downloadEntry, IOException e) {
        // The exception message serves as both reason and detail, and it may be null.
        StatisticsReporter.getInstance().reportDownload(downloadEntry,
                e.getMessage(), e.getMessage(), StatisticsType.DOWN_ERROR);
    }

    /**
     * @desc 下载失败　--暂不处理
     */
    @Override
    public void onFailed(DownloadEntry downloadEntry, String e) {
    }

    /**
     * @desc 下载失败信息通知　未知异常
     */
    @Override
    public void onError(DownloadEntry downloadEntry, Exception e) {
        // Unknown exceptions are reported the same way as IO errors, as DOWN_ERROR with the
        // message used twice.
        StatisticsReporter.getInstance().reportDownload(downloadEntry,
                e.getMessage(), e.getMessage(), StatisticsType.DOWN_ERROR);

    }
}
