package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;
import java.util.List;

/**
 * A module (row) of the e-sports recommendation page. The two row lists and the view type are
 * set by the app when it lays the module out; they are not part of the server data.
 */
public class ModuleEntity implements Serializable {

    private String title;
    private String type;
    private List<LiveRoomEntity> items;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<LiveRoomEntity> getItems() {
        return items;
    }

    private transient List<LiveRoomEntity> firstRowList;

    private transient List<LiveRoomEntity> secondRowList;

    private transient int viewType;

    public List<LiveRoomEntity> getFirstRowList() {
        return firstRowList;
    }

    public void setFistList(List<LiveRoomEntity> firstRowList) {
        this.firstRowList = firstRowList;
    }

    public List<LiveRoomEntity> getSecondRowList() {
        return secondRowList;
    }

    public void setSecondList(List<LiveRoomEntity> secondRowList) {
        this.secondRowList = secondRowList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
