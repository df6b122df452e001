package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the short videos of a subscribed tag: how many are loaded, the tag id, the total
 * count and the items.
 */
public class ShortVideoSubscribeComb implements Serializable {

    private int num;
    private String tid;
    private int maxcount;
    private List<ShortVideoSubscribeEntity> items;

    public ShortVideoSubscribeComb(int num, String tid, int maxcount, List<ShortVideoSubscribeEntity> items) {
        this.num = num;
        this.tid = tid;
        this.maxcount = maxcount;
        this.items = items;
    }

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

    @Override
    public String toString() {
        return "ShortVideoSubscribeComb{" +
                "num=" + num +
                ", tid='" + tid + '\'' +
                ", maxcount=" + maxcount +
                ", items=" + items +
                '}';
    }
}
