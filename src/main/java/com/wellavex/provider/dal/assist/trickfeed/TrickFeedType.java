/*
 * Maps numeric feed type codes to the deserializer for that feed's items. getTrickFeedType scans
 * the constants in declaration order and returns the one whose code matches, falling back to
 * UNKNOWN. UNKNOWN's deserializer returns null for every element, so the feed parser drops all
 * items of an unrecognised feed. Several codes share one item class: 4, 15 and 16 all parse to
 * TrickFeedAppTop, and 9, 10 and 19 all parse to TrickFeedAppHorizontalFixed.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import android.support.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppHorizontalFixed;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSelectionSort;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSimpleHorizontal;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSimpleVertical;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSingle;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppTop;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppVideo;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

/**
 * feed 类型值及其条目的反序列化方式，未知类型的条目解析为 null
 */
public enum  TrickFeedType {
    /**
     * Each lambda parses the element straight into the concrete class named here; if the element
     * does not fit that shape, Gson throws a JsonParseException subtype.
     */
    APP_PICTURE(4, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppTop.class)),
    APP_VIDEO(5, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppVideo.class)),
    APP_SIMPLE_HORIZONTAL(6, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppSimpleHorizontal.class)),
    APP_VERTICAL(7, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppSimpleVertical.class)),
    APP_SINGLE(8, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppSingle.class)),
    VIDEO_HORIZONTAL_FIXED_TWO(9, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    VIDEO_HORIZONTAL_FIXED_THREE(10, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    TOP_FIX_THREE(15, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppTop.class)),
    TOP_FIX_SIX(16, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppTop.class)),
    APP_CHOICE(18, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppSelectionSort.class)),
    HORIZONTAL_FULLSCREEN(19, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    MY_PP(20, element -> DalGsonHelper.getOriginalGson().fromJson(element, TrickFeedAppSimpleVertical.class)),

    /**
     * Fallback for any code no other constant claims; looking up -1 also lands here directly.
     */
    UNKNOWN(-1, element -> null);


    private int type;
    /**
     * Every constant passes a lambda, so this field is non-null for each of them.
     */
    @NonNull
    private ItemDeserializer<? extends TrickFeedItem> deserializer;


    TrickFeedType(int type, @NonNull ItemDeserializer<? extends TrickFeedItem> deserializer) {
        this.type = type;
        this.deserializer = deserializer;
    }

    /**
     * Linear scan on every call. For example, 10 returns VIDEO_HORIZONTAL_FIXED_THREE, while 11
     * matches nothing and returns UNKNOWN. The codes are unique, so the first match is the only
     * match.
     */
    public static TrickFeedType getTrickFeedType(int type) {
        for (TrickFeedType trickFeedType : TrickFeedType.values()) {
            if (type == trickFeedType.getType()) {
                return trickFeedType;
            }
        }
        return UNKNOWN;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public ItemDeserializer<? extends TrickFeedItem> getDeserializer() {
        return deserializer;
    }
}
