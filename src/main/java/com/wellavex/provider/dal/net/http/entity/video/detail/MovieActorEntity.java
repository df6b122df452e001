/*
 * An actor entry whose name and image can be set as well as read, plus three layout values the app
 * sets. Until they are set, left and right read false and movieIndex reads 0, so an index of 0
 * cannot tell the first slot from an unset one.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * An actor of a video. left, right and movieIndex are set by the app.
 */
public class MovieActorEntity implements Serializable {

    private String name;
    private String image;
    /**
     * left and right are independent flags; nothing here stops both from being true at once.
     */
    private boolean left;
    private boolean right;
    private int movieIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public int getMovieIndex() {
        return movieIndex;
    }

    public void setMovieIndex(int movieIndex) {
        this.movieIndex = movieIndex;
    }
}
