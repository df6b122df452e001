/*
 * Flat serializable record for one album list item: display fields (title, images, score, year),
 * numbered uuid strings, numbered appid values, prevue and vip ints, and an appids list. It only
 * stores and returns values; there is no derived logic beyond toString. Since the class is
 * Serializable, every value it holds must also be serializable for Java serialization to succeed.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import java.io.Serializable;
import java.util.List;

public class AlbumListBeanEntity implements Serializable {

    /**
     * Explicit no-argument constructor with an empty body. A new instance starts with all String
     * fields null, all int fields 0, and appid19 and appids null.
     */
    public AlbumListBeanEntity() {
    }

    private String aid;
    /**
     * These display fields are kept as the text received, and nothing here checks or parses them.
     */
    private String img;
    private String pic;
    private String title;
    private String pingy;
    /**
     * topId is a String here, while AlbumDataEntity keeps topId as an Integer, so moving a value
     * between the two needs parsing.
     */
    private String topId;
    private String player;
    /**
     * score and year are text; any numeric sort or comparison must parse them first and handle
     * null.
     */
    private String score;
    private String year;
    /**
     * The uuid suffixes are not contiguous (plain, 1 to 12, 14, 15, 19 and 24). uuid2, uuid3 and
     * uuid9 have no appid field with the same suffix, so code that pairs them by number cannot
     * assume a match exists.
     */
    private String uuid7;
    private String uuid;
    private String uuid1;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    private String uuid6;
    /**
     * appid fields are int, so a value that was never set reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int appid7;
    private int appid6;
    private String uuid24;
    private int appid24;
    private int appid1;
    private String uuid15;
    private int appid15;
    /**
     * prevue and vip are ints that default to 0. vip is a number here, unlike the string is_vip in
     * AnthologyEntity, so no comparison against "1" applies.
     */
    private int prevue;
    private int vip;
    private String uuid12;
    private String uuid8;
    private String uuid9;
    private String uuid10;
    private String uuid11;
    private int appid12;
    private int appid8;
    private int appid10;
    private int appid4;
    private String uuid14;
    private int appid14;
    private String uuid19;
    /**
     * Typed Object, so it holds whatever the deserializer or a caller puts in it. If it is set to
     * a non-serializable value, Java serialization of this entity throws NotSerializableException.
     */
    private Object appid19;
    private int appid5;
    private int appid11;
    /**
     * Null until set; getAppids and setAppids pass the list reference through without copying.
     */
    private List<Integer> appids;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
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

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUuid7() {
        return uuid7;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid1() {
        return uuid1;
    }

    public void setUuid1(String uuid1) {
        this.uuid1 = uuid1;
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

    public String getUuid5() {
        return uuid5;
    }

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
    }

    public String getUuid6() {
        return uuid6;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    /**
     * Like the other int getters, returns 0 when the value was never set.
     */
    public int getAppid7() {
        return appid7;
    }

    public void setAppid7(int appid7) {
        this.appid7 = appid7;
    }

    public int getAppid6() {
        return appid6;
    }

    public void setAppid6(int appid6) {
        this.appid6 = appid6;
    }

    public String getUuid24() {
        return uuid24;
    }

    public void setUuid24(String uuid24) {
        this.uuid24 = uuid24;
    }

    public int getAppid24() {
        return appid24;
    }

    public void setAppid24(int appid24) {
        this.appid24 = appid24;
    }

    public int getAppid1() {
        return appid1;
    }

    public void setAppid1(int appid1) {
        this.appid1 = appid1;
    }

    public String getUuid15() {
        return uuid15;
    }

    public void setUuid15(String uuid15) {
        this.uuid15 = uuid15;
    }

    public int getAppid15() {
        return appid15;
    }

    public void setAppid15(int appid15) {
        this.appid15 = appid15;
    }

    public int getPrevue() {
        return prevue;
    }

    public void setPrevue(int prevue) {
        this.prevue = prevue;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getUuid12() {
        return uuid12;
    }

    public void setUuid12(String uuid12) {
        this.uuid12 = uuid12;
    }

    public String getUuid8() {
        return uuid8;
    }

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public String getUuid9() {
        return uuid9;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public String getUuid10() {
        return uuid10;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public String getUuid11() {
        return uuid11;
    }

    public void setUuid11(String uuid11) {
        this.uuid11 = uuid11;
    }

    public int getAppid12() {
        return appid12;
    }

    public void setAppid12(int appid12) {
        this.appid12 = appid12;
    }

    public int getAppid8() {
        return appid8;
    }

    public void setAppid8(int appid8) {
        this.appid8 = appid8;
    }

    public int getAppid10() {
        return appid10;
    }

    public void setAppid10(int appid10) {
        this.appid10 = appid10;
    }

    public int getAppid4() {
        return appid4;
    }

    public void setAppid4(int appid4) {
        this.appid4 = appid4;
    }

    public String getUuid14() {
        return uuid14;
    }

    public void setUuid14(String uuid14) {
        this.uuid14 = uuid14;
    }

    public int getAppid14() {
        return appid14;
    }

    public void setAppid14(int appid14) {
        this.appid14 = appid14;
    }

    public String getUuid19() {
        return uuid19;
    }

    public void setUuid19(String uuid19) {
        this.uuid19 = uuid19;
    }

    /**
     * Returns the untyped value as stored. Callers must check its type before casting, for example
     * test for Number and then call intValue().
     */
    public Object getAppid19() {
        return appid19;
    }

    public void setAppid19(Object appid19) {
        this.appid19 = appid19;
    }

    public int getAppid5() {
        return appid5;
    }

    public void setAppid5(int appid5) {
        this.appid5 = appid5;
    }

    public int getAppid11() {
        return appid11;
    }

    public void setAppid11(int appid11) {
        this.appid11 = appid11;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entity's list. The
     * result is null when no list was ever set.
     */
    public List<Integer> getAppids() {
        return appids;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list show through
     * getAppids.
     */
    public void setAppids(List<Integer> appids) {
        this.appids = appids;
    }

    /**
     * Prints every field, with appids printed through List.toString, under the label
     * FilmListBeanEntity rather than this class's name.
     */
    @Override
    public String toString() {
        return "FilmListBeanEntity{" +
                "aid='" + aid + '\'' +
                ", img='" + img + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", pingy='" + pingy + '\'' +
                ", topId='" + topId + '\'' +
                ", player='" + player + '\'' +
                ", score='" + score + '\'' +
                ", year='" + year + '\'' +
                ", uuid7='" + uuid7 + '\'' +
                ", uuid='" + uuid + '\'' +
                ", uuid1='" + uuid1 + '\'' +
                ", uuid2='" + uuid2 + '\'' +
                ", uuid3='" + uuid3 + '\'' +
                ", uuid4='" + uuid4 + '\'' +
                ", uuid5='" + uuid5 + '\'' +
                ", uuid6='" + uuid6 + '\'' +
                ", appid7=" + appid7 +
                ", appid6=" + appid6 +
                ", uuid24='" + uuid24 + '\'' +
                ", appid24=" + appid24 +
                ", appid1=" + appid1 +
                ", uuid15='" + uuid15 + '\'' +
                ", appid15=" + appid15 +
                ", prevue=" + prevue +
                ", vip=" + vip +
                ", uuid12='" + uuid12 + '\'' +
                ", uuid8='" + uuid8 + '\'' +
                ", uuid9='" + uuid9 + '\'' +
                ", uuid10='" + uuid10 + '\'' +
                ", uuid11='" + uuid11 + '\'' +
                ", appid12=" + appid12 +
                ", appid8=" + appid8 +
                ", appid10=" + appid10 +
                ", appid4=" + appid4 +
                ", uuid14='" + uuid14 + '\'' +
                ", appid14=" + appid14 +
                ", uuid19='" + uuid19 + '\'' +
                ", appid19=" + appid19 +
                ", appid5=" + appid5 +
                ", appid11=" + appid11 +
                ", appids=" + appids +
                '}';
    }
}
