/*
 * Serializable data for the mine screen's top row: whether the user is logged in, whether all
 * messages are read, and a MineMoreComb with further data. MineTopAdapter passes it to
 * MineTopRowView.
 */
package com.tv.wellavex.ui.mine.model;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;

import java.io.Serializable;

public class MineTopComb implements Serializable {
    /**
     * Both flags are false until their setters run.
     */
    private boolean isLogin, isMsgAllRead;
    private MineMoreComb mineMoreComb;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isMsgAllRead() {
        return isMsgAllRead;
    }

    public void setMsgAllRead(boolean msgAllRead) {
        isMsgAllRead = msgAllRead;
    }

    public MineMoreComb getMineMoreComb() {
        return mineMoreComb;
    }

    public void setMineMoreComb(MineMoreComb mineMoreComb) {
        this.mineMoreComb = mineMoreComb;
    }
}
