/*
 * Turns messages from DownloadTask into service calls on the handler's thread: 1 cancel, 3 pause
 * and 4 complete each end with finishEntry to free the slot, as does 6. Afterwards the entry is
 * saved to the store, notifying observers, except progress messages (2) while the entry is not
 * downloading.
 */
package com.dalsaria.flames.phrike.core;

import android.os.Handler;
import android.os.Message;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

class DownloadServiceHandler extends Handler {
    final DownloadService service;

    DownloadServiceHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownloadEntry entry = (DownloadEntry) msg.obj;

        switch (msg.what) {
            case 1:
                service.cancelEntry(entry);
                service.finishEntry(entry);
                break;
            case 3:
                service.pauseEntry(entry);
                service.finishEntry(entry);
                break;
            case 4:
            case 6:
                service.finishEntry(entry);
                break;
            default:
                break;
        }
        if (((msg.what != 2) || (entry.status == DownloadStatus.downloading))) {
            //进度消息只在下载中时保存
            service.entryStore.saveEntry(entry);
        }

    }
}
