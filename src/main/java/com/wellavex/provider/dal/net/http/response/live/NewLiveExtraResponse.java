package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The rows below the top section of the live page.
 */
public class NewLiveExtraResponse extends BaseHttpResponse {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A row: its header, its tiles and the app it belongs to.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String title;
        private String type;
        private List<ItemsBean> items;
        private HomeAppEntity app;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public HomeAppEntity getApp() {
            return app;
        }

        /**
         * A tile of a row. type picks what a click opens; is_gif and is_more are 1 for a gif tile and a
         * "more" tile; app lists the apps that can play it.
         */
        public static class ItemsBean implements Serializable {

            private String title;
            private String name;
            private String short_name;
            private String pic;
            private String ixId;
            private int type;
            private int is_gif;
            private int is_more;
            private String catid;
            private String catname;
            private String url;
            private String param1;
            private List<AppEntity> app;
            private View1Bean view1;
            private RouterInfo jumpConfig;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getShort_name() {
                return short_name;
            }

            public String getPic() {
                return pic;
            }

            public String getIxId() {
                return ixId;
            }

            public int getType() {
                return type;
            }

            public int getIs_gif() {
                return is_gif;
            }

            public int getIs_more() {
                return is_more;
            }

            public String getCatid() {
                return catid;
            }

            public String getUrl() {
                return url;
            }

            public String getParam1() {
                return param1;
            }

            public List<AppEntity> getApp() {
                return app;
            }

            public View1Bean getView1() {
                return view1;
            }

            public RouterInfo getJumpConfig() {
                return jumpConfig;
            }

            /**
             * The channel name, or the given one when the server sent none.
             */
            public String getCatname(String defaultName) {
                return catname == null || catname.isEmpty() ? defaultName : catname;
            }

            /**
             * The shop a shopping tile opens.
             */
            public static class View1Bean implements Serializable {

                private String id;
                private String catid;

                public String getId() {
                    return id;
                }

                public String getCatid() {
                    return catid;
                }
            }
        }
    }
}
