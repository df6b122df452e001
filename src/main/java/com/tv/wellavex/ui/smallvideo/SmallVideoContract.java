/*
 * Pairs the screen's view callbacks, one for each outcome of a page load (items, no items,
 * failure), with a presenter contract that adds nothing to the base Presenter.
 */
package com.tv.wellavex.ui.smallvideo;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;

import java.util.List;

public interface SmallVideoContract {

    interface SmallVideoView2 extends View2 {

        void showVideos(List<SmallVideoItemEntity> videos);

        void showEmpty();

        void showError(Throwable throwable);
    }

    interface SmallVideoPresenterContract extends Presenter {
    }
}
