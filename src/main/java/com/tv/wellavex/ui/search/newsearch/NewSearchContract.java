/*
 * MVP contract for the search screen. The view interface has one display callback for each kind of
 * result NewSearchPresenter delivers and one error callback for each request. The click interface
 * lets NewSearchHomeAdapter report the hot-search entry that was chosen.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import java.util.List;

public interface NewSearchContract {

    interface NewSearchView extends View2 {

        void showHotSearch(List<HotSearchEntity> list);

        void showTabs(List<NewSearchResultTabEntity> tabEntityList);

        /**
         * showVideoRows receives rows from searchKeyword, while showMoreRows receives rows from
         * loadSearchResults.
         */
        void showVideoRows(List<SearchResultRowData> videoEntityList);

        void showMoreRows(List<SearchResultRowData> videoEntityList);

        void showLikeRecRow(SearchResultRowData likeRecRow);

        void showHotSearchError();

        void showVideoError();

        void showMoreRowsError();

        void showLikeRecError();
    }

    interface PresenterContract extends MvpPresenter {

    }

    interface HotSearchClickListener {
        void onHotSearchClick(HotSearchEntity entity);
    }
}
