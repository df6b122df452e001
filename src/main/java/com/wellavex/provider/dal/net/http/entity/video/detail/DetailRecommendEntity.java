package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * A video recommended on the detail page. vip and prevue are 1 for paid and preview videos;
 * left, right and recommendIndex are set by the app.
 */
public class DetailRecommendEntity implements Serializable {

    private String id;
    private String title;
    private String img;
    private int vip;
    private int prevue;
    private String epupdnm;
    private boolean left;
    private boolean right;
    private int recommendIndex;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getVip() {
        return vip;
    }

    public int getPrevue() {
        return prevue;
    }

    public String getEpupdnm() {
        return epupdnm;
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

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }
}
