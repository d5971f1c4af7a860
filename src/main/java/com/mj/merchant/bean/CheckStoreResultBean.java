package com.mj.merchant.bean;

/**
 * Site name check; type 1 means the name is already taken.
 */
public class CheckStoreResultBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
