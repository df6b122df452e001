// Stand-in for the walle channel reader (com.meituan.android.walle), which no registry serves.
// An APK built here carries no walle channel block, so no channel is ever found.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * Returns the channel written into the signed APK, or null when there is none (always here).
     */
    public static String getChannel(Context context) {
        return null;
    }
}
