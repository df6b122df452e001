/*
 * Holds one item's descriptive and download fields as a plain Serializable bean. It is filled
 * either field by field through setters or partly through the nine-argument constructor. It is
 * ordered by playervisit through compareTo, so a sorted list puts the highest count first.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

public class PlayerItemInfoDetailEntity implements Serializable, Comparable<PlayerItemInfoDetailEntity> {
    private String appcode;
    private String appico;
    private String appid;
    private String appsize;
    private String apptitle;
    private String apptype;
    private String banben;
    private String boshilian0_downurl;
    /**
     * Being an int, content_length is 0 until set, as is playervisit, so 0 can't be told apart
     * from a value never supplied.
     */
    private int content_length;
    private String dburl;
    private String downurl;
    private String ku;
    private String md5v;
    private String packname;
    private String reurl;
    private String reurl2;
    private String xiao;
    private String yingfeike0_downurl;

    // 这个字段作为排序规则
    private long playervisit;

    /**
     * Leaves every String null and both numbers 0, to be filled through the setters.
     */
    public PlayerItemInfoDetailEntity() {
    }

    /**
     * Argument order (packname, apptitle, appid, appcode, apptype, md5v, banben, appico, downurl)
     * differs from the field order, and all nine are Strings, so a swapped argument still
     * compiles. The other fields keep their defaults, including playervisit, so an item built here
     * sorts as if its count were 0.
     */
    public PlayerItemInfoDetailEntity(String pPackname, String pApptitle, String pAppid, String pAppcode, String pApptype, String pMd5v, String pBanben, String pAppico, String pDownurl) {
        appcode = pAppcode;
        appico = pAppico;
        appid = pAppid;
        apptitle = pApptitle;
        packname = pPackname;
        apptype = pApptype;
        md5v = pMd5v;
        banben = pBanben;
        downurl = pDownurl;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String pAppcode) {
        appcode = pAppcode;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String pAppico) {
        appico = pAppico;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String pAppid) {
        appid = pAppid;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String pAppsize) {
        appsize = pAppsize;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String pApptitle) {
        apptitle = pApptitle;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String pApptype) {
        apptype = pApptype;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String pBanben) {
        banben = pBanben;
    }

    public String getBoshilian0_downurl() {
        return boshilian0_downurl;
    }

    public void setBoshilian0_downurl(String pBoshilian0Downurl) {
        boshilian0_downurl = pBoshilian0Downurl;
    }

    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int pContentLength) {
        content_length = pContentLength;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String pDburl) {
        dburl = pDburl;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String pDownurl) {
        downurl = pDownurl;
    }

    public String getKu() {
        return ku;
    }

    public void setKu(String pKu) {
        ku = pKu;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String pMd5v) {
        md5v = pMd5v;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String pPackname) {
        packname = pPackname;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String pReurl) {
        reurl = pReurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String pReurl2) {
        reurl2 = pReurl2;
    }

    public String getXiao() {
        return xiao;
    }

    public void setXiao(String pXiao) {
        xiao = pXiao;
    }

    public String getYingfeike0_downurl() {
        return yingfeike0_downurl;
    }

    public void setYingfeike0_downurl(String pYingfeike0Downurl) {
        yingfeike0_downurl = pYingfeike0Downurl;
    }

    public long getPlayervisit() {
        return playervisit;
    }

    /**
     * compareTo reads this value on both sides, so changing it while the item sits in a sorted
     * collection leaves that collection out of order.
     */
    public void setPlayervisit(long pPlayervisit) {
        playervisit = pPlayervisit;
    }

    @Override
    public int compareTo(PlayerItemInfoDetailEntity pPlayerItemInfo) {
        // A null argument counts as equal instead of throwing NullPointerException.
        if (pPlayerItemInfo == null) {
            return 0;
        }
        // Subtracts this count from the other's, giving descending order. With this at 5 and the
        // other at 9 the result is 4, which is positive, so this item sorts after the one with 9.
        return (int) (pPlayerItemInfo.getPlayervisit() - playervisit);
    }
}
