package com.tv.wellavex.ui.main.mine.collect.model;

/**
 * One entry of the left navigation in the collect and play-record screens. normal is false for
 * the entry that is currently selected.
 */
public class CollectLeftNavData {

    private String name;
    private boolean normal;
    private int type;

    public CollectLeftNavData(String name, boolean normal, int type) {
        this.name = name;
        this.normal = normal;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
