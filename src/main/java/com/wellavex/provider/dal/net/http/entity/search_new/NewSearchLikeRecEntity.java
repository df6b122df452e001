/*
 * A titled block holding a list of nested ItemsBean videos, all read-only. ItemsBean is a static
 * nested class, so its instances need no enclosing block and serialize on their own.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;
import java.util.List;

/**
 * A block of videos recommended on the search page.
 */
public class NewSearchLikeRecEntity implements Serializable {

    private String title;
    /**
     * Returns the stored list itself, not a copy, and returns null when the block has none.
     */
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A recommended video.
     */
    public static class ItemsBean implements Serializable {

        private String aid;
        private String pic;
        private String title;

        public String getAid() {
            return aid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
