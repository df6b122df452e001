/*
 * Holds one MemberBuyEntity as the response payload.
 */
package com.wellavex.provider.dal.net.http.response.memberbuy;

import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * description ：购买会员响应实体
 */
public class MemberBuyResponse extends BaseHttpResponse {

    private MemberBuyEntity data;

    /**
     * The accessor names speak of a member entity but read and write the field named data, so the
     * field name and accessor names differ.
     */
    public MemberBuyEntity getMemberEntity() {
        return data;
    }

    public void setMemberEntity(MemberBuyEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the data payload.
        return "MemberBuyResponse{" +
            "data=" + data +
            '}';
    }
}
