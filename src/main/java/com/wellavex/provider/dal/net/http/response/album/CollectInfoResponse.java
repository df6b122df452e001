/*
 * Carries a single CollectInfoEntity held in the field items.
 */
package com.wellavex.provider.dal.net.http.response.album;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CollectInfoResponse extends BaseHttpResponse{

    private CollectInfoEntity items;

    public CollectInfoEntity getItems() {
        return items;
    }

    public void setItems(CollectInfoEntity pItems) {
        items = pItems;
    }

    @Override
    public String toString() {
        // code and message come from BaseHttpResponse, which sits in another package, so they must
        // be protected or public there.
        return "CollectInfoResponse{" +
                "code=" + code +
                ", items=" + items +
                ", message='" + message + '\'' +
                '}';
    }
}
