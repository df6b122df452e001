package com.tv.wellavex.bean;

import java.util.List;

/**
 * One page of old-search results.
 */
public class SearchPageData implements BaseBean {
    public List<SearchDataBean> searchModelList;
    public List<SubtotalBean> subtotal;
    public String total;
}
