/*
 * Holds the store profile: name, contacts, address and coordinates, images, delivery hours, range,
 * dispatch mode, free-shipping settings, floor fees, score and the open and auto-reply switches.
 * Two boolean readers turn the stored codes into flags. copy() builds an editable twin by writing
 * the object to a JSON string with fastjson and parsing that string back into a new instance.
 */
package com.mj.merchant.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The merchant's water site (store); cached as JSON in SPData.
 * <p>
 * operateState : "1" open / "0" closed (read as isOperating())
 * autoReply : 1 / 0, automatic reply to comments (read as isAutoReply())
 * distributionScope : delivery radius in metres
 * dispatchingType : 2 / 3 / 4
 * fees : floor delivery fees; elevatorFee : fee with an elevator
 * waterSiteScore : score x 1000
 */
public class WaterSite {

    private String waterSiteOperationId;
    private String waterSiteName;
    private String username;
    private String phoneNumber;
    private String siteAddress;
    private String addressDetail;
    /**
     * Coordinates are strings here, unlike the doubles of the entry form's SiteInfo, so values
     * moved between the two need parsing or formatting.
     */
    private String longitude;
    private String latitude;
    private String icon;
    private String indoorPic;
    private String businessLicense;
    private String description;
    private String remark;
    /**
     * Delivery hours as the server's text; nothing here checks that start comes before end.
     */
    private String startDeliveryTime;
    private String endDeliveryTime;
    /**
     * Metres: 3000 means a 3 km radius.
     */
    private int distributionScope;
    private int dispatchingType;
    /**
     * A plain int code kept beside feeShippingRule's text; unlike operateState and autoReply, it
     * has no boolean reader.
     */
    private int freeShippingState;
    private String feeShippingRule;
    /**
     * One entry per floor span, each with its own fee; the list is null until set.
     */
    private List<FloorPriceInfo> fees;
    private int elevatorFee;
    /**
     * Divide by 1000 for display: 4500 is a score of 4.5.
     */
    private int waterSiteScore;
    /**
     * A string code compared as text: "1" is open, while "0", any other value or null reads as
     * closed.
     */
    private String operateState;
    /**
     * isAutoReply() is its only reader; there is no plain getter.
     */
    private int autoReply;

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getWaterSiteName() {
        return waterSiteName;
    }

    public void setWaterSiteName(String waterSiteName) {
        this.waterSiteName = waterSiteName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIndoorPic() {
        return indoorPic;
    }

    public void setIndoorPic(String indoorPic) {
        this.indoorPic = indoorPic;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDeliveryTime() {
        return startDeliveryTime;
    }

    public void setStartDeliveryTime(String startDeliveryTime) {
        this.startDeliveryTime = startDeliveryTime;
    }

    public String getEndDeliveryTime() {
        return endDeliveryTime;
    }

    public void setEndDeliveryTime(String endDeliveryTime) {
        this.endDeliveryTime = endDeliveryTime;
    }

    public int getDistributionScope() {
        return distributionScope;
    }

    public void setDistributionScope(int distributionScope) {
        this.distributionScope = distributionScope;
    }

    public int getDispatchingType() {
        return dispatchingType;
    }

    public void setDispatchingType(int dispatchingType) {
        this.dispatchingType = dispatchingType;
    }

    public int getFreeShippingState() {
        return freeShippingState;
    }

    public void setFreeShippingState(int freeShippingState) {
        this.freeShippingState = freeShippingState;
    }

    public String getFeeShippingRule() {
        return feeShippingRule;
    }

    public void setFeeShippingRule(String feeShippingRule) {
        this.feeShippingRule = feeShippingRule;
    }

    public List<FloorPriceInfo> getFees() {
        return fees;
    }

    public void setFees(List<FloorPriceInfo> fees) {
        this.fees = fees;
    }

    public int getElevatorFee() {
        return elevatorFee;
    }

    public void setElevatorFee(int elevatorFee) {
        this.elevatorFee = elevatorFee;
    }

    public int getWaterSiteScore() {
        return waterSiteScore;
    }

    public void setWaterSiteScore(int waterSiteScore) {
        this.waterSiteScore = waterSiteScore;
    }

    public boolean isOperating() {
        // Constant-first equals, so a null operateState yields false instead of throwing.
        return "1".equals(operateState);
    }

    public String getOperateState() {
        return operateState;
    }

    public void setOperateState(String operateState) {
        this.operateState = operateState;
    }

    public boolean isAutoReply() {
        // Only exactly 1 counts as on; 0 and any other number read as off.
        return autoReply == 1;
    }

    public void setAutoReply(int autoReply) {
        this.autoReply = autoReply;
    }

    /**
     * Independent (deep) copy, so edits can be dropped without touching the cached site.
     */
    public WaterSite copy() {
        // fastjson writes through the getters and rebuilds through the setters, so the copy shares
        // no objects with this one, including the fees list and its entries; a field kept without
        // matching accessors would not be carried over.
        return JSON.parseObject(JSON.toJSONString(this), WaterSite.class);
    }

    /**
     * Delivery fee for the floors startFloor..endFloor.
     */
    public static class FloorPriceInfo {

        private int startFloor;
        private int endFloor;
        private int fee;

        public int getStartFloor() {
            return startFloor;
        }

        public void setStartFloor(int startFloor) {
            this.startFloor = startFloor;
        }

        public int getEndFloor() {
            return endFloor;
        }

        public void setEndFloor(int endFloor) {
            this.endFloor = endFloor;
        }

        public int getFee() {
            return fee;
        }

        /**
         * No range check: negative fees or floors are accepted as given.
         */
        public void setFee(int fee) {
            this.fee = fee;
        }
    }
}
