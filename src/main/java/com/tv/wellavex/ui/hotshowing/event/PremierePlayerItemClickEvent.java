/*
 * Event object that carries a player item's view model and its view, so that a subscriber can act
 * on a selected player entry; create fills both fields and returns the same instance for chaining.
 */
package com.tv.wellavex.ui.hotshowing.event;

import android.view.View;

import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;

import java.io.Serializable;

public class PremierePlayerItemClickEvent implements Serializable {
    private HotShowingPlayerVM playerVM;
    private View view;

    /**
     * Fills the event in place and returns this, so that it can be built and posted in one
     * expression.
     */
    public PremierePlayerItemClickEvent create(HotShowingPlayerVM playerVM, View view) {
        this.playerVM = playerVM;
        this.view = view;
        return this;
    }

    public View getView() {
        return view;
    }

    public HotShowingPlayerVM getPlayerVM() {
        return playerVM;
    }

    public void setPlayerVM(HotShowingPlayerVM playerVM) {
        this.playerVM = playerVM;
    }
}
