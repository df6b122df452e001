/*
 * Starts delete and clear requests for collections and history on behalf of a DeleteVideoDialog,
 * pairing each request with a callback that reports the outcome back to that dialog. The dialog is
 * held weakly, and the callbacks read the reference when responses arrive. Type strings route to
 * the history-clean endpoint. clearAllCaches sends two such requests, and each one produces its
 * own confirm or cancel on the dialog.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import android.text.TextUtils;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.utils.AppCacheUtils;

import java.lang.ref.WeakReference;

public class CollectClearPresenter {

    /**
     * Package-private so the callbacks in this package can reach the dialog.
     */
    WeakReference<DeleteVideoDialog> dialogRef;

    public CollectClearPresenter(DeleteVideoDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
    }

    public void clearAllCollections() {
        ApiRequests.clearVideoCollect(new ShortVideoClearCallback(this));
    }

    public void clearCollectionByKey(String key) {
        ApiRequests.deleteCollect(key, new CollectClearCallback(this));
    }

    public void clearCollectionType(String collectionType) {
        // Only "page" and "svd" start a request; any other value, including null, does nothing.
        if (TextUtils.equals(collectionType, "page")) {
            // the cached history is dropped before clearing page history
            AppCacheUtils.historyData = null;
            sendClearRequest(collectionType);
        } else if (TextUtils.equals(collectionType, "svd")) {
            sendClearRequest(collectionType);
        }
    }

    private void sendClearRequest(String type) {
        ApiRequests.cleanHistory(type, new HistoryCleanCallback(this));
    }

    public void clearAllCaches() {
        // Each request gets its own callback, so the dialog can be notified twice, once per type,
        // in whatever order the replies arrive.
        sendClearRequest("svd");
        AppCacheUtils.historyData = null;
        sendClearRequest("page");
    }
}
