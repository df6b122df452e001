package com.tv.wellavex.bean;

import java.util.List;

/**
 * Programmes of a live subject channel.
 */
public class LiveChannelList implements BaseBean {
    public List<LiveChannel> result;
}
