/*
 * Read-only holder of one order id, exposed only through its getter.
 */
package com.tv.wellavex.bean;

/**
 * A created order.
 */
public class OrderInfo implements BaseBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
