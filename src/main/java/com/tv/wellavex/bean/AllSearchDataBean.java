/*
 * Holds a search suggestion's title, exposed read-only through getTitle.
 */
package com.tv.wellavex.bean;

/**
 * A search suggestion.
 */
public class AllSearchDataBean implements BaseBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
