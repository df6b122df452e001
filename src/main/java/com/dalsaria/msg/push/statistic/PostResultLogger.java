/*
 * Callback for PushApi posts that writes the response body to the debug log under the
 * postMessageInfo tag; MessageStatistics uses it for message-info reports.
 */
package com.dalsaria.msg.push.statistic;

import android.util.Log;

import com.dalsaria.msg.push.provider.PushApi;

class PostResultLogger implements PushApi.ResponseCallback {
    final MessageStatistics owner;

    PostResultLogger(MessageStatistics owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        Log.d("postMessageInfo", "result:" + result);
    }
}
