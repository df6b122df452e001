package com.tv.wellavex.ui.main.mine.playrecord.model;

import java.util.List;

/**
 * One page of the short-video play record. flag is set by the caller to the navigation entry the
 * page was loaded for.
 */
public class ShortVideoHistoryRecordInfo {

    private List<ItemsBean> items;
    private int totalPage;
    private int flag;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static class ItemsBean {
        private String vid;
        private String sid;
        private String title;
        private String pic;

        public String getVid() {
            return vid;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
