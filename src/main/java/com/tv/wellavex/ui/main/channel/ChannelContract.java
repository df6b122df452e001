/*
 * Defines the channel screen's presenter and view roles: the view receives loaded rows, or an
 * error flagged as network-related or not.
 */
package com.tv.wellavex.ui.main.channel;

import com.dalsaria.mvparchitecture.presenter.IPresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class ChannelContract {

    interface Presenter extends IPresenter {}

    interface Viewer extends View2 {

        void showRows(List<HomeAppRowVM> rows);

        void showError(boolean isNetError);
    }
}
