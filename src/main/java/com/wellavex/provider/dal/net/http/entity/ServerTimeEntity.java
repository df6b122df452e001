/*
 * Holds a server time value in two forms, a numeric timestamp and its hexadecimal text, with
 * getters and setters.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class ServerTimeEntity implements Serializable {
    private long timestamp;   //时间戳
    /**
     * The two forms are stored separately with no conversion between them, so setting one never
     * updates the other; timestamp reads 0 if it was never set.
     */
    private String timestamp_16;   //16进制时间戳

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp_16() {
        return timestamp_16;
    }

    public void setTimestamp_16(String timestamp_16) {
        this.timestamp_16 = timestamp_16;
    }

    @Override
    public String toString() {
        return "ServerTimeEntity{" +
                "timestamp=" + timestamp +
                ", timestamp_16='" + timestamp_16 + '\'' +
                '}';
    }
}
