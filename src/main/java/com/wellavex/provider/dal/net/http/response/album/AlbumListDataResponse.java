/*
 * Carries a list of AlbumListBeanEntity in filmlist, plus the int fields topId, allnum, pagenum,
 * vodid and iscollection and the strings param1, bgimg, catName and viewmore. Each field is read
 * and written only through its own getter and setter, with no checks or derived values.
 */
package com.wellavex.provider.dal.net.http.response.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class AlbumListDataResponse extends BaseHttpResponse{
    /**
     * The int fields are 0 until set, so 0 can't be told apart from an absent value, while the
     * String fields and filmlist stay null instead.
     */
    private int topId;
    private String param1;
    private int allnum;
    private String bgimg;
    private String catName;
    private List<AlbumListBeanEntity> filmlist;
    // 是否收藏
    private int iscollection;
    private int pagenum;
    private String viewmore;
    private int vodid;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String pParam1) {
        param1 = pParam1;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String pBgimg) {
        bgimg = pBgimg;
    }

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String pViewMore) {
        viewmore = pViewMore;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int pTopId) {
        topId = pTopId;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int pVodid) {
        vodid = pVodid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String pCatName) {
        catName = pCatName;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int pIscollection) {
        iscollection = pIscollection;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int pAllnum) {
        allnum = pAllnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pPagenum) {
        pagenum = pPagenum;
    }

    public List<AlbumListBeanEntity> getFilmlist() {
        return filmlist;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getFilmlist.
     */
    public void setFilmlist(List<AlbumListBeanEntity> pFilmlist) {
        filmlist = pFilmlist;
    }
}
