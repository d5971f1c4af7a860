/*
 * Carries an order's status codes, times, buyer address, goods and coupon lines, delivery person
 * and amounts. Every field has a getter only, and two nested classes hold the goods lines and the
 * water coupon lines. Screens compare the codes and format the amounts themselves; nothing here
 * converts units.
 */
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

    /**
     * Two distinct identifiers, orderOperationId and orderNumber; neither is derived from the
     * other here.
     */
    private String orderOperationId;
    private String orderNumber;
    /**
     * Status codes are primitive ints, so a field missing from the reply reads as 0 and cannot be
     * told apart from a real code 0.
     */
    private int orderStatus;
    private int dispatchingStatus;
    /**
     * Times are kept as the server's strings, not parsed; overtime further down is the one
     * millisecond timestamp.
     */
    private String createTime;
    private String presetTime;
    private String confirmReceivingTime;
    private String cancelOrderTime;
    private String cancelOrderRemark;
    private String businessOrderRemark;
    private String orderUserRemark;
    /**
     * Compare with System.currentTimeMillis(): a value 60000 above the current clock is one minute
     * away; check the 0 case first.
     */
    private long overtime;
    private int overtimeStatus;
    private String userOperationId;
    private int userNumberOrders;
    private String addressContacts;
    private String addressPhone;
    private String addressName;
    private String adderssDetail;
    private String addressHouseNo;
    /**
     * Coordinates arrive as strings here, so parse them, for example with Double.parseDouble,
     * before any distance math; a null or unparsable value throws.
     */
    private String addressLatitude;
    private String addressLongitude;
    /**
     * Metres as a double: 1530.0 shows as 1.53 km after dividing by 1000.
     */
    private double distance;
    private int goodsAmount;
    /**
     * Null if the reply has no such list; rendering has to handle both null and an empty list.
     */
    private List<DetailListBean> detailList;
    /**
     * Same null rule as detailList; each entry pairs a coupon name with a count.
     */
    private List<WaterCouponEntityListBean> waterCouponEntityList;
    private String dispatchingOperationId;
    /**
     * Delivery is described by a type code plus the courier's name, phone and remark, which read
     * as 0 or null when unset.
     */
    private int deliveryType;
    private String deliveryRealName;
    private String deliveryPhone;
    private String deliveryRemark;
    /**
     * All six amounts are longs in 厘: 12500 is 12.5 yuan (12500 / 1000), so divide by 1000.0, not
     * by 100, before showing yuan.
     */
    private long shippingFee;
    private long merchantSubsidies;
    private long platSubsidies;
    private long merchantCommission;
    private long expectsRevenueAmount;
    private long userPaidAmount;

    public String getOrderOperationId() {
        return orderOperationId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getDispatchingStatus() {
        return dispatchingStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public String getConfirmReceivingTime() {
        return confirmReceivingTime;
    }

    public String getCancelOrderTime() {
        return cancelOrderTime;
    }

    public String getCancelOrderRemark() {
        return cancelOrderRemark;
    }

    public String getBusinessOrderRemark() {
        return businessOrderRemark;
    }

    public String getOrderUserRemark() {
        return orderUserRemark;
    }

    public long getOvertime() {
        return overtime;
    }

    public int getOvertimeStatus() {
        return overtimeStatus;
    }

    public String getUserOperationId() {
        return userOperationId;
    }

    public int getUserNumberOrders() {
        return userNumberOrders;
    }

    public String getAddressContacts() {
        return addressContacts;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAdderssDetail() {
        return adderssDetail;
    }

    public String getAddressHouseNo() {
        return addressHouseNo;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public double getDistance() {
        return distance;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public List<WaterCouponEntityListBean> getWaterCouponEntityList() {
        return waterCouponEntityList;
    }

    public String getDispatchingOperationId() {
        return dispatchingOperationId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryRealName() {
        return deliveryRealName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public long getShippingFee() {
        return shippingFee;
    }

    public long getMerchantSubsidies() {
        return merchantSubsidies;
    }

    public long getPlatSubsidies() {
        return platSubsidies;
    }

    public long getMerchantCommission() {
        return merchantCommission;
    }

    public long getExpectsRevenueAmount() {
        return expectsRevenueAmount;
    }

    public long getUserPaidAmount() {
        return userPaidAmount;
    }

    /**
     * Goods line of an order; detailGoodsTotalPrices is in 厘.
     */
    public static class DetailListBean {

        private String detailGoodsName;
        private int detailGoodsAmount;
        /**
         * In 厘, so 18000 here reads as 18 yuan.
         */
        private long detailGoodsTotalPrices;

        public String getDetailGoodsName() {
            return detailGoodsName;
        }

        public int getDetailGoodsAmount() {
            return detailGoodsAmount;
        }

        public long getDetailGoodsTotalPrices() {
            return detailGoodsTotalPrices;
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

        public int getWaterCouponNumber() {
            return waterCouponNumber;
        }
    }
}
