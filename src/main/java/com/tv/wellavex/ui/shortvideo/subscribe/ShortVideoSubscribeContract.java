/*
 * Declares the two roles of this screen's MVP pairing: a presenter with no members of its own, and
 * a viewer that the subscribers call back with a loaded page, a load failure or the category list.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;

import java.util.List;

public class ShortVideoSubscribeContract {
    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter {
    }

    interface Viewer extends com.dalsaria.mvparchitecture.view.View2 {
        void onVideosLoaded(ShortVideoSubscribeComb result);

        void onLoadError();

        void onClassifyListLoaded(List<ShortVideoClassifyInfoEntity> entities);
    }
}
