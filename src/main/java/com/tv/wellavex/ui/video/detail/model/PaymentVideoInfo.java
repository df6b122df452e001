package com.tv.wellavex.ui.video.detail.model;

import com.tv.wellavex.bean.BaseBean;

import java.io.Serializable;

/**
 * Payment state of one episode or goods item: error_code "0" bought (link holds the play links),
 * "1" not bought, "2" the video is gone.
 */
public class PaymentVideoInfo implements BaseBean {
    public String error_code;
    public String info;
    public LinkBean link;

    public LinkBean getLink() {
        return link;
    }

    /**
     * Play links of the bought episode, plus the partner codes used by the pay-per-view check.
     */
    public static class LinkBean implements Serializable {
        public String id;
        public String aid;
        public String epid;
        public String epname;
        public String eplink_sd;
        public String eplink_hq;
        public String eplink_st;
        private String content_id;
        private String series_code;
        private String program_code;

        public String getContent_id() {
            return content_id;
        }

        public String getSeries_code() {
            return series_code;
        }

        public String getProgram_code() {
            return program_code;
        }
    }
}
