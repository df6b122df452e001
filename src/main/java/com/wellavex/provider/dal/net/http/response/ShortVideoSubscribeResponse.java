package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;

import java.util.List;

/**
 * A page of the short videos of a subscribed category: num is the page, maxcount the page count.
 */
public class ShortVideoSubscribeResponse extends BaseHttpResponse {

    private int num;
    private String tid;
    private int maxcount;
    private List<ShortVideoSubscribeEntity> items;

    public int getNum() {
        return num;
    }

    public String getTid() {
        return tid;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public List<ShortVideoSubscribeEntity> getItems() {
        return items;
    }
}
