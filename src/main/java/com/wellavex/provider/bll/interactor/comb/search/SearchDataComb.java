/*
 * Bundles one search result set: the category list, the app list and the media list, plus an
 * optional current category type. Either constructor sets the three lists; only the four-argument
 * form sets the category type, and all fields can be replaced later through setters.
 */
package com.wellavex.provider.bll.interactor.comb.search;

import com.wellavex.provider.dal.net.http.entity.search_old.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchCategoryEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchResultMediaEntity;

import java.io.Serializable;
import java.util.List;

public class SearchDataComb implements Serializable {
    /**
     * 当前分类类型
     */
    private Integer curCategoryType;
    /**
     * 分类
     */
    private List<SearchCategoryEntity> categorys;
    /**
     * 应用
     */
    private List<SearchAppEntity> apps;
    /**
     * 媒体
     */
    private List<SearchResultMediaEntity> medias;

    /**
     * Leaves curCategoryType null, which its boxed Integer type allows; getCurCategoryType() then
     * returns null until setCurCategoryType is called.
     */
    public SearchDataComb(List<SearchCategoryEntity> categorys, List<SearchAppEntity> apps, List<SearchResultMediaEntity> medias) {
        this.categorys = categorys;
        this.apps = apps;
        this.medias = medias;
    }

    /**
     * Same as the three-list form but also records the category type; each list is stored by
     * reference, not copied.
     */
    public SearchDataComb(Integer curCategoryType, List<SearchCategoryEntity> categorys, List<SearchAppEntity> apps, List<SearchResultMediaEntity> medias) {
        this.curCategoryType = curCategoryType;
        this.categorys = categorys;
        this.apps = apps;
        this.medias = medias;
    }

    public List<SearchCategoryEntity> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<SearchCategoryEntity> categorys) {
        this.categorys = categorys;
    }

    public List<SearchAppEntity> getApps() {
        return apps;
    }

    public void setApps(List<SearchAppEntity> apps) {
        this.apps = apps;
    }

    public List<SearchResultMediaEntity> getMedias() {
        return medias;
    }

    public void setMedias(List<SearchResultMediaEntity> medias) {
        this.medias = medias;
    }

    public Integer getCurCategoryType() {
        return curCategoryType;
    }

    public void setCurCategoryType(Integer curCategoryType) {
        this.curCategoryType = curCategoryType;
    }
}
