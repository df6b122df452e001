/*
 * Holds one page of a video listing: paging counts, a list of SearchDataBean films, a list of
 * VodItem entries, several string lists and an optional HomeAppEntity. It is a passive holder with
 * accessors and a toString. No checks tie fields together, such as pagenum against allnum.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;

import java.util.List;

public class VideosListData implements BaseBean {

    private String bgimg;
    /**
     * Both ints default to 0 when no value is set, so 0 can mean either an empty listing or a
     * missing value.
     */
    private int pagenum;
    private int allnum;
    /**
     * Null, not empty, until setFilmlist is called. getFilmlist returns the same list, so callers
     * share it.
     */
    private List<SearchDataBean> filmlist;
    private List<String> catlist;
    private List<String> arealist;
    private List<String> yearlist;
    private List<VodItem> vodlist;
    private String param1;
    private String viewmore;
    /**
     * vodId and vodid are two independent fields that differ only in case, each with its own
     * accessors. Setting one leaves the other unchanged.
     */
    private String vodId;
    private String topId;
    private String vodid;
    private String catName;
    private List<String> orderlist;
    private List<String> zqlist;
    /**
     * Has a getter only; nothing in this class sets it, so it stays null unless it is assigned
     * from outside these accessors.
     */
    private HomeAppEntity app;

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public List<SearchDataBean> getFilmlist() {
        return filmlist;
    }

    public void setFilmlist(List<SearchDataBean> filmlist) {
        this.filmlist = filmlist;
    }

    public List<String> getCatlist() {
        return catlist;
    }

    public void setCatlist(List<String> catlist) {
        this.catlist = catlist;
    }

    public List<String> getArealist() {
        return arealist;
    }

    public void setArealist(List<String> arealist) {
        this.arealist = arealist;
    }

    public List<String> getYearlist() {
        return yearlist;
    }

    public void setYearlist(List<String> yearlist) {
        this.yearlist = yearlist;
    }

    public List<VodItem> getVodlist() {
        return vodlist;
    }

    public void setVodlist(List<VodItem> vodlist) {
        this.vodlist = vodlist;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getVodid() {
        return vodid;
    }

    public void setVodid(String vodid) {
        this.vodid = vodid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public List<String> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<String> orderlist) {
        this.orderlist = orderlist;
    }

    public List<String> getZqlist() {
        return zqlist;
    }

    public void setZqlist(List<String> zqlist) {
        this.zqlist = zqlist;
    }

    /**
     * Covers the fields from bgimg through catName; orderlist, zqlist and app are not printed.
     */
    @Override
    public String toString() {
        return "VideosListData{" +
                "bgimg='" + bgimg + '\'' +
                ", pagenum=" + pagenum +
                ", allnum=" + allnum +
                ", filmlist=" + filmlist +
                ", catlist=" + catlist +
                ", arealist=" + arealist +
                ", yearlist=" + yearlist +
                ", vodlist=" + vodlist +
                ", param1='" + param1 + '\'' +
                ", viewmore='" + viewmore + '\'' +
                ", vodId='" + vodId + '\'' +
                ", topId='" + topId + '\'' +
                ", vodid='" + vodid + '\'' +
                ", catName='" + catName + '\'' +
                '}';
    }

    public HomeAppEntity getApp() {
        return app;
    }
}
