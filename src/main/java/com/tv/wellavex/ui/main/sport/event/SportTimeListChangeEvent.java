/*
 * Serializable event that carries a line string and whether the change should be animated.
 */
package com.tv.wellavex.ui.main.sport.event;

import java.io.Serializable;

public class SportTimeListChangeEvent implements Serializable {
    private String line;
    private boolean hasAnim;

    /**
     * Events made without the flag are animated by default.
     */
    public SportTimeListChangeEvent(String line) {
        this(line, true);
    }

    public SportTimeListChangeEvent(String line, boolean hasAnim) {
        this.line = line;
        this.hasAnim = hasAnim;
    }

    public String getLine() {
        return line;
    }

    public boolean isHasAnim() {
        return hasAnim;
    }

}
