/*
 * RxJava function that ignores its string input. It reads the message page that SpUtil holds under
 * the "all_message" key, which MessageCacheConsumer writes, and parses that JSON with Gson into
 * ALLMessagePageData.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.ui.install.SpUtil;
import com.google.gson.Gson;

class CachedMessageLoader implements io.reactivex.functions.Function<String, ALLMessagePageData> {
    final MessageInteractorImpl interactor;

    CachedMessageLoader(MessageInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public ALLMessagePageData apply(String s) throws Exception {
        return readCache(s);
    }

    public ALLMessagePageData readCache(String s) throws Exception {
        // The "" default makes a missing key look the same as an empty cache.
        String cache = (String) SpUtil.get(AppEnvironment.getInstance().getContext(), "all_message", "");
        if (TextUtil.isEmpty(cache)) {
            // Returning null makes RxJava 2's map raise NullPointerException, so loadMessages ends
            // in an error instead of emitting when nothing has been cached yet.
            return null;
        }
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which also fails the stream.
        return gson.fromJson(cache, ALLMessagePageData.class);
    }

}
