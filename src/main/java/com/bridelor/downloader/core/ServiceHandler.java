/*
 * Turns controller messages into service calls on the handler's looper thread, then republishes
 * the entry through the service's EntryCache. The terminal codes (pause, cancel, completed, error)
 * release the task's slot through onTaskFinished; progress and connecting messages only reach the
 * cache update at the end.
 */
package com.bridelor.downloader.core;

import android.os.Handler;
import android.os.Message;

import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;

class ServiceHandler extends Handler {
    final DownloadService service;

    ServiceHandler(DownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        DownloadEntry entry = (DownloadEntry) msg.obj;
        switch (msg.what) {
            case DownloadController.MSG_PAUSE:
                service.pauseEntry(entry);
                service.onTaskFinished(entry);
                break;
            case DownloadController.MSG_CANCEL:
                service.cancelEntry(entry);
                service.onTaskFinished(entry);
                break;
            case DownloadController.MSG_COMPLETED:
                service.onTaskFinished(entry);
                break;


            case DownloadController.MSG_ERROR:
                service.onTaskFinished(entry);
                break;
            default:
                break;
        }


        // 下载任务在另一个线程里执行，
        // 难避免在调了cancel后随即收到progress的情况
        // 因此收到progress消息时，如果entry的状态已不是downloading，
        // 就不应该再调putEntry，这样才能保证cancel的结果会被GUI线程收到

        if (msg.what == DownloadController.MSG_PROGRESS && entry.status != DownloadStatus.downloading) {
            return;
        }
        // Runs for every code, including cancel. A cancelled entry is therefore put back into the
        // cache, without a database row, after cancelEntry removed it, and observers see the
        // cancelled status.
        service.entryCache.putEntry(entry);
    }
}
