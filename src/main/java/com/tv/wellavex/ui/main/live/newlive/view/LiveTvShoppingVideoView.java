/*
 * Adapts the half-screen video player for this page. At init it sets a loading color and hides the
 * progress bar; it also ignores progress updates and shows the loading view on stop and seek. It
 * keeps the last played URL and an integer position that bindViews returns.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

public class LiveTvShoppingVideoView extends SimpleHalfScreenVideoView {

    public LiveTvShoppingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        super.setLoadingColor(130, 130, 240);
        super.hideProgressBar();
    }

    @Override
    protected void updateProgress(int currentPosition) {

    }

    private String channelId;

    @Override
    public void playUrl(String url) {
        channelId = url;
        super.playUrl(url);
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int bindViews() {
        return this.position;
    }

    @Override
    protected void stopNormal() {
        super.showLoadingView();
    }

    @Override
    protected void seekNormal() {
        super.showLoadingView();
    }


}
