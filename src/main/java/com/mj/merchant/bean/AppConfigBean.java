/*
 * Holds two app-wide settings, an int businessLocationSpace and a kfPhoneNumber string, with plain
 * accessors.
 */
package com.mj.merchant.bean;

public class AppConfigBean {

    private int businessLocationSpace;
    private String kfPhoneNumber;

    public int getBusinessLocationSpace() {
        return businessLocationSpace;
    }

    public void setBusinessLocationSpace(int businessLocationSpace) {
        this.businessLocationSpace = businessLocationSpace;
    }

    public String getKfPhoneNumber() {
        return kfPhoneNumber;
    }

    public void setKfPhoneNumber(String kfPhoneNumber) {
        this.kfPhoneNumber = kfPhoneNumber;
    }

    @Override
    public String toString() {
        // The text includes only businessLocationSpace; kfPhoneNumber is left out.
        return "AppConfigBean{" +
                "businessLocationSpace=" + businessLocationSpace +
                '}';
    }
}
