/*
 * Holds a sport type record with many string fields, of which only id and the vod list of
 * SportClassifyEntity are readable through getters.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class SportTypeResponse extends BaseHttpResponse {
    private String id;

    private String status;

    private String cid;

    private String sort;

    private String type;

    private String title;

    private String uptime;

    private String start_time;

    private String end_time;

    private List<SportClassifyEntity> vod;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list as it is, which is null unless the field was filled.
     */
    public List<SportClassifyEntity> getVod() {
        return vod;
    }
}
