/*
 * Describes one feed block: a numeric layout type, the TrickFeedItem entries shown in it, a mark
 * string and an id. Callers compare getType against the TYPE_ constants, and getType falls back to
 * a default the caller supplies when no type is set.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import java.io.Serializable;
import java.util.List;

public class TrickFeed implements Serializable {
    /**
     * The layout codes are not contiguous (4 to 10, then 15, 16, 18, 19 and 20), so code that
     * switches on them cannot assume a dense range.
     */
    public static final int TYPE_APP_PICTURE = 4;
    public static final int TYPE_APP_VIDEO = 5;
    public static final int TYPE_APP_SIMPLE_HORIZONTAL = 6; // app，横着排
    public static final int TYPE_APP_SIMPLE_VERTICAL = 7; // app，竖着排
    public static final int TYPE_APP_SINGLE = 8; // app，单项显示
    public static final int TYPE_VIDEO_HORIZONTAL_FIXED_TWO = 9; // 视频，横着排的固定2项
    public static final int TYPE_VIDEO_HORIZONTAL_FIXED_THREE = 10; // 视频，横着排的固定3项
    public static final int TYPE_TOP_FIXED_THREE = 15;
    public static final int TYPE_TOP_FIXED_SIX = 16;
    public static final int TYPE_APP_CHOICE = 18;
    public static final int TYPE_HORIZONTAL_FULLSCREEN = 19;
    public static final int TYPE_MY_PP = 20;

    /**
     * Boxed so that an unset type can be told apart from every real code; getType is its only
     * reader.
     */
    private Integer type;
    private List<TrickFeedItem> items;
    private String mark;
    private String id;

    /**
     * With type null, getType(TYPE_APP_SINGLE) returns 8; with type 16 it returns 16 whatever
     * default is passed.
     */
    public int getType(int defaultType) {
        return type != null ? type : defaultType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<TrickFeedItem> getItems() {
        return items;
    }

    public void setItems(List<TrickFeedItem> items) {
        this.items = items;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves id out of the printed form.
     */
    @Override
    public String toString() {
        return "TrickFeed{" +
                "type=" + type +
                ", items=" + items +
                ", mark='" + mark + '\'' +
                '}';
    }
}
