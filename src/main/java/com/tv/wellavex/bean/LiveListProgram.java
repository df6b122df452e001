package com.tv.wellavex.bean;

/**
 * A live programme of a shopping group: name, banner picture and stream address.
 */
public class LiveListProgram implements BaseBean {
    private String id;
    private String name;
    private String bannar;
    private String play_url;
    private boolean select;
    public boolean isPlaying;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBannar() {
        return bannar;
    }

    public String getPlay_url() {
        return play_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
