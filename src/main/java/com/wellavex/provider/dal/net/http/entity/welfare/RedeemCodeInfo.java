package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * The state of an order: its redeem code once paid. msg is the server message of the answer.
 */
public class RedeemCodeInfo implements Serializable {

    private String orderno;
    private String cardid;
    private String catename;
    private String code;
    private String exch5url;
    private String paytotal;
    private String msg;

    public String getOrderno() {
        return orderno;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCode() {
        return code;
    }

    public String getExch5url() {
        return exch5url;
    }

    public String getPaytotal() {
        return paytotal;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
