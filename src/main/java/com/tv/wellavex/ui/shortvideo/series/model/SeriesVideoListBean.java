/*
 * Holds one page of a series as plain data: every field here has only a getter and no setter, so
 * values come from whatever fills the fields directly, and nothing checks them. A field that is
 * never filled stays at the Java default, so the lists and serie can be null and totalPage 0, and
 * callers must check before use.
 */
package com.tv.wellavex.ui.shortvideo.series.model;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;

import java.util.List;

/**
 * One page of a short-video series: its videos, the page count, the series itself and the
 * recommended other series.
 */
public class SeriesVideoListBean {
    private List<ShortVideoTopItemEntity> items;
    private int totalPage;
    private Serie serie;
    private List<RecomSeriesBean> recom_series;

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public Serie getSerie() {
        return serie;
    }

    public List<RecomSeriesBean> getRecom_series() {
        return recom_series;
    }

    /**
     * The series itself exposes only its title and picture.
     */
    public static class Serie {
        private String id;
        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * Each recommended series carries its own id and a separate vid, both as strings.
     */
    public static class RecomSeriesBean {
        private String id;
        private String vid;
        private String pic;
        private String title;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
