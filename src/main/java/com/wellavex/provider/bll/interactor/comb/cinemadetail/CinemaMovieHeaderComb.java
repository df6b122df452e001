/*
 * Builds the header part of a cinema movie detail from its entity: title, score, a show-button
 * flag, and the entity's photos wrapped one by one as CinemaMoviePhotoComb in their original
 * order.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import android.support.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMoviePhotoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 影院详情-影片-Header-实体
 */
public class CinemaMovieHeaderComb implements Serializable {
    private String title;
    private String score;
    private List<CinemaMoviePhotoComb> photo;
    private boolean isShowBtn;

    public CinemaMovieHeaderComb(@NonNull CinemaMovieDetailEntity entity) {
        this.title = entity.getTitle();
        this.score = entity.getScore();
        this.photo = new ArrayList<>();
        // Only the exact string "1" turns the button on; null, "0" or any other value leaves it
        // off, and calling equals on the literal avoids a null check.
        this.isShowBtn = "1".equals(entity.getShow_btn());
        // A null photo list from the entity gives an empty list rather than null, so getPhoto is
        // non-null unless setPhoto later stores null.
        if (entity.getPhoto() != null) {
            for (CinemaMoviePhotoEntity photo : entity.getPhoto()) {
                this.photo.add(new CinemaMoviePhotoComb(photo));
            }
        }
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<CinemaMoviePhotoComb> getPhoto() {
        return photo;
    }

    public void setPhoto(List<CinemaMoviePhotoComb> photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "CinemaMovieHeaderComb{" +
                "title='" + title + '\'' +
                ", score='" + score + '\'' +
                ", photo=" + photo +
                '}';
    }
}
