/*
 * Serializable category entry for a movie list, holding ids, a picture, parameters and a nested
 * view of app entries. The albums value stays one raw string, and nothing here splits it. Every
 * field has a getter and a setter, and toString prints the scalar fields but leaves out view.
 */
package com.wellavex.provider.dal.net.http.entity.movies;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.io.Serializable;
import java.util.List;

public class MoviesClassifyEntity implements Serializable {

    /**
     * id : 1341
     * title : 全部
     * albums : 33006#33008#33009#33010#33016#33028#33050#33012#33036
     * topid : 33
     * ixid : 32
     * param :
     * vod_type : 0
     * open_type : 1
     * ds : 1
     * dc : 1
     * view : []
     */
    private String id;
    /**
     * Raw '#'-joined list of ids, e.g. 33006#33008#33009 from the sample above; a caller splitting
     * on '#' would get three ids.
     */
    private String albums;
    private String pic;
    private String topid;
    private String ixid;
    private String param;
    private String vod_type;

    /**
     * Nested object whose app list is reached through getView().getApp(); either step may return
     * null when unset.
     */
    private ViewBean view;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public String getIxid() {
        return ixid;
    }

    public void setIxid(String ixid) {
        this.ixid = ixid;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getVod_type() {
        return vod_type;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }


    public ViewBean getView() {
        return view;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "MoviesClassifyEntity{" +
                "id='" + id + '\'' +
                ", albums='" + albums + '\'' +
                ", pic='" + pic + '\'' +
                ", topid='" + topid + '\'' +
                ", ixid='" + ixid + '\'' +
                ", param='" + param + '\'' +
                ", vod_type='" + vod_type + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing MoviesClassifyEntity, must
     * be created as outer.new ViewBean(), and is serialized along with that outer object.
     */
    public class ViewBean implements Serializable {
        private List<AppEntity> app;

        public List<AppEntity> getApp() {
            return app;
        }

        public void setApp(List<AppEntity> app) {
            this.app = app;
        }
    }

}
