package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * A short video recommended on the detail page. left, right and videoIndex are set by the app
 * (first/last of the row, position in the row).
 */
public class CommendShortVideoEntity implements Serializable {

    private String id;
    private String title;
    private String pic;
    private boolean left;
    private boolean right;
    private int videoIndex;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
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

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }
}
