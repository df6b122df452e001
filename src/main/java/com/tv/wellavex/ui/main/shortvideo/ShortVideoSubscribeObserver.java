/*
 * Handles a ShortVideoSubscribeEvent from the bus by reloading only the fragment's classify list;
 * ShortVideoFragment registers it in onCreate. When the classify row holds focus, it first posts
 * TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bus.EventSubscriber;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.shortvideo.event.ShortVideoSubscribeEvent;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoClassifyAdapter;

class ShortVideoSubscribeObserver extends EventSubscriber<ShortVideoSubscribeEvent> {

    final ShortVideoFragment outerFragment;

    ShortVideoSubscribeObserver(ShortVideoFragment shortVideoFragment) {
        outerFragment = shortVideoFragment;
    }

    @Override
    public void onEvent(ShortVideoSubscribeEvent event) {
        if (outerFragment.recyclerView.getFocusedChild() instanceof ShortVideoClassifyAdapter){
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
        }
        // Unlike loadData, this requests classifies alone and passes true as the second flag,
        // where loadData passes false.
        outerFragment.presenter.loadClassifies(true,true);
    }
}
