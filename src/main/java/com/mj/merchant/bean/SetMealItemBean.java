/*
 * Carries one purchased meal package record: who bought it and when, which package and orders it
 * relates to, and how its portions split into used, unused and expired. Every member is a plain
 * getter and setter pair with no checks and no derived values.
 */
package com.mj.merchant.bean;

public class SetMealItemBean {

    /**
     * totalNumber : 30
     * alreadyNumber : 0
     * notUseNumber : 30
     * expiredNumber : 0
     * userName
     * phone : null
     * buyTime
     */

    private String userOperationId;
    /**
     * One String; this class does not split it into separate ids.
     */
    private String orderOperationIds;
    private String goodsPackageOperationId;
    private String goodsPackageName;
    //总共份数
    private int totalNumber;
    //已经使用
    private int alreadyNumber;
    //未使用
    private int notUseNumber;
    //已过期
    private int expiredNumber;
    private String userName;
    /**
     * The sample shows phone as null, so a null value must be allowed for.
     */
    private String phone;
    /**
     * Kept as the raw string, not parsed into a date.
     */
    private String buyTime;

    public String getUserOperationId() {
        return userOperationId;
    }

    public void setUserOperationId(String userOperationId) {
        this.userOperationId = userOperationId;
    }

    public String getOrderOperationIds() {
        return orderOperationIds;
    }

    public void setOrderOperationIds(String orderOperationIds) {
        this.orderOperationIds = orderOperationIds;
    }

    public String getGoodsPackageOperationId() {
        return goodsPackageOperationId;
    }

    public void setGoodsPackageOperationId(String goodsPackageOperationId) {
        this.goodsPackageOperationId = goodsPackageOperationId;
    }

    public String getGoodsPackageName() {
        return goodsPackageName;
    }

    public void setGoodsPackageName(String goodsPackageName) {
        this.goodsPackageName = goodsPackageName;
    }

    /**
     * Nothing here keeps totalNumber equal to the sum of the other three counts; the sample fits,
     * 30 = 0 used + 30 unused + 0 expired, but each value is stored as given.
     */
    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getAlreadyNumber() {
        return alreadyNumber;
    }

    public void setAlreadyNumber(int alreadyNumber) {
        this.alreadyNumber = alreadyNumber;
    }

    public int getNotUseNumber() {
        return notUseNumber;
    }

    public void setNotUseNumber(int notUseNumber) {
        this.notUseNumber = notUseNumber;
    }

    public int getExpiredNumber() {
        return expiredNumber;
    }

    public void setExpiredNumber(int expiredNumber) {
        this.expiredNumber = expiredNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
}
