/*
 * Holds the playback and barrage settings for an e-sports live room. The construct-time values
 * come from the preference store and from the stream URLs in the wrapped LiveUrlEntity. The
 * constructor runs init, which first fills the definition list and the current definition. It then
 * maps the stored player-model string to a PLAYER_ constant and copies the four barrage
 * preferences. Room details arrive later through setRoomInfo. Until then, the room getters fall
 * back to empty strings, "0" or false.
 */
package com.tv.wellavex.ui.main.e_sports.room.vm;

import android.text.TextUtils;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.tv.wellavex.TV_application;

public class RoomSettingVM extends VM<LiveUrlEntity> {
    //清晰度
    //标清 流畅
    public static final int DEF_TS = 1;
    //高清
    public static final int DEF_HD = 2;
    //标清
    public static final int DEF_SD = 3;
    //超清
    public static final int DEF_BD = 4;
    //弹幕位置
    //不限制
    public static final int BARRAGE_ALL = 1;
    //上半屏幕
    public static final int BARRAGE_TOP = 2;
    //下半屏幕
    public static final int BARRAGE_BOTTOM = 3;
    //播放器类型
    //硬解
    public static final int PLAYER_HARD = 1;
    //软解
    public static final int PLAYER_SOFT = 2;
    //系统
    public static final int PLAYER_SYSTEM = 3;


    /**
     * 数据区
     */
    public RoomSettingVM(LiveUrlEntity model) {
        super(model);
        // init reads the model through getModel() and the application's preference store, so every
        // setting field is filled before the constructor returns.
        init();
    }

    /**
     * Null until setRoomInfo is called, which is why every room getter and setSubscribe check it
     * first.
     */
    private LiveRoomEntity liveRoomEntity;
    private boolean barrageIsOpen;
    private int barrageLocation;
    private int barrageTextSize;
    private int barrageTextTrans;
    private int currentDefinition;
    private int currentPlayer;
    /**
     * Left null when the model has neither stream URL, because initDefinitions then picks no list.
     */
    private int[] definitions;
    private int[] players;

    private String TS;
    private String HD;
    private String SD;
    private String BD;
    private String currentDefinitionUrl;

    private void init() {
        PreferenceStore store = TV_application.getInstance().appComponent.getPreferenceStore();
        //初始化清晰度列表
        initDefinitions(store);
        //初始化当前播放器
        switch (store.getPlayerModel()) {
            case "soft":
                currentPlayer = PLAYER_SOFT;
                break;
            case "hard":
                currentPlayer = PLAYER_HARD;
                break;
            case "system":
                currentPlayer = PLAYER_SYSTEM;
                break;
        }
        setCurrentPlayer(currentPlayer);
        //默认播放器列表
        setPlayers(new int[]{PLAYER_HARD, PLAYER_SOFT, PLAYER_SYSTEM});
        //弹幕显示
        setBarrageIsOpen(store.isBarrageOpen());
        //弹幕位置
        setBarrageLocation(store.getBarrageLocation());
        //弹幕字号
        setBarrageTextSize(store.getBarrageTextSize());
        //弹幕透明度
        setBarrageTextTrans(store.getBarrageTextTrans());
    }

    private void initDefinitions(PreferenceStore store) {
        LiveUrlEntity liveUrlEntity = getModel();
        //获取用户记录的清晰度
        int stored = store.getDefinition();
        //获取每个清晰度链接
        this.SD = liveUrlEntity.getShdPlayUrl();
        this.TS = liveUrlEntity.getSdPlayUrl();
        //设置当前清晰度
        if (stored >= DEF_HD && !TextUtils.isEmpty(SD)) {
            setCurrentDefinition(DEF_SD);
            this.currentDefinitionUrl = SD;
        } else if (!TextUtils.isEmpty(TS)) {
            setCurrentDefinition(DEF_TS);
            this.currentDefinitionUrl = TS;
        } else if (!TextUtils.isEmpty(SD)) {
            setCurrentDefinition(DEF_SD);
            this.currentDefinitionUrl = SD;
        }
        //设置清晰度列表
        if (!TextUtils.isEmpty(TS) && !TextUtils.isEmpty(SD)) {
            setDefinitions(new int[]{DEF_TS, DEF_SD});
        } else if (!TextUtils.isEmpty(SD)) {
            setDefinitions(new int[]{DEF_SD});
        } else if (!TextUtils.isEmpty(TS)) {
            setDefinitions(new int[]{DEF_TS});

        }
    }

    public String getTS() {
        return TS;
    }

    public String getHD() {
        return HD;
    }

    public String getSD() {
        return SD;
    }

    public String getBD() {
        return BD;
    }

    public String getCurrentDefinitionUrl() {
        return currentDefinitionUrl;
    }

    /**
     * This does not change currentDefinition, so a caller switching quality has to set both
     * values.
     */
    public void setCurrentDefinitionUrl(String currentDefinitionUrl) {
        this.currentDefinitionUrl = currentDefinitionUrl;
    }

    public String getAnchorPic() {
        return liveRoomEntity != null ? liveRoomEntity.getAnchorAvatar() : "";
    }

    public String getAnchorName() {
        return liveRoomEntity != null ? liveRoomEntity.getAnchorNickname() : "";
    }

    public String getRoomName() {
        return liveRoomEntity != null ? liveRoomEntity.getName() : "";
    }

    public String getRoomId() {
        // Appending "" turns the numeric id into its decimal string.
        return liveRoomEntity != null ? liveRoomEntity.getId() + "" : "";
    }

    public boolean isSubscribe() {
        return liveRoomEntity != null && liveRoomEntity.isSubscribed();
    }

    /**
     * Before setRoomInfo this call does nothing. Afterwards it writes into the same entity object
     * that isSubscribe reads.
     */
    public void setSubscribe(boolean subscribe) {
        if (liveRoomEntity != null) {
            liveRoomEntity.setSubscribed(subscribe);
        }
    }

    public int getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(int currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public int getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public int[] getDefinitions() {
        return definitions;
    }

    public void setDefinitions(int[] definitions) {
        this.definitions = definitions;
    }

    public int[] getPlayers() {
        return players;
    }

    public void setPlayers(int[] players) {
        this.players = players;
    }

    public boolean isBarrageIsOpen() {
        return barrageIsOpen;
    }

    public void setBarrageIsOpen(boolean barrageIsOpen) {
        this.barrageIsOpen = barrageIsOpen;
    }

    public int getBarrageLocation() {
        return barrageLocation;
    }

    public void setBarrageLocation(int barrageLocation) {
        this.barrageLocation = barrageLocation;
    }

    public int getBarrageTextSize() {
        return barrageTextSize;
    }

    public void setBarrageTextSize(int barrageTextSize) {
        this.barrageTextSize = barrageTextSize;
    }

    public int getBarrageTextTrans() {
        return barrageTextTrans;
    }

    public void setBarrageTextTrans(int barrageTextTrans) {
        this.barrageTextTrans = barrageTextTrans;
    }

    public boolean isLive() {
        return liveRoomEntity != null && liveRoomEntity.isLive();
    }

    public void setRoomInfo(LiveRoomEntity roomInfo) {
        this.liveRoomEntity = roomInfo;
    }
    /**
     * Falls back to "0", the same as getWatchNum, when no room info has been set.
     */
    public String getSubscriberCount(){
        return liveRoomEntity!=null?liveRoomEntity.getSubscriberCount():"0";
    }
    public String getWatchNum(){
        return liveRoomEntity!=null?liveRoomEntity.getOnlineCount()+"":"0";
    }
}
