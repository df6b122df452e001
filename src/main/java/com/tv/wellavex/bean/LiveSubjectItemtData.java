package com.tv.wellavex.bean;

import java.util.List;

/**
 * A live subject: its background picture and its channels.
 */
public class LiveSubjectItemtData implements BaseBean {
    private String img;
    public List<LiveSubjectChannel> channels;

    public String getImg() {
        return img;
    }
}
