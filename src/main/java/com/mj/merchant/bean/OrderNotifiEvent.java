package com.mj.merchant.bean;

/**
 * Posted by the push receiver when an order notification arrives; the order lists reload on it.
 * type is the push notification type.
 */
public class OrderNotifiEvent {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
