/*
 * Starts the source-list request with an empty string argument; VideoSourceCallback then pushes
 * the result into the dialog held here.
 */
package com.tv.wellavex.ui.video.classify.request;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.classify.dialog.VideoSourceDialog;

public class VideoSourcePresenter {

    VideoSourceDialog view;

    public VideoSourcePresenter(VideoSourceDialog view) {
        this.view = view;
    }

    public void loadVideoSource() {
        ApiRequests.getVideoSource("", new VideoSourceCallback(this));
    }

}
