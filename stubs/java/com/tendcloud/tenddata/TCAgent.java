// Stand-in for the TalkingData analytics agent (com.tendcloud.tenddata.TCAgent), which no registry serves.
// Analytics calls are accepted and dropped.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
