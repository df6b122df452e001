/*
 * Holds the rows of NewSearchLikeRecEntity for a search reply; the setter stores the given list
 * reference and the getter returns it unchanged, or null if it was never set.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * description ：搜索猜你喜欢响应相关
 */
public class NewSearchLikeRecResponse extends BaseHttpResponse {

    private List<NewSearchLikeRecEntity> rows;

    public List<NewSearchLikeRecEntity> getRows() {
        return rows;
    }

    public void setRows(List<NewSearchLikeRecEntity> rows) {
        this.rows = rows;
    }
}
