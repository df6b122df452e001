/*
 * Applies one page of search results to SearchActivity. A success with rows and subtotals stores
 * the subtotals plus an added type-0 entry carrying the overall total, then replaces the list on
 * page 1 or appends on later pages. An empty first page, or a failed call, reports an empty-search
 * statistic, shows the failure image and clears the rows. Category counts refresh only while
 * category 0 is selected, the progress bar is hidden on the success and failure paths, and onError
 * does nothing.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SearchPageCallback extends HttpCallback<SearchPageData> {

    final SearchActivity activity;

    SearchPageCallback(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {

        Map<String, String> params = new HashMap<>();
        params.put("soukey", ApiClient.encrypt(activity.keyword));
        StatisticsApi.sendRequest(" http://api.example/v2/appsou/searchnullcount/", RequestMethod.POST, params);
        activity.resultList.setVisibility(View.GONE);
        activity.failImage.setVisibility(View.VISIBLE);
        activity.resultAdapter.setItems(new ArrayList<SearchDataBean>());
        if (activity.selectedCategory == 0) {
            activity.categoryAdapter.updateCounts(new ArrayList<SubtotalBean>());
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(SearchPageData searchData) {

        if (searchData != null && searchData.searchModelList != null && searchData.searchModelList.size() > 0 && searchData.subtotal != null) {

            // 更新分类列表
            activity.subtotals = searchData.subtotal;
            // getVideoCount maps position 0 to type 0, so this entry makes the overall total the
            // paging limit for the all-results category.
            SubtotalBean subtotalBean = new SubtotalBean();
            subtotalBean.videoType = 0;
            subtotalBean.videoCount = Integer.parseInt(searchData.total);
            activity.subtotals.add(subtotalBean);

            activity.resultList.setVisibility(View.VISIBLE);
            activity.failImage.setVisibility(View.GONE);
            activity.resultAdapter.setKeyword(activity.keyword);
            // Page 1 replaces the rows and jumps to the top, while later pages append so earlier
            // rows stay in place.
            if (activity.page == 1) {
                activity.resultList.setSelection(0);
                activity.resultAdapter.setItems(searchData.searchModelList);
            } else if (activity.page > 1) {
                activity.resultAdapter.addItems(searchData.searchModelList);
            }

            if (activity.selectedCategory == 0) {
                activity.categoryAdapter.updateCounts(activity.subtotals);
                activity.categoryLayout.invalidate();
            }

        } else {
            // An empty later page leaves the loaded rows in place, and only page 1 resets the
            // view.
            if (activity.page == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("soukey", ApiClient.encrypt(activity.keyword));
                StatisticsApi.sendRequest(" http://api.example/v2/appsou/searchnullcount/", RequestMethod.POST, params);

                activity.resultList.setVisibility(View.GONE);
                activity.failImage.setVisibility(View.VISIBLE);
                activity.resultAdapter.setItems(new ArrayList<SearchDataBean>());
                if (activity.selectedCategory == 0) {
                    activity.categoryAdapter.updateCounts(new ArrayList<SubtotalBean>());
                }
            }
        }

        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String info) {

    }
}
