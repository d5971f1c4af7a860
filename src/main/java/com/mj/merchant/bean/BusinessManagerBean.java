package com.mj.merchant.bean;

/**
 * Business manager of a region, shown with a call button.
 */
public class BusinessManagerBean {

    private String realName;
    private String phone;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
