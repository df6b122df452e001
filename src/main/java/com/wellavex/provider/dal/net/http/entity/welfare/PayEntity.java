/*
 * Describes one card offered for sale. Prices, stock and counts are held as strings next to an
 * optional nested voucher. The class exposes getters only, so its fields are filled from outside
 * it.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * A card on sale. uservouchers is the voucher of the user that applies to it, if any.
 */
public class PayEntity implements Serializable {

    private String id;
    private String cardtypeid;
    private String catename;
    private String icon;
    private String new_price;
    private String origin_price;
    private String payment;
    private String stock;
    private String times;
    /**
     * The field has no initializer, so it is null unless a voucher was set. Check it before
     * reading the voucher's amount.
     */
    private CouponEntity uservouchers;

    public String getId() {
        return id;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getCatename() {
        return catename;
    }

    public String getIcon() {
        return icon;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPayment() {
        return payment;
    }

    public String getStock() {
        return stock;
    }

    public String getTimes() {
        return times;
    }

    public CouponEntity getUservouchers() {
        return uservouchers;
    }
}
