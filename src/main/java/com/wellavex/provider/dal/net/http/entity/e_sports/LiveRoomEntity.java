/*
 * Carries one live room's data, both as received and as a row in the local videoRecord table.
 * LiveRoomTable writes and reads only the fields marked with the rapidorm Column annotation: id,
 * name, cover, onlineCount, gameName, anchorAvatar, anchorNickname and live. The other fields
 * exist only in memory. Fields are package-private, so LiveRoomTable, in the same package, binds
 * and fills them directly instead of going through the accessors.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的实体
 */
public class LiveRoomEntity implements Serializable {

    /**
     * Stored in the room_id primary key column, so two entities with the same id share one row
     * key.
     */
    @com.wangjie.rapidorm.api.annotation.Column
    int id;//直播房间id
    @com.wangjie.rapidorm.api.annotation.Column
    String name;//"直播房间名称",
    @com.wangjie.rapidorm.api.annotation.Column
    String cover;//直播封面图,
    @com.wangjie.rapidorm.api.annotation.Column
    int onlineCount;//在线人数
    @com.wangjie.rapidorm.api.annotation.Column
    String gameName;
    @com.wangjie.rapidorm.api.annotation.Column
    String anchorAvatar;//主播的头像URL
    @com.wangjie.rapidorm.api.annotation.Column
    String anchorNickname;//主播nickname
    /**
     * Not persisted; a field separate from cover, with its own accessors.
     */
    String room_cover;//直播房间封面图
    long ts; //notify time
    @com.wangjie.rapidorm.api.annotation.Column
    boolean live; // live state
    boolean subscribed; // current user subscribed flag
    String anchorGender;
    /**
     * Held as a String, unlike the int subscriberCount in RoomInfoEntity, so no arithmetic is done
     * on it here.
     */
    String subscriberCount;//人气
    String url;//详情URL
    /**
     * Play sources for the room; not persisted and left out of toString.
     */
    List<LiveUrlEntity> room_urls;
    /**
     * Not persisted and left out of toString; its accessors are named isFirst and setFirst,
     * following the usual boolean naming.
     */
    boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public List<LiveUrlEntity> getRoom_urls() {
        return room_urls;
    }

    public void setRoom_urls(List<LiveUrlEntity> room_urls) {
        this.room_urls = room_urls;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAnchorGender() {
        return anchorGender;
    }

    public void setAnchorGender(String anchorGender) {
        this.anchorGender = anchorGender;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    @Override
    public String toString() {
        // Prints the scalar fields only, so room_urls and isFirst never appear in the output; a
        // null String prints as the text null.
        return "LiveRoomEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", onlineCount=" + onlineCount +
                ", gameName='" + gameName + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", room_cover='" + room_cover + '\'' +
                ", ts=" + ts +
                ", live=" + live +
                ", subscribed=" + subscribed +
                ", anchorGender='" + anchorGender + '\'' +
                ", subscriberCount='" + subscriberCount + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
