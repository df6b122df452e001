/*
 * Holds the fields of one recommended video, all as strings and readable only through getters;
 * there are no setters or constructor arguments, so each field stays null until something writes
 * it directly.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * A video the exit dialog recommends.
 */
public class MainExitInfoEntity implements Serializable {

    private String aid;
    private String type;
    private String title;
    private String pic;
    private String img;
    /**
     * Score and counts stay text; callers must parse them before any arithmetic.
     */
    private String score;
    private String desc;
    private String director;
    private String comment;
    private String allnum;

    public String getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getImg() {
        return img;
    }

    public String getScore() {
        return score;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getComment() {
        return comment;
    }

    public String getAllnum() {
        return allnum;
    }
}
