/*
 * Read-only detail record for one title: ids, text metadata such as area, score, cast and
 * director, counts kept as strings, and an ArrayList of DetailEpisodePageEntity. The class has
 * only getters, so nothing here sets a field, and each getter returns null until the field is
 * filled from outside these methods.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailMovieInfoEntity implements Serializable {
    private String id;
    private String aid;
    private String uptime;//更新时间
    private String title;//名字
    private String desc;
    private String pic;
    private String img;//图片
    private String cid;
    private String cat;
    private String area;//地区
    private String status;
    /**
     * score, eptotal, epupdnum, allnum and epmax are strings, so callers must parse them before
     * comparing or computing, and must handle null or non-numeric text.
     */
    private String score;//评分
    private String eptotal;
    private String year;//影片年份
    private String epupdnum;//第几集更新
    private String act;//演员
    private String thumb;//动态封面或者图片
    private String director;//导演
    private String allnum;
    private String epmax;
    /**
     * getEpisode returns this list object directly, so any change made through the getter changes
     * this record.
     */
    private ArrayList<DetailEpisodePageEntity> episode;

    public String getAllnum() {
        return allnum;
    }

    public String getAid() {
        return aid;
    }

    public String getDesc() {
        return desc;
    }

    public String getCat() {
        return cat;
    }

    public String getPic() {
        return pic;
    }

    public String getImg() {
        return img;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getScore() {
        return score;
    }

    public String getAct() {
        return act;
    }

    public String getDirector() {
        return director;
    }

    public String getUptime() {
        return uptime;
    }

    public String getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getStatus() {
        return status;
    }

    public String getEptotal() {
        return eptotal;
    }

    public String getEpupdnum() {
        return epupdnum;
    }

    public String getEpmax() {
        return epmax;
    }

    public ArrayList<DetailEpisodePageEntity> getEpisode() {
        return episode;
    }
}
