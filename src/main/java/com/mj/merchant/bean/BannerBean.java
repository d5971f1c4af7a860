package com.mj.merchant.bean;

/**
 * Banner of the store/money tab. jumpType 0: url names an Activity class, 1: a web page opened
 * in the app, 2: a uri handed to the system.
 */
public class BannerBean {

    private String img;
    private String url;
    private int jumpType;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
