package com.tv.wellavex.bean;

/**
 * Reply of a collect/uncollect request.
 */
public class CollectData implements BaseBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
