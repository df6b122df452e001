/*
 * A FullScreenView subclass that keeps the stream URL and a position index it is given and passes
 * the URL on to the superclass. Both layout-id hooks return 0, and every normal-mode, full-screen
 * and mode-change hook is an empty body, so none of the superclass's hooks do anything at this
 * level.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.hqplayer.view.FullScreenView;

public abstract class AbstractPlayerView extends FullScreenView {

    /**
     * Holds the last URL given to setStreamUrl; it is set before the superclass call.
     */
    private String mStreamUrl;
    /**
     * Written only through setPosition and not read anywhere in this class.
     */
    private int mPosition;

    public AbstractPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
    }

    @Override
    public void setStreamUrl(String url) {
        this.mStreamUrl = url;
        // Forwards the stored field, so the superclass receives the same value that was just
        // recorded.
        super.setStreamUrl(mStreamUrl);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    protected int getNormalLayoutId() {
        // Returns 0, not a layout resource id, for both normal and full-screen modes.
        return 0;
    }

    @Override
    protected int getFullScreenLayoutId() {
        return 0;
    }

    @Override
    protected void prepareNormal() {

    }

    @Override
    protected void playNormal() {

    }

    @Override
    protected void pauseNormal() {

    }

    @Override
    protected void stopNormal() {

    }

    @Override
    protected void completeNormal() {

    }

    @Override
    protected void seekNormal() {

    }

    @Override
    protected void errorNormal() {

    }

    @Override
    protected void prepareFullScreen() {

    }

    @Override
    protected void playFullScreen() {

    }

    @Override
    protected void pauseFullScreen() {

    }

    @Override
    protected void stopFullScreen() {

    }

    @Override
    protected void seekFullScreen() {

    }

    @Override
    protected void completeFullScreen() {

    }

    @Override
    protected void errorFullScreen() {

    }

    @Override
    protected void onModeChanged(int type) {

    }

    /**
     * Only stores the index and has no effect on playback.
     */
    public void setPosition(int currentIndex) {
        this.mPosition = currentIndex;
    }


}
