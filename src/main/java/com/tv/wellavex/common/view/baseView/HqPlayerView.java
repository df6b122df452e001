/*
 * Extends the player library's FullScreenView and keeps its own reference to the PlayerController
 * that setPlayerController receives before passing it on. getPlayerDelegate returns the latest
 * one, or null before any is set. isInState compares getPlayerState with a given state. Every
 * prepare, play, pause, stop, complete, seek, error and position hook has an empty body, and both
 * layout id methods return 0.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.player.PlayerController;
import com.dalsaria.hqplayer.view.FullScreenView;

public class HqPlayerView extends FullScreenView{


    private PlayerController playerDelegate;

    public HqPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HqPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPlayerController(PlayerController playerDelegate) {
        this.playerDelegate = playerDelegate;
        super.setPlayerController(playerDelegate);
    }

    public PlayerController getPlayerDelegate() {
        return playerDelegate != null ? playerDelegate : null;
    }

    public boolean isInState(HqPlayerState state) {
        // Compares with ==, so it is true only when getPlayerState returns that same instance, or
        // both are null.
        return getPlayerState() == state;
    }

    @Override
    protected void prepareFullScreen() {

    }

    @Override
    protected void prepareNormal() {

    }

    @Override
    protected void onPositionUpdate(int position) {

    }

    @Override
    protected void playFullScreen() {

    }

    @Override
    protected void playNormal() {

    }

    @Override
    protected void pauseNormal() {

    }

    @Override
    protected void pauseFullScreen() {

    }

    @Override
    protected int getFullScreenLayoutId() {
        return 0;
    }

    @Override
    protected int getNormalLayoutId() {
        return 0;
    }

    @Override
    protected void stopFullScreen() {

    }

    @Override
    protected void stopNormal() {

    }

    @Override
    protected void completeFullScreen() {

    }

    @Override
    protected void completeNormal() {

    }

    @Override
    protected void seekFullScreen() {

    }

    @Override
    protected void seekNormal() {

    }

    @Override
    protected void errorFullScreen() {

    }

    @Override
    protected void errorNormal() {

    }




}
