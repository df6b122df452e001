/*
 * Declares the contract between the room screen and RoomPresenter. It holds the callbacks that the
 * presenter's subscribers and stream steps invoke on the view, and an empty presenter type.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import android.support.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

public interface RoomContract {

    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void showLiveRoom(LiveRoomEntity liveRoom);

        /**
         * The flag is the error's isNetWorkError result, which separates network failures from
         * other failures.
         */
        void showLiveRoomError(boolean b);

        void showRoomSetting(RoomSettingVM roomSetting);

        void showRoomSettingError(boolean b);

        void showDanMu(@NonNull DanMuEntity danMuEntity);

        /**
         * @param liveUrlReady 是否已有直播流
         */
        void setLiveUrlReady(boolean liveUrlReady);

        /**
         * Receives the online flag of the first live state entry.
         */
        void setOnlineState(boolean liveState);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {

    }
}
