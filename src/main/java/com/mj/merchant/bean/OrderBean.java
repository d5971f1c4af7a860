package com.mj.merchant.bean;

import java.util.List;

/**
 * One order as the order list and detail screens show it.
 * <p>
 * orderStatus / dispatchingStatus / deliveryType / overtimeStatus are codes compared by the screens;
 * overtime is a millisecond timestamp (0 = none); distance is in metres; adderssDetail keeps the
 * server's spelling; money fields (shippingFee ... userPaidAmount) are in 厘 (1 yuan = 1000).
 */
public class OrderBean {

    private String orderOperationId;
    private String orderNumber;
    private int orderStatus;
    private int dispatchingStatus;
    private String createTime;
    private String presetTime;
    private String confirmReceivingTime;
    private String cancelOrderTime;
    private String cancelOrderRemark;
    private String businessOrderRemark;
    private String orderUserRemark;
    private long overtime;
    private int overtimeStatus;
    private String userOperationId;
    private int userNumberOrders;
    private String addressContacts;
    private String addressPhone;
    private String addressName;
    private String adderssDetail;
    private String addressHouseNo;
    private String addressLatitude;
    private String addressLongitude;
    private double distance;
    private int goodsAmount;
    private List<DetailListBean> detailList;
    private List<WaterCouponEntityListBean> waterCouponEntityList;
    private String dispatchingOperationId;
    private int deliveryType;
    private String deliveryRealName;
    private String deliveryPhone;
    private String deliveryRemark;
    private long shippingFee;
    private long merchantSubsidies;
    private long platSubsidies;
    private long merchantCommission;
    private long expectsRevenueAmount;
    private long userPaidAmount;

    public String getOrderOperationId() {
        return orderOperationId;
    }

    public void setOrderOperationId(String orderOperationId) {
        this.orderOperationId = orderOperationId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getDispatchingStatus() {
        return dispatchingStatus;
    }

    public void setDispatchingStatus(int dispatchingStatus) {
        this.dispatchingStatus = dispatchingStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public void setPresetTime(String presetTime) {
        this.presetTime = presetTime;
    }

    public String getConfirmReceivingTime() {
        return confirmReceivingTime;
    }

    public void setConfirmReceivingTime(String confirmReceivingTime) {
        this.confirmReceivingTime = confirmReceivingTime;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public void setCancelOrderTime(String cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public String getCancelOrderRemark() {
        return cancelOrderRemark;
    }

    public void setCancelOrderRemark(String cancelOrderRemark) {
        this.cancelOrderRemark = cancelOrderRemark;
    }

    public String getBusinessOrderRemark() {
        return businessOrderRemark;
    }

    public void setBusinessOrderRemark(String businessOrderRemark) {
        this.businessOrderRemark = businessOrderRemark;
    }

    public String getOrderUserRemark() {
        return orderUserRemark;
    }

    public void setOrderUserRemark(String orderUserRemark) {
        this.orderUserRemark = orderUserRemark;
    }

    public long getOvertime() {
        return overtime;
    }

    public void setOvertime(long overtime) {
        this.overtime = overtime;
    }

    public int getOvertimeStatus() {
        return overtimeStatus;
    }

    public void setOvertimeStatus(int overtimeStatus) {
        this.overtimeStatus = overtimeStatus;
    }

    public String getUserOperationId() {
        return userOperationId;
    }

    public void setUserOperationId(String userOperationId) {
        this.userOperationId = userOperationId;
    }

    public int getUserNumberOrders() {
        return userNumberOrders;
    }

    public void setUserNumberOrders(int userNumberOrders) {
        this.userNumberOrders = userNumberOrders;
    }

    public String getAddressContacts() {
        return addressContacts;
    }

    public void setAddressContacts(String addressContacts) {
        this.addressContacts = addressContacts;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAdderssDetail() {
        return adderssDetail;
    }

    public void setAdderssDetail(String adderssDetail) {
        this.adderssDetail = adderssDetail;
    }

    public String getAddressHouseNo() {
        return addressHouseNo;
    }

    public void setAddressHouseNo(String addressHouseNo) {
        this.addressHouseNo = addressHouseNo;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<WaterCouponEntityListBean> getWaterCouponEntityList() {
        return waterCouponEntityList;
    }

    public void setWaterCouponEntityList(List<WaterCouponEntityListBean> waterCouponEntityList) {
        this.waterCouponEntityList = waterCouponEntityList;
    }

    public String getDispatchingOperationId() {
        return dispatchingOperationId;
    }

    public void setDispatchingOperationId(String dispatchingOperationId) {
        this.dispatchingOperationId = dispatchingOperationId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryRealName() {
        return deliveryRealName;
    }

    public void setDeliveryRealName(String deliveryRealName) {
        this.deliveryRealName = deliveryRealName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public long getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(long shippingFee) {
        this.shippingFee = shippingFee;
    }

    public long getMerchantSubsidies() {
        return merchantSubsidies;
    }

    public void setMerchantSubsidies(long merchantSubsidies) {
        this.merchantSubsidies = merchantSubsidies;
    }

    public long getPlatSubsidies() {
        return platSubsidies;
    }

    public void setPlatSubsidies(long platSubsidies) {
        this.platSubsidies = platSubsidies;
    }

    public long getMerchantCommission() {
        return merchantCommission;
    }

    public void setMerchantCommission(long merchantCommission) {
        this.merchantCommission = merchantCommission;
    }

    public long getExpectsRevenueAmount() {
        return expectsRevenueAmount;
    }

    public void setExpectsRevenueAmount(long expectsRevenueAmount) {
        this.expectsRevenueAmount = expectsRevenueAmount;
    }

    public long getUserPaidAmount() {
        return userPaidAmount;
    }

    public void setUserPaidAmount(long userPaidAmount) {
        this.userPaidAmount = userPaidAmount;
    }

    /**
     * Goods line of an order; detailGoodsTotalPrices is in 厘.
     */
    public static class DetailListBean {

        private String detailGoodsName;
        private int detailGoodsAmount;
        private long detailGoodsTotalPrices;

        public String getDetailGoodsName() {
            return detailGoodsName;
        }

        public void setDetailGoodsName(String detailGoodsName) {
            this.detailGoodsName = detailGoodsName;
        }

        public int getDetailGoodsAmount() {
            return detailGoodsAmount;
        }

        public void setDetailGoodsAmount(int detailGoodsAmount) {
            this.detailGoodsAmount = detailGoodsAmount;
        }

        public long getDetailGoodsTotalPrices() {
            return detailGoodsTotalPrices;
        }

        public void setDetailGoodsTotalPrices(long detailGoodsTotalPrices) {
            this.detailGoodsTotalPrices = detailGoodsTotalPrices;
        }
    }

    /**
     * Water coupon line of an order.
     */
    public static class WaterCouponEntityListBean {

        private String waterCouponName;
        private int waterCouponNumber;

        public String getWaterCouponName() {
            return waterCouponName;
        }

        public void setWaterCouponName(String waterCouponName) {
            this.waterCouponName = waterCouponName;
        }

        public int getWaterCouponNumber() {
            return waterCouponNumber;
        }

        public void setWaterCouponNumber(int waterCouponNumber) {
            this.waterCouponNumber = waterCouponNumber;
        }
    }
}
