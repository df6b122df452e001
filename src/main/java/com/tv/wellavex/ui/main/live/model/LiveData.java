/*
 * Collects the live page's top, hot and extra results and tracks four load steps with flags. Each
 * setGet* call marks one step, and isFinished turns true only after all four are set true. The
 * isHas* checks let callers skip a section whose data is null or has no items or rows.
 */
package com.tv.wellavex.ui.main.live.model;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.video.detail.model.MainPageCommonTopData;

public class LiveData implements BaseBean {
    MainPageCommonTopData liveTopData;
    LiveHotData liveHotData;
    NewLiveExtraResponse newLiveExtraResponse;

    /**
     * The four flags start false and change only through their setters, so a new round of loading
     * must set them false again through the same setters.
     */
    private boolean getTop = false;
    private boolean getHot = false;
    private boolean getExtra = false;
    private boolean getLive = false;

    /**
     * This is true only for non-null top data with a non-null, non-empty item list; for example,
     * an empty list gives false.
     */
    public boolean isHasTopData() {
        return liveTopData != null && liveTopData.getItems() != null && !liveTopData.getItems().isEmpty();
    }

    public boolean isHasHotData() {
        return liveHotData != null && liveHotData.getItems() != null && !liveHotData.getItems().isEmpty();
    }

    public boolean isHasExtraData() {
        return newLiveExtraResponse != null && newLiveExtraResponse.getRows() != null && !newLiveExtraResponse.getRows().isEmpty();
    }

    /**
     * For example, with top, hot and extra set but live not set, this returns false.
     */
    public boolean isFinished() {
        return getTop && getHot && getExtra && getLive;
    }

    public void setGetTop(boolean getTop) {
        this.getTop = getTop;
    }

    public void setGetHot(boolean getHot) {
        this.getHot = getHot;
    }

    public void setGetExtra(boolean getExtra) {
        this.getExtra = getExtra;
    }

    public void setGetLive(boolean getLive) {
        this.getLive = getLive;
    }

    public MainPageCommonTopData getLiveTopData() {
        return liveTopData;
    }

    public void setLiveTopData(MainPageCommonTopData liveTopData) {
        this.liveTopData = liveTopData;
    }

    public LiveHotData getLiveHotData() {
        return liveHotData;
    }

    public void setLiveHotData(LiveHotData liveHotData) {
        this.liveHotData = liveHotData;
    }

    public NewLiveExtraResponse getNewLiveExtraResponse() {
        return newLiveExtraResponse;
    }

    public void setNewLiveExtraResponse(NewLiveExtraResponse newLiveExtraResponse) {
        this.newLiveExtraResponse = newLiveExtraResponse;
    }

    @Override
    public String toString() {
        return "LiveData{" +
                "liveTopData=" + liveTopData +
                ", liveHotData=" + liveHotData +
                ", newLiveExtraResponse=" + newLiveExtraResponse +
                ", getTop=" + getTop +
                ", getHot=" + getHot +
                ", getExtra=" + getExtra +
                '}';
    }
}
