package com.tv.wellavex.bean;

/**
 * One video source (player app) of a category. tag 1 means the source is chosen, 0 that the user
 * left it out; isShowAll is the state of the leading "all sources" item.
 */
public class ListVideoSouceData implements BaseBean {
    private String appid;
    private int apptype;
    private String apptitle;
    private String appico;
    private int tag = 1;
    private boolean selected = true;
    public boolean isShowAll;

    public String getAppid() {
        return appid;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }
}
