/*
 * Declares the view callbacks that AlbumPresenter drives and an empty presenter interface; the
 * progress and toast methods the presenter also calls come through View2.
 */
package com.tv.wellavex.ui.video.album;

import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

import java.util.List;

class AlbumContract {
    interface View extends com.dalsaria.mvparchitecture.view.View2 {
        void showCollectInfo(CollectInfoVM collectInfoVM);

        void showError();

        void setCollected(boolean collected);

        void showAlbumList(List<AlbumListBeanVM> albumList);

        void showAlbumInfo(AlbumInfoVM albumDataEntity);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter {

    }

}
