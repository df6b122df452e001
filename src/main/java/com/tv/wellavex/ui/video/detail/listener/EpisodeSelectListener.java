/*
 * Callback that passes on a picked episode together with the view model of its player item.
 */
package com.tv.wellavex.ui.video.detail.listener;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;

public interface EpisodeSelectListener {
    void onEpisodeSelected(DetailEpisodeEntity episode, PlayerItemDetailDataVM vm);
}
