/*
 * Receives MainHotFilmNewEvent from the bus and passes the event's config entity to updateBadge on
 * the search view's hotShowingView.
 */
package com.tv.wellavex.ui.main.home.view.top;

import com.wellavex.provider.bll.interactor.event.MainHotFilmNewEvent;
import com.wellavex.provider.support.bus.EventSubscriber;

class HotFilmEventSubscriber extends EventSubscriber<MainHotFilmNewEvent> {
    final SearchNearbyView searchView;

    HotFilmEventSubscriber(SearchNearbyView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onEvent(MainHotFilmNewEvent event) {
        // hotShowingView can be null, and then the event is dropped without effect.
        if (searchView.hotShowingView != null) {
            searchView.hotShowingView.updateBadge(event.getConfigEntity());
        }
    }

}
