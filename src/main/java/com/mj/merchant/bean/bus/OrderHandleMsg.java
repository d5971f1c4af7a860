/*
 * Carries one order id, set by the constructor, with no setter afterward.
 */
package com.mj.merchant.bean.bus;

public class OrderHandleMsg {

    private String orderId;

    public OrderHandleMsg(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
