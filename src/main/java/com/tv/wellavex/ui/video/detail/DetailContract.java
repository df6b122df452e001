/*
 * Defines the MVP contract for the video detail screen: a presenter type, a callback that delivers
 * album collect info, and the view interface the presenter drives. DetailPresenter declares
 * nothing of its own, so presenter calls come only from the Presenter base type. DetailView pairs
 * showLoading with hideLoading. It has separate paths for general errors, player-item errors and
 * an empty result, and one display method for each kind of loaded data.
 */
package com.tv.wellavex.ui.video.detail;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;

public interface DetailContract {

    interface DetailPresenter extends Presenter {

    }


    interface AlbumCollectCallback {
        void onCollectInfo(CollectInfoResponse collectInfoResponse);
    }


    interface DetailView extends View2 {

        void showDetailData(DetailDataComb detailDataComb);

        void showLoading();

        void hideLoading();

        void showError(Exception e);

        void showRecommend(List<DetailRecommendEntity> detailRecommendEntityList);

        void showPlayerItems(List<PlayerItemDetailEntity> playerItemDetailEntityList);

        void showPlayerError(Exception e);

        void showSearchResult(String key, ArrayList<SearchDataBean> searchDataBeanArrayList);

        void showAnthology(List<AnthologyEntity> anthologyEntityList);

        void showDanmu(List<DanmuEntity> danmuEntities);

        void showEmpty();

        void showHomeItem(HomeItemEntity homeItemEntity);


    }

}
