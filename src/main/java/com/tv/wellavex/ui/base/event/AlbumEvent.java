/*
 * Serializable event carrying two string ids, set once at construction into public, mutable
 * fields.
 */
package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

public class AlbumEvent implements Serializable {

    public String aId;
    public String topId;

    public AlbumEvent(String aId, String topId) {
        this.aId = aId;
        this.topId = topId;
    }
}
