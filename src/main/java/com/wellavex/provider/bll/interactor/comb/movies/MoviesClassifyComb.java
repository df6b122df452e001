/*
 * Groups one movie classification: its id, title, cid and the vod list of MoviesClassifyEntity
 * items. All values come in through the single constructor and are only read afterwards, since the
 * class has getters but no setters.
 */
package com.wellavex.provider.bll.interactor.comb.movies;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;

import java.io.Serializable;
import java.util.List;

public class MoviesClassifyComb implements Serializable {


    private String id;
    private String title;
    private String cid;
    private List<MoviesClassifyEntity> vod;

    /**
     * Stores the arguments as given; the vod list is shared with the caller rather than copied.
     */
    public MoviesClassifyComb(String id, String title, String cid, List<MoviesClassifyEntity> vod) {

        this.id = id;
        this.title = title;
        this.cid = cid;
        this.vod = vod;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public List<MoviesClassifyEntity> getVod() {
        return vod;
    }

    @Override
    public String toString() {
        return "MoviesClassifyComb{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cid='" + cid + '\'' +
                ", vod=" + vod +
                '}';
    }
}
