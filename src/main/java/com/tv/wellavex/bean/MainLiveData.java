/*
 * Holds no data itself. Its nested Synthesis carries one channel catalog's id, name and URL as
 * plain strings that callers can both read and set.
 */
package com.tv.wellavex.bean;

import java.io.Serializable;

/**
 * Live page data; Synthesis is a channel catalog passed to the channel grid.
 */
public class MainLiveData implements BaseBean {

    /**
     * Implements Serializable but not BaseBean, unlike the outer class. It declares no
     * serialVersionUID, so Java computes one from the class's shape.
     */
    public static class Synthesis implements Serializable {
        private String catid;
        private String catname;
        private String url;

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
