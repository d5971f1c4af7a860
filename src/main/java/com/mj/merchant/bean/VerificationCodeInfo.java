package com.mj.merchant.bean;

/**
 * Answer to an SMS/voice code request; userKey goes back with the code to verify it.
 */
public class VerificationCodeInfo {

    private String userKey;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
