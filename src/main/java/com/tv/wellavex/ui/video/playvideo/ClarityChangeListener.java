/*
 * Connects the clarity dialog to the playing activity. A chosen clarity goes to
 * activity.switchSource with a message built from the clarity title, and a chosen decode mode
 * restarts the current url.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityDialog;
import com.tv.wellavex.utils.AppConfigUtils;

class ClarityChangeListener implements ClarityDialog.Listener{

    final VideoActivity activity;

    ClarityChangeListener(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClaritySelected(String url, AnthologyEntity.Clarity newClarity) {
        activity.switchSource(url, newClarity, "正在切换到" + newClarity.getTitle());
    }

    @Override
    public void onDecodeModeSelected(int decodeMode) {
        // Stops playback and saves the mode, then sets the same currentPlayUrl again so playback
        // reopens the current source.
        activity.videoView.stop();
        AppConfigUtils.setPlayMode(decodeMode);
        activity.videoView.setUrl(activity.currentPlayUrl);
    }
}
