/*
 * Loads the search screen's data through an injected SearchInteractor and passes it to the view.
 * Each public load method builds one RxJava chain: the interactor call, an optional map into
 * SearchResultRowData rows, the shared scheduler transformer, a progress-hiding callback given to
 * observableFinally, and a subscriber that registers its disposable here and calls the view. The
 * interactor is set by the members injector after construction, so load methods can run only after
 * injection.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.SearchInteractor;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity.ItemsBean;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewSearchPresenter extends BaseDisposableHolder implements NewSearchContract.PresenterContract {

    /**
     * Package-private so the subscribers can reach the view; it is held weakly, so it does not
     * keep the screen alive.
     */
    final WeakReference<NewSearchContract.NewSearchView> viewRef;
    @Inject
    SearchInteractor interactor;

    public NewSearchPresenter(View2 view) {
        // The passed View2 must implement NewSearchView, or this cast throws ClassCastException.
        viewRef = new WeakReference<>((NewSearchContract.NewSearchView) view);
    }

    public void loadHotSearch() {
        interactor.getHotSearchList()
                .compose(SchedulerCompat.observableSchedulers())
                .compose(SchedulerCompat.observableFinally(NewSearchPresenter.this::hideHotSearchLoading))
                .subscribe(new HotSearchSubscriber(NewSearchPresenter.this));
    }

    private void hideHotSearchLoading() {
        viewRef.get().hideProgress();
    }

    public void searchKeyword(String keyword, int page) {
        // SearchAllSubscriber receives the whole result and builds the rows itself.
        interactor.searchByKeyword(keyword, page)
                .compose(SchedulerCompat.observableSchedulers())
                .compose(SchedulerCompat.observableFinally(NewSearchPresenter.this::hideSearchLoading))
                .subscribe(new SearchAllSubscriber(NewSearchPresenter.this));
    }

    private void hideSearchLoading() {
        viewRef.get().hideProgress();
    }

    public void loadSearchResults(int sortType, String keyword, int page) {
        // Keeps only the video list and builds the rows inside the chain; SearchRowsSubscriber
        // then appends them with showMoreRows.
        interactor.searchAll(sortType, keyword, page)
                .map((NewSearchAllResultEntity searchAllResultEntity) -> extractVideoRows(searchAllResultEntity))
                .compose(SchedulerCompat.observableSchedulers())
                .compose(SchedulerCompat.observableFinally(NewSearchPresenter.this::hideRowsLoading))
                .subscribe(new SearchRowsSubscriber(NewSearchPresenter.this));
    }

    /**
     * Declared to throw Exception so it matches the map function type.
     */
    private List<SearchResultRowData> extractVideoRows(NewSearchAllResultEntity searchAllResultEntity) throws Exception {
        return buildVideoRows(searchAllResultEntity.getVideoEntityList());
    }

    private void hideRowsLoading() {
        viewRef.get().hideProgress();
    }

    /**
     * Splits the videos into rows of at most six, in order. For example, 14 entities give ceil(14
     * / 6.0) = 3 rows holding items 0-5, 6-11 and 12-13. A null or empty list yields an empty
     * list, never null.
     */
    List<SearchResultRowData> buildVideoRows(List<NewSearchResultVideoEntity> entityList) {
        List<SearchResultRowData> searchResultRowDataList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(entityList)) {
            // Dividing by a double counts the last partial row; integer division would drop it.
            int rowCount = (int) Math.ceil(entityList.size() / 6D);
            for (int i = 0; i < rowCount; i++) {
                SearchResultRowData searchResultRowData = new SearchResultRowData();
                List<NewSearchResultVideoEntity> videoEntityList = new ArrayList<>();

                // Stops at the end of the list or after six items, whichever comes first.
                for (int j = i * 6;
                     j < entityList.size() && videoEntityList.size() < 6;
                     j++) {
                    videoEntityList.add(entityList.get(j));
                }
                searchResultRowData.setVideoEntityList(videoEntityList);
                searchResultRowDataList.add(searchResultRowData);
            }
        }
        return searchResultRowDataList;
    }

    public void loadLikeRec() {
        interactor.getLikeRecList()
                .map((List<NewSearchLikeRecEntity> likeRecEntityList) -> buildLikeRecRow(likeRecEntityList))
                .compose(SchedulerCompat.observableSchedulers())
                .compose(SchedulerCompat.observableFinally(NewSearchPresenter.this::hideLikeRecLoading))
                .subscribe(new LikeRecSubscriber(NewSearchPresenter.this));
    }

    private void hideLikeRecLoading() {
        viewRef.get().hideProgress();
    }

    /**
     * Uses only the first recommendation group. A null or empty list gives a row with no title and
     * no video list set; otherwise each item becomes a video entity carrying its aid, pic and
     * title.
     */
    private SearchResultRowData buildLikeRecRow(List<NewSearchLikeRecEntity> likeRecEntityList) {
        SearchResultRowData likeRecRowData = new SearchResultRowData();
        List<NewSearchResultVideoEntity> videoEntityList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(likeRecEntityList)) {
            likeRecRowData.setTitle(likeRecEntityList.get(0).getTitle());
            List<ItemsBean> itemsBeanList = likeRecEntityList.get(0).getItems();
            if (!CollectionUtils.isEmpty(itemsBeanList)) {
                for (int i = 0; i < itemsBeanList.size(); i++) {
                    ItemsBean itemsBean = itemsBeanList.get(i);
                    NewSearchResultVideoEntity videoEntity = new NewSearchResultVideoEntity();
                    // Integer.parseInt throws NumberFormatException on a non-numeric aid, which
                    // ends the chain with an error instead of a row.
                    videoEntity.setAid(Integer.parseInt(itemsBean.getAid()));
                    videoEntity.setImg(itemsBean.getPic());
                    videoEntity.setTitle(itemsBean.getTitle());
                    videoEntityList.add(videoEntity);
                }
            }
            likeRecRowData.setVideoEntityList(videoEntityList);
        }
        return likeRecRowData;
    }
}
