// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// The Gson that parses responses.
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;

public final class DalGsonHelper {

    private static final Gson ORIGINAL_GSON = new Gson();

    private DalGsonHelper() {
    }

    /**
     * A plain Gson with no adapters registered.
     */
    public static Gson getOriginalGson() {
        return ORIGINAL_GSON;
    }
}
