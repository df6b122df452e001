package com.tv.wellavex.ui.main.e_sports.detail;

/**
 * What the e-sports page asks of its presenter: the title rooms, categories, watch records, the
 * extra rooms page by page and the live state of a room.
 */
public interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {

    void loadTitle();

    void loadCates();

    void loadWatchRecord();

    void loadExtraRooms();

    void requestLiveState(String roomId);

    void loadMoreExtraRooms();
}
