package com.wellavex.provider.dal.assist.trickfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeed;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the feed fields first, then parses "items" one element at a time with a deserializer
 * picked by the feed's type.
 */
public class TrickFeedDeserializer implements JsonDeserializer {

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context the deserialization context
     * @return the deserialized {@link TrickFeed}
     * @throws JsonParseException if json is not in the expected format of {@code typeOfT}
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        return parseFeed(json, typeOfT, context);
    }

    public TrickFeed parseFeed(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The whole object is parsed first so its type can choose the item deserializer. The items
        // parsed here are replaced below.
        TrickFeed trickFeed = DalGsonHelper.getOriginalGson().fromJson(json, typeOfT);

        // UNKNOWN's value is passed to getType as the fallback. An unrecognised value maps to
        // UNKNOWN, whose items all parse to null.
        ItemDeserializer<? extends TrickFeedItem> itemDeserializer = TrickFeedType.getTrickFeedType(trickFeed.getType(TrickFeedType.UNKNOWN.getType())).getDeserializer();
        JsonArray jsonArray = json.getAsJsonObject().get("items").getAsJsonArray();
        List<TrickFeedItem> rows = new ArrayList<>();

        int length = jsonArray.size();
        for (int i = 0; i < length; i++) {
            JsonElement jsonElement = jsonArray.get(i);
            TrickFeedItem trickFeedItem = itemDeserializer.deserialize(jsonElement);
            // Null items are left out, including every item of an UNKNOWN feed, so the list may be
            // shorter than the JSON array or empty.
            if (null != trickFeedItem) {
                rows.add(trickFeedItem);
            }
        }

        trickFeed.setItems(rows);

        return trickFeed;
    }
}
