package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;

/**
 * A result tab (category) of a search, with the number of its results; selected is set by
 * the app.
 */
public class NewSearchResultTabEntity implements Serializable {

    private int type;
    private String cateName;
    private int count;
    private boolean selected;

    public int getType() {
        return type;
    }

    public String getCateName() {
        return cateName;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
