/*
 * Wraps the shopping channel groups; getItem returns null when the field was never set.
 */
package com.tv.wellavex.bean;

import java.util.List;

/**
 * TV-shopping channel groups.
 */
public class LiveBuyData implements BaseBean {
    private List<LiveBuyDataItem> item;

    public List<LiveBuyDataItem> getItem() {
        return item;
    }
}
