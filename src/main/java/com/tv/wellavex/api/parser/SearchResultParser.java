/*
 * Builds a SearchPageData from a JSON object whose numbered keys hold search items, plus "total"
 * and "subtotal" entries; parse simply delegates to parseSearchPage.
 */
package com.tv.wellavex.api.parser;

import com.dalsaria.www.okhttp.parser.Parser;
import com.google.gson.Gson;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultParser extends Parser{

    @Override
    public Object parse(String json) throws Exception {
        return parseSearchPage(json);
    }

    public SearchPageData parseSearchPage(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        Gson gson = new Gson();
        SearchPageData searchPageData = new SearchPageData();
        List<SearchDataBean> list = new ArrayList<>();
        // Reads keys "1" up to length-2; with keys "1","2","3","total","subtotal" the length is 5,
        // so i runs 1 to 3.
        for (int i = 1; i < jsonObject.length()-1; i++) {
            String jsonString = jsonObject.optString(String.valueOf(i));
            SearchDataBean searchDataBean  = gson.fromJson(jsonString,SearchDataBean.class);
            list.add(searchDataBean);
        }
        searchPageData.total = jsonObject.optString("total");
        searchPageData.searchModelList = list;
        // The TypeToken subclass carries the generic List<SubtotalBean> type that a plain class
        // literal cannot express.
        searchPageData.subtotal = gson.fromJson(jsonObject.optString("subtotal"), new SubtotalTypeToken(this).getType());
        return searchPageData;
    }
}
