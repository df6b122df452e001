package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * A voucher of the user; amount is its value in yuan.
 */
public class CouponEntity implements Serializable {

    private String amount;
    private String introduction;
    private String expirytime;

    public String getAmount() {
        return amount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getExpirytime() {
        return expirytime;
    }
}
