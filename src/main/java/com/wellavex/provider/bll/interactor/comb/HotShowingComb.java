/*
 * Bundles a hot-showing screen's data: a title, a capped list of top movies, a player list with
 * its own title, and a capped list of more movies with its own title. The four-argument
 * constructor pulls the titles and item lists out of the HotShowingResponse data parts and trims
 * the two movie lists through pickTopMovieList and pickMoreMovieList. The no-argument constructor
 * and the setters fill fields directly, with no trimming, so lists set that way can exceed the
 * caps.
 */
package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.dal.net.http.response.HotShowingResponse;
import com.wellavex.provider.dal.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热映组合类
 */
public class HotShowingComb implements Serializable {
    /**
     * Caps read by pickTopMovieList and pickMoreMovieList: at most 2 top movies and 6 more movies
     * are kept.
     */
    public static final int HOTSHOWING_TOP_SIZE_MAX = 2;
    public static final int HOTSHOWING_MORE_SIZE_MAX = 6;

    public static final int HOTSHOWING_APP_SIZE_MAX = 4;

    private String title;

    private String playerTitle;
    private String moreTitle;
    private List<HotShowingMovieEntity> topMovieList;
    private List<HotShowingPlayerEntity> playerList;
    private List<HotShowingMovieEntity> moreMovieList;


    public HotShowingComb() {
    }

    /**
     * Every argument except title must be non-null, and both movie data parts must return non-null
     * item lists, since getTitle, getItem and size are called on them unchecked. The player list
     * is stored as given and is not capped.
     */
    public HotShowingComb(String title, HotShowingResponse.HotShowingMovieData movieTopData, HotShowingResponse.HotShowingPlayerData hotShowingPlayerData, HotShowingResponse.HotShowingMovieData movieMoreData) {
        this.title = title;
        this.playerTitle = hotShowingPlayerData.getTitle();
        this.moreTitle = movieMoreData.getTitle();
        this.topMovieList = pickTopMovieList(movieTopData.getItem());
        this.playerList = hotShowingPlayerData.getItem();
        this.moreMovieList = pickMoreMovieList(movieMoreData.getItem());
    }

    /**
     * A longer list becomes a new list copied from its first 2 items. For
     * example, 5 items give items 0 and 1. A shorter list is returned as the same object.
     */
    private List<HotShowingMovieEntity> pickTopMovieList(List<HotShowingMovieEntity> item) {
        if (item.size() > HOTSHOWING_TOP_SIZE_MAX) {
            return new ArrayList<>(item.subList(0, HOTSHOWING_TOP_SIZE_MAX));
        }

        return item;
    }

    /**
     * Same rule as pickTopMovieList with a cap of 6: 8 items give a new list of items 0 to 5,
     * while 6 or fewer return the caller's list itself, so later edits to that list show through
     * here.
     */
    private List<HotShowingMovieEntity> pickMoreMovieList(List<HotShowingMovieEntity> item) {
        if (item.size() > HOTSHOWING_MORE_SIZE_MAX) {
            return new ArrayList<>(item.subList(0, HOTSHOWING_MORE_SIZE_MAX));
        }

        return item;
    }

    public String getPlayerTitle() {
        return playerTitle;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 先取服务器返回的title，否则取传进来的默认title
     */
    public String getTitle(String defaultTitle) {
        // Only the no-argument getTitle returns the raw stored value; this one falls back to
        // defaultTitle whenever StringUtils.isEmpty reports the stored title empty.
        return !StringUtils.isEmpty(title) ? title : defaultTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HotShowingMovieEntity> getTopMovieList() {
        return topMovieList;
    }

    public void setTopMovieList(List<HotShowingMovieEntity> topMovieList) {
        this.topMovieList = topMovieList;
    }

    public List<HotShowingPlayerEntity> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<HotShowingPlayerEntity> playerList) {
        this.playerList = playerList;
    }

    public List<HotShowingMovieEntity> getMoreMovieList() {
        return moreMovieList;
    }

    public void setMoreMovieList(List<HotShowingMovieEntity> moreMovieList) {
        this.moreMovieList = moreMovieList;
    }

    @Override
    public String toString() {
        return "HotShowingComb{" +
                "title='" + title + '\'' +
                ", topMovieList=" + topMovieList +
                ", playerList=" + playerList +
                ", moreMovieList=" + moreMovieList +
                '}';
    }
}
