/*
 * Defines how the e-sports detail screen and its presenter talk to each other. View2 lists the
 * callbacks a presenter uses to push title, category, module and live-room data and loading
 * outcomes to the screen, and Listener carries row clicks back.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;

import java.util.List;

/**
 * 电竞详情contrat
 */
public interface ESportsDetailContract {

    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void showTitle(@android.support.annotation.NonNull TitleVM vm);

        void showCate(@android.support.annotation.NonNull CateVM vm);

        void showModules(@android.support.annotation.NonNull ModuleVM vm);

        void showLiveRooms(List<LiveRoomEntity> liveRooms);

        void onLiveStateChanged(Boolean isLive);

        void onRetry();

        void onDataLoaded();
        void onPageLoaded();

        void refreshModule(ModuleVM moduleVM);
    }

    interface Presenter extends com.tv.wellavex.ui.main.e_sports.detail.Presenter {
    }

    /**
     * Implemented by the detail fragment. A text click with a non-empty code requests the live
     * state, and a module click opens a random room or loads more.
     */
    interface Listener {
        void onTextClick(String code);

        void onModuleClick(ModuleVM moduleVM);
    }
}
