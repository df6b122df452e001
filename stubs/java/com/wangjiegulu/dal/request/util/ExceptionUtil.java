// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
package com.wangjiegulu.dal.request.util;

import java.io.IOException;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /**
     * True when the failure, or one of its causes, is an I/O failure of the connection (no network,
     * unknown host, refused, timed out, reset).
     */
    public static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
