package com.mj.merchant.bean;

/**
 * Virtual (privacy) number to dial for an order.
 */
public class SecurityCallBean {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
