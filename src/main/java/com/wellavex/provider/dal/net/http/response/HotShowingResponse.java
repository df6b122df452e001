/*
 * Splits a response body into three sections plus an overall title. The top and more sections hold
 * movie entries and the player section holds player entries. Each section is an inner bean with
 * its own title and item list. Callers read a section through its getter and then its item list,
 * and either may be null if never set.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;

import java.io.Serializable;
import java.util.List;

public class HotShowingResponse extends BaseHttpResponse {
    private HotShowingMovieData more;

    private HotShowingPlayerData player;

    private String title;

    private HotShowingMovieData top;

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }

    public HotShowingMovieData getTop() {
        return top;
    }

    public void setTop(HotShowingMovieData pTop) {
        top = pTop;
    }

    public HotShowingPlayerData getPlayer() {
        return player;
    }

    public void setPlayer(HotShowingPlayerData pPlayer) {
        player = pPlayer;
    }

    public HotShowingMovieData getMore() {
        return more;
    }

    public void setMore(HotShowingMovieData pMore) {
        more = pMore;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing HotShowingResponse
     * instance. The same type serves both top and more.
     */
    public class HotShowingMovieData implements Serializable {
        private List<HotShowingMovieEntity> item;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String pTitle) {
            title = pTitle;
        }

        public List<HotShowingMovieEntity> getItem() {
            return item;
        }

        public void setItem(List<HotShowingMovieEntity> pItem) {
            item = pItem;
        }
    }

    /**
     * Also non-static; it holds the player section and, unlike the movie section, overrides
     * toString.
     */
    public class HotShowingPlayerData implements Serializable {
        private List<HotShowingPlayerEntity> item;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String pTitle) {
            title = pTitle;
        }

        public List<HotShowingPlayerEntity> getItem() {
            return item;
        }

        public void setItem(List<HotShowingPlayerEntity> pItem) {
            item = pItem;
        }

        @Override
        public String toString() {
            // Prints item through the List's own toString, so the output is only as detailed as
            // each HotShowingPlayerEntity's toString.
            return "HotShowingPlayerData{" +
                    "title='" + title + '\'' +
                    ", item=" + item +
                    '}';
        }
    }
}
