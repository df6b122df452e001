package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMoviePhotoEntity;

import java.io.Serializable;

/**
 * 影院详情-影片-剧照: a still (pic only) or a trailer (pic with a video url), with its summary.
 */
public class CinemaMoviePhotoComb implements Serializable {
    private String pic;
    private String summary;
    private String url;
    private boolean isPic;

    public CinemaMoviePhotoComb(CinemaMoviePhotoEntity entity) {
        this.pic = entity.getPic();
        this.summary = entity.getSummary();
        this.url = entity.getUrl();
        // An entry without a video url is a plain picture.
        this.isPic = TextUtils.isEmpty(url);
    }

    public String getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPic() {
        return isPic;
    }

    @Override
    public String toString() {
        return "CinemaMoviePhotoComb{" +
                "pic='" + pic + '\'' +
                ", summary='" + summary + '\'' +
                ", url='" + url + '\'' +
                ", isPic=" + isPic +
                '}';
    }
}
