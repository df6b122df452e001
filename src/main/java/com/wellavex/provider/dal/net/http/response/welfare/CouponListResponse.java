/*
 * Wraps the user's voucher list under the data key. The list stays null when nothing was set, so
 * check it first.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The vouchers of the user.
 */
public class CouponListResponse extends BaseHttpResponse {

    private List<CouponEntity> data;

    public List<CouponEntity> getData() {
        return data;
    }
}
