package com.tv.wellavex.bean;

/**
 * Result count of one video type.
 */
public class SubtotalBean implements BaseBean {
    public int videoType;
    public int videoCount;
}
