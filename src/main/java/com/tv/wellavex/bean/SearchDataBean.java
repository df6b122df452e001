/*
 * Holds one film or video entry, and serves as the element type of VideosListData's filmlist. It
 * has fields for images, titles, ids, play links, VIP flags, a numbered run of uuid strings and a
 * jump configuration. Most members are plain accessors. getPic, getTitle(String) and
 * getIs_vip(String) add null fallbacks, and a few fields are public or have only a getter.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.util.List;

public class SearchDataBean implements BaseBean {
    /**
     * Java serialization checks this value when reading, and a different value makes the old data
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String pic;//图片url
    /**
     * Fallback image: getPic returns it whenever pic is null.
     */
    private String img;
    private String title;//标题
    private String aid;//影片id
    private String act;//影片类型

    private String name;
    private String bannar;//图片url

    private String categroyTypeStr; //虚拟类型

    private String catid;  //视频的主分类 长视频还是短视频


    /**
     * Distinct from playUrl below. Each has its own getter and setter, and neither falls back to
     * the other.
     */
    private String play_url;


    private String vodId;

    private String player;

    private boolean isEnd;//是否显示最终位置
    /**
     * These three are public and have no accessors, so they are read and written directly. appids
     * and appid are two separate lists that nothing here keeps in step.
     */
    public List<String> appids;
    public List<String> appid;
    public String ismv;

    private String uuid11;//mv的路径
    private String uuid13;//直播源的url地址
    /**
     * Null until setGoods is called. Its type comes from the provider's AnthologyEntity.
     */
    private AnthologyEntity.GoodsBean goods;//直播源的商品信息

    private String is_hot;

    private String sid;//播放历史的id
    private String playUrl;//播放历史的urL

    private String id; //视频的id
    private   String sort ;
    private String status ;
    private  String uptime ;
    /**
     * These int fields default to 0 when never set. is_vip below is a separate String flag with
     * its own fallback getter.
     */
    private  int vip  ;
    private  int prevue  ;
    private  String score  ;
    private  String param  ;
    /**
     * A String here, whereas MovieAppDataBean types its pingy as Object.
     */
    private String pingy;
    private String topId;
    private String uuid;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    private String uuid6;
    private String uuid7;
    private String uuid8;
    private String uuid9;
    private String uuid10;
      private String epupdnm ;
    private String year ;

    private String is_vip;
    /**
     * Has a getter but no setter, so nothing in this class assigns it, and it stays null unless it
     * is filled from outside these accessors.
     */
    private RouterInfo jumpConfig;

    public String getCategroyTypeStr() {
        return categroyTypeStr;
    }

    public void setCategroyTypeStr(String categroyTypeStr) {
        this.categroyTypeStr = categroyTypeStr;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }

    public String getIs_vip() {
        return is_vip;
    }

    /**
     * Only null triggers the default. With is_vip null, getIs_vip("0") returns "0", while an empty
     * is_vip is returned as is.
     */
    public String getIs_vip(String value) {
        return is_vip != null ? is_vip : value;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannar() {
        return bannar;
    }

    public void setBannar(String bannar) {
        this.bannar = bannar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return  sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getEpupdnm() {
        return epupdnm;
    }

    public void setEpupdnm(String epupdnm) {
        this.epupdnm = epupdnm;
    }

    public String getUuid11() {
        return uuid11;
    }

    public void setUuid11(String uuid11) {
        this.uuid11 = uuid11;
    }

    public String getUuid13() {
        return uuid13;
    }

    public void setUuid13(String uuid13) {
        this.uuid13 = uuid13;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPrevue() {
        return prevue;
    }

    public void setPrevue(int prevue) {
        this.prevue = prevue;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUuid10() {
        return uuid10;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public String getUuid9() {
        return uuid9;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public String getUuid8() {
        return uuid8;
    }

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public String getUuid7() {
        return uuid7;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public String getUuid6() {
        return uuid6;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUuid5() {
        return uuid5;
    }

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
    }

    public String getPic() {
        // Only null triggers the fallback. With pic "" and img "a.jpg" this returns "", while with
        // pic null it returns img, which may itself be null.
        return pic == null ? img : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same null-only fallback as getIs_vip(String).
     */
    public String getTitle(String value) {
        return title != null ? title : value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid2() {
        return uuid2;
    }

    public void setUuid2(String uuid2) {
        this.uuid2 = uuid2;
    }

    public String getUuid3() {
        return uuid3;
    }

    public void setUuid3(String uuid3) {
        this.uuid3 = uuid3;
    }

    public String getUuid4() {
        return uuid4;
    }

    public void setUuid4(String uuid4) {
        this.uuid4 = uuid4;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getPingy() {
        return pingy;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
