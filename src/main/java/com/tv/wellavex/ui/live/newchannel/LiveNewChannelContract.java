/*
 * Declares the MVP contract for the new-channel live screen. It holds an empty presenter type, the
 * view callbacks that receive loaded menus, channel lists and errors, and the listener through
 * which the menu adapter reports clicks and focus.
 */
package com.tv.wellavex.ui.live.newchannel;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;

import java.util.List;

public interface LiveNewChannelContract {


    interface LiveNewChannelPresenter extends Presenter {

    }


    interface LiveNewChannelView extends View2 {

        /**
         * cid is the id the request was made for, handed back by the HTTP callback.
         */
        void showChannels(int cid, LiveChannelsData liveChannelsData);

        void showChannel(int cid, LiveChannelData liveChannelData);

        void showMenus(List<LiveChannelMenuEntity> list);

        /**
         * showLoadError follows a failed channel-list request, while showChannelLoadError follows
         * a failed single-channel request.
         */
        void showLoadError();

        void showChannelLoadError();

        void showError(Throwable throwable);
    }


    interface MenuEventListener {

        void onMenuClick(int pos);

        void onMenuFocus(boolean hasFocus, int pos);

        void onMenuFocusState(boolean hasFocus, int pos);
    }
}
