/*
 * Wraps a PlayerItemDetailEntity as the view model for one player entry on the detail page. Its
 * vip, prevue and self-player flags are derived once at construction, and for certain build
 * channels the model's package name is adjusted. Movie-level data arrives later through
 * setMovieDetailData: until it is called, getAid, getCid, getImg, getAnthologyMsg and isShow
 * return only their defaults. The other fields are plain holders that callers set.
 */
package com.tv.wellavex.ui.video.detail.vm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.ChannelUtils;

/**
 * 播放控制实体
 */

public class PlayerItemDetailDataVM extends VM<PlayerItemDetailEntity> {

    /**
     * Model types that mark the entry as a self player; matching is by exact equality with
     * getType().
     */
    private static final int[] SELF_PLAYER_TYPE = new int[]{
            0,
            35
    };

    private String aid;
    private String cid;
    private String img;
    private String tj_pgid;
    private String anthologyMsg;
    private int position;
    private int total;
    private int appStatus;
    /**
     * Starts as true until a caller reports otherwise through setInstalled.
     */
    private boolean installed = true;
    private DownloadEntry downloadEntry;
    private boolean isVip;
    private boolean isPrevue;
    private boolean isSelfPlayer;
    private boolean isShow;


    public PlayerItemDetailDataVM(Context context,@NonNull PlayerItemDetailEntity model) {
        super(model);
        // TextUtils.equals treats null as unequal to "1", so a missing vip or prevue value yields
        // false.
        this.isVip=TextUtils.equals(model.getVip(),"1");
        this.isPrevue=TextUtils.equals(model.getPrevue(),"1");
        isSelfPlayer=false;
        // Checks every listed type: a model of type 35 sets isSelfPlayer, while type 1 leaves it
        // false.
        for (int type : SELF_PLAYER_TYPE) {
            if (type == getModel().getType()) {
                isSelfPlayer = true;
            }
        }
        init(context, model);
    }


    //初始化相关状态值
    private void init(Context context,@NonNull PlayerItemDetailEntity model) {
        //特定渠道版本的包名特殊处理
        String channel=ChannelUtils.getChannel();
        // For the two channels tested here, the known package name is swapped for a
        // channel-specific one, but only when that channel's own download URL is non-empty;
        // otherwise the model keeps its package name.
        if("boshilian0".equals(channel)&&"com.gitvdemo.video".equals(model.getInfo().getPackname())&&!TextUtils.isEmpty(model.getInfo().getBoshilian0_downurl())){
            model.getInfo().setPackname("com.gitvdemobsl.video");
        }else if(channel.startsWith("inphic")&&"com.gitvdemo.video".equals(model.getInfo().getPackname())&&!TextUtils.isEmpty(model.getInfo().getYingfeike0_downurl())){
            model.getInfo().setPackname("com.gitvdemoyfk.video");
        }
    }


    public void setMovieDetailData(Context context, DetailMovieInfoEntity movieInfo) {
        this.aid = movieInfo.getAid();
        this.img = movieInfo.getImg();
        this.cid = movieInfo.getCid();
        // isShow depends only on the cid and is set for every model type, before the early return.
        this.isShow = "1971".equals(cid);
        // Only type 0 entries get an episode summary; other types keep anthologyMsg at null or its
        // previous value.
        if (getModel().getType() != 0) {
            return;
        }

        String msg;

        // A total of "1" gives an empty message. A total equal to the updated count gives the
        // all-episodes string with the total; the two are compared as integers, so "08" matches
        // "8". Anything else, including an empty total, gives the update-to string with epmax.
        // When both counts are non-empty they must parse as decimal integers, or parseInt throws.
        if (!TextUtils.isEmpty(movieInfo.getEptotal()) && TextUtils.equals("1", movieInfo.getEptotal())) {
            msg = "";
        } else if (!TextUtils.isEmpty(movieInfo.getEptotal()) && !TextUtils.isEmpty(movieInfo.getEpupdnum()) && Integer.parseInt(movieInfo.getEptotal()) == Integer.parseInt(movieInfo.getEpupdnum())) {
            msg = context.getString(R.string.all_anthology,movieInfo.getEptotal());
        } else {
            msg = context.getString(R.string.update_to,movieInfo.getEpmax());
        }

        setAnthologyMsg(msg);
    }


    private void setAnthologyMsg(String anthologyMsg) {
        this.anthologyMsg = anthologyMsg;
    }

    public String getTj_pgid() {
        return tj_pgid;
    }

    public void setTj_pgid(String tj_pgid) {
        this.tj_pgid = tj_pgid;
    }

    public String getCid() {
        return cid;
    }

    public String getAnthologyMsg() {
        return anthologyMsg;
    }

    public String getImg() {
        return img;
    }

    public String getAid() {
        return aid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    public void setDownloadEntry(DownloadEntry downloadEntry) {
        this.downloadEntry = downloadEntry;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isPrevue() {
        return isPrevue;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isSelfPlayer() {
        return isSelfPlayer;
    }
}
