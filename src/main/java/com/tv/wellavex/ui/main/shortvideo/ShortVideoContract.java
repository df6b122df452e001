/*
 * Defines the two sides of the short video screen's view–presenter pairing. The presenter loads
 * top videos, classifies, extra videos and a DingCai request. The view receives each result
 * through its own method, together with the isDing flag, and uses that flag to decide how to
 * refresh.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;

import java.util.List;

public interface ShortVideoContract {

    interface ShortVideoView extends View2{

        void showError(Throwable e);

        void showRefresh(boolean isDing);

        void showTopComb(MainShortVideoTopComb topComb,boolean isDing);

        void showExtraData(List<ShortVideoExtraDataEntity> extraDataList,boolean isDing);

        /**
         * ShortVideoFragment names the last flag isResubscribe; when it is true, only the classify
         * row is refreshed instead of the whole list.
         */
        void showClassifyInfo(List<ShortVideoClassifyInfoEntity> classifyInfoList,boolean isDing,boolean noNotify);

        void onDingCaiResult(DingCaiEntity entity,int isDing,int pos);

    }

    interface ShortVideoPresenterContract extends Presenter{

        void loadTopVideos(boolean isRefresh);

        void loadClassifies(boolean silent, boolean isRefresh);

        void loadExtraVideos(boolean isRefresh);

        /**
         * ShortVideoFragment passes, in order, itself, the item id, the stored user id, 1 or 2
         * from its isDing choice, and the top item index.
         */
        void loadDingCai(Object view, String value, String unused, int entityId, int dingOrCai);

    }
}
