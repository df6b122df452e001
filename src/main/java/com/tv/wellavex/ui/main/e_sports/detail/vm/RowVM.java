/*
 * Holds one display row of live rooms, which ModuleVM fills with at most four. It also carries
 * optional header text, a live count and logo flags, and it always reports the four-small-picture
 * view type from ModuleVM.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import java.util.List;

public class RowVM extends VM<List<LiveRoomEntity>> {

    /**
     * ModuleVM sets this only on the first row of a group, and it stays null on the others.
     */
    private String cateName;
    private int liveNum;

    //专用于显示圆形LOGO
    private boolean isShowCateLogo = false;

    //专用于显示名称对应的LOGO
    private int resId = 0;


    /**
     * The list is kept as the model and returned unchanged by getList.
     */
    public RowVM(@NonNull List<LiveRoomEntity> list) {
        super(list);
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateName() {
        return cateName;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public List<LiveRoomEntity> getList() {
        return getModel();
    }

    public boolean isShowCateLogo() {
        return isShowCateLogo;
    }

    public void setShowCateLogo(boolean showCateLogo) {
        isShowCateLogo = showCateLogo;
    }

    @Override
    public int getViewType() {
        return ModuleVM.E_SPORTS_MODULE_FOUR_SMALL_PIC;
    }
}
