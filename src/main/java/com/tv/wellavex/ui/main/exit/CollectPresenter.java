/*
 * Connects an ExitDialog to the collect-info request. It hands over a CollectCallback that updates
 * this same dialog when the answer comes back.
 */
package com.tv.wellavex.ui.main.exit;

import com.tv.wellavex.api.ApiRequests;

public class CollectPresenter {
    ExitDialog dialog;

    public CollectPresenter(ExitDialog dialog) {
        this.dialog = dialog;
    }

    public void requestCollect(String uniqueId, String type) {
        ApiRequests.postCollectInfo(uniqueId, type, new CollectCallback(this));
    }
}
