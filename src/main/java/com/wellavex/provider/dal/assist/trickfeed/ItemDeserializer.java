/*
 * Turns one JSON feed item into a TrickFeedItem subtype; the feed parser skips any item for which
 * an implementation returns null.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;

public interface ItemDeserializer<T extends TrickFeedItem> {
    T deserialize(JsonElement json) throws JsonParseException;
}
