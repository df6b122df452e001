/*
 * Holds one background or atmosphere entry of a room's danmaku poll and appears in the bgItems
 * list of DanMuEntity. It carries three int markers for the poll window, a chat background string
 * and a color string, and a few room counts and flags. All of them go through plain accessors with
 * no logic or validation.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * 直播间信息
 */

public class RoomInfoEntity implements Serializable {
    /**
     * currentPoint当前轮询的断点标识
     * startPoint下次轮询的开始
     * endPoint本次轮询的结束
     * coverChatBackground 是否用封面设置聊天背景
     * subscriberCount 主播对应的订阅数
     */
    private int level;
    /**
     * The three point fields are plain ints with no ordering check; nothing here enforces how
     * startPoint, currentPoint and endPoint relate to each other.
     */
    private int startPoint;
    private int currentPoint;
    private int endPoint;
    /**
     * Both background fields are stored as given; the color is a String, so its format is not
     * checked here.
     */
    private String chatBackground;
    private String chatBackgroundColor;
    private int type;//背景，Item氛围设置
    /**
     * An int here, while LiveRoomEntity keeps its subscriberCount as a String.
     */
    private int subscriberCount;
    /**
     * Defaults to false when never set, as does onMic.
     */
    private boolean coverChatBackground;
    private boolean onMic;
    private int onlineCount;

    public int getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getChatBackgroundColor() {
        return chatBackgroundColor;
    }

    public void setChatBackgroundColor(String chatBackgroundColor) {
        this.chatBackgroundColor = chatBackgroundColor;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(int subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public boolean isCoverChatBackground() {
        return coverChatBackground;
    }

    public void setCoverChatBackground(boolean coverChatBackground) {
        this.coverChatBackground = coverChatBackground;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }
}
