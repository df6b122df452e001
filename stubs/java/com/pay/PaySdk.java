// Stand-in for the vendor pay SDK entry point (com.pay.PaySdk), which no registry serves.
// Billing is not available here: registration is accepted, but nothing is ever authorised or paid.
package com.pay;

import android.content.Context;

import com.pay.callback.AuthCallback;
import com.pay.callback.PlayUrlCallback;
import com.pay.callback.RegisterCallback;

public final class PaySdk {

    private PaySdk() {
    }

    public static void register(Context context, String userId, String appId, String appKey, RegisterCallback callback) {
        callback.onSuccess(userId);
    }

    /**
     * Always answers unpaid.
     */
    public static void auth(Context context, String contentId, String seriesCode, AuthCallback callback) {
        callback.onResult(false);
    }

    /**
     * No paid play URL is ever handed out.
     */
    public static void queryPlayUrl(Context context, String programCode, PlayUrlCallback callback) {
        callback.onFailure("unpaid");
    }
}
