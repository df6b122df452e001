package com.tv.wellavex.bean;

import java.util.List;

/**
 * A TV-shopping channel group: its name and its live programmes (zhibo).
 */
public class LiveBuyDataItem implements BaseBean {
    private String name;
    private List<LiveListProgram> zhibo;
    private boolean move;

    public String getName() {
        return name;
    }

    public List<LiveListProgram> getZhibo() {
        return zhibo;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }
}
