/*
 * Holds danmaku entries one level down: the response carries a DanmuData object whose list holds
 * the entries, so callers reach them through getData().getList() and must handle null at either
 * level.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 弹幕数据结构
 */
public class DanmuResponse extends BaseHttpResponse{

    private DanmuData data;

    public static class DanmuData implements Serializable{

        private List<DanmuEntity> list;

        public List<DanmuEntity> getList() {
            return list;
        }

        public void setList(List<DanmuEntity> list) {
            this.list = list;
        }
    }

    public DanmuData getData() {
        return data;
    }

    public void setData(DanmuData data) {
        this.data = data;
    }
}
