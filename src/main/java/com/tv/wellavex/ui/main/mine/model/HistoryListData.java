/*
 * Holds one page of history results: Gson fills historyList from either a historyList or an items
 * key, flag starts at -1 and index at 0.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

public class HistoryListData implements BaseBean {
	public String message;
	public int flag = -1;
	public int total;// 总数;
	public int page_total;// 总页数;
	public int pageNum;
	public boolean result;
	public int index = 0;
	@SerializedName(value = "historyList", alternate = {"items"})
	public List<SearchDataBean> historyList;
}
