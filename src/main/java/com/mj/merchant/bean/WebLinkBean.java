/*
 * Holds one home-page link entry: id, target url, image, content, login and jump flags, an in-app
 * notify type with its name, and a sort key. Accessors store and return values unchanged. No
 * method here opens the link, checks login or sorts entries.
 */
package com.mj.merchant.bean;

/**
 * 网页连接
 */
public class WebLinkBean {

    /**
     * These four constants match the notifyType codes 0 to 3 listed on that field, so notifyType 2
     * corresponds to AUTOTROPHY.
     */
    public final static int ABOUT_US = 0;// 关于我们
    public final static int PROMOTION = 1;// 产品推广
    public final static int AUTOTROPHY = 2;// 产品自营
    public final static int MERCHANT_ENTER = 3;// 申请商户入口

    private String indexSlideshowOperationId;// 首页轮播图
    private String url;// url点击跳转
    private String img;// 图片
    private String content;// 内容
    private int openFlag;// 是否依赖于登录，跳转前是否需要登录才能进入(0-否，1-是)
    private int jumpType;// 跳转方式(0-站内，1-第三方app)
    /**
     * Left unset it holds 0, the same value as ABOUT_US, so an absent type cannot be told apart
     * from an explicit ABOUT_US.
     */
    private int notifyType;//消息类型(要跳转自己应用内部时必须赋值此参数，跳第三方应用时无需传值)0 关于我们1 产品推广2 产品自营3 申请商户入口
    private String notifyTypeName;// 通知类型(跳转自己应用内部名称)
    /**
     * Stored as given; no comparator or sort in this class reads it.
     */
    private int sort;// 值越小越靠前(最大值不限制(最小0),列表排序依赖于此值，值小的元素排在前面,值相同时元素排列顺序随机)


    public String getIndexSlideshowOperationId() {
        return indexSlideshowOperationId;
    }

    public void setIndexSlideshowOperationId(String indexSlideshowOperationId) {
        this.indexSlideshowOperationId = indexSlideshowOperationId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getNotifyTypeName() {
        return notifyTypeName;
    }

    public void setNotifyTypeName(String notifyTypeName) {
        this.notifyTypeName = notifyTypeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
