/*
 * Holds one entry of VideosListData's vodlist: string fields from the data source, plus three
 * boolean flags that mark how the entry is to be treated.
 */
package com.tv.wellavex.bean;

public class VodItem implements BaseBean {
    private String albums;
    private String id;
    private String param;
    private String vod_type;
    /**
     * Defaults to true, unlike the other two flags, so an item counts as normal until
     * setNormal(false) is called. The three flags are independent and can all be true at once.
     */
    private boolean isNormal = true;//是否正常item
    private boolean isAddLiveSource;//是否是添加直播源
    private boolean isMV;


    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public boolean isAddLiveSource() {
        return isAddLiveSource;
    }

    public void setAddLiveSource(boolean addLiveSource) {
        isAddLiveSource = addLiveSource;
    }

    public boolean isMV() {
        return isMV;
    }

    public void setMV(boolean MV) {
        isMV = MV;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

}
