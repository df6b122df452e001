/*
 * Serializable search hit for one video, holding ids, titles, pictures, a play URL, flags and an
 * optional single-purchase goods object. Most members are plain getter and setter pairs; getIs_vip
 * is the only accessor with logic, returning a caller-supplied fallback when the value is absent.
 * ismv is public and has no accessors.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import java.io.Serializable;

/**
 * "aid": "5139", 
 * "title": "利刃出鞘", 
 * "pingy": "lirenchuqiao", 
 * "is_vip": { }  vip了
 * "top_id": "9", 1电影 2剧集  3动漫 4综艺
 */
public class NewSearchResultVideoEntity implements Serializable {

    /**
     * aid : 5403
     * title : 新犬神家族(2020)
     * pingy : xinquanshenjiazu?2000
     * top_id : 9
     * 是不是vip
     */

    private String img;
    /**
     * aid and topId are ints, so an unset value reads as 0 rather than null.
     */
    private int aid;
    private String title;
    private String pingy;
    private String act;
    private int topId;
    private String is_vip;
    private int is_hot;

    public String getUuid13() {
        return uuid13;
    }

    public void setUuid13(String uuid13) {
        this.uuid13 = uuid13;
    }

    private String uuid13;
    private AnthologyEntity.GoodsBean goods;//单片购买
    private String playUrl;

    private String pic;
    /**
     * Public string read and written directly; it is stored as text and no check is done on it.
     */
    public String ismv;//判断是否为音乐类型   ismv 0是视频 1是音乐

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Returns is_vip when it is non-null, otherwise the argument itself; for example with is_vip
     * unset, getIs_vip("0") returns "0", while an empty is_vip is returned as empty because only
     * null triggers the fallback.
     */
    public String getIs_vip(String position) {
        if(is_vip != null){
            return is_vip;
        }else{
            return position;
        }
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPingy() {
        return pingy;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

}
