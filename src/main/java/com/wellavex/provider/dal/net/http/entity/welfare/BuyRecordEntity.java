/*
 * Holds one purchase record parsed from the server, with every value kept as a string. Plain
 * getters and setters carry the order fields. Two methods derive values instead: getStatus turns
 * the raw status string into a paid flag, and getPayment falls back to a default that the caller
 * supplies.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * A purchase of the user. status "2" is paid; statusNum "3" marks an order still pending.
 */
public class BuyRecordEntity implements Serializable {

    private String orderno;
    private String cardid;
    private String cardname;
    private String code;
    private String createtime;
    private String exch5url;
    private String icon;
    private String payment;
    private String paytotal;
    /**
     * Raw status string read through getStatus. Only the exact string "2" reads as paid, and any
     * other value or null reads as unpaid.
     */
    private String status;
    private String statusNum;
    private String vouchers;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getExch5url() {
        return exch5url;
    }

    public void setExch5url(String exch5url) {
        this.exch5url = exch5url;
    }

    public String getIcon() {
        return icon;
    }

    public String getPaytotal() {
        return paytotal;
    }

    public void setPaytotal(String paytotal) {
        this.paytotal = paytotal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusNum() {
        return statusNum;
    }

    public String getVouchers() {
        return vouchers;
    }

    /**
     * Whether the purchase is paid.
     */
    public boolean getStatus() {
        // Comparing against the literal means a null status yields false instead of throwing. For
        // example, "2" gives true and "02" gives false, since no number parsing happens.
        return "2".equals(status);
    }

    /**
     * The payment method, or the given one when the server sent none.
     */
    public String getPayment(String defaultPayment) {
        // Both null and the empty string count as missing, so a payment of "" returns
        // defaultPayment. A value of only spaces is not empty and is returned as it is.
        return payment == null || payment.isEmpty() ? defaultPayment : payment;
    }
}
