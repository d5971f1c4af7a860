/*
 * Holds one bill record and passes it between Android components as a Parcelable. Of its 26
 * fields, four are ints (singType, transAmount, withdrawAmount and summaryStatus) and the rest are
 * strings, including all times, which are stored without parsing. The nested SingType and
 * WithdrawState classes list the codes used in singType and withdrawStatus. Getters and setters do
 * no checks, and writeToParcel and the Parcel constructor must list the fields in the same order
 * for a bean to survive a round trip.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单实体类
 */
public class BillBean implements Parcelable {

    /**
     * The OperationId fields are opaque strings; this class never checks or compares them.
     */
    private String businessBillOperationId;
    private String userOperationId;
    private String toSysUserOperationId;
    /**
     * Holds a SingType code, 0 or 1. An unset int reads as 0, which is SingType.INCOME.
     */
    private int singType;
    /**
     * singTypeStr is set and read independently of singType; nothing here keeps the two in step.
     */
    private String singTypeStr;
    /**
     * Holds a WithdrawState code, a string from "0" to "3", so it must be compared by content.
     */
    private String withdrawStatus;
    private String paymentNo;
    private String orderOperationId;
    private String waterSiteOperationId;
    private String waterSiteName;
    /**
     * Amounts are plain ints with no conversion in this class; the default 0 cannot be told apart
     * from an explicit zero amount.
     */
    private int transAmount;
    private int withdrawAmount;
    private String transStatus;
    private String billTypeIcon;
    private String paymentAscription;
    /**
     * An int code for which this class defines no constants.
     */
    private int summaryStatus;
    /**
     * All time fields are raw strings, passed through the accessors and the parcel unchanged.
     */
    private String summaryTime;
    private String estimatedSummaryTime;
    private String paymentTime;
    private String billingTime;
    private String arrivalTime;
    private String createTime;
    private String note;
    private String remark;
    private String avatar;
    private String nickname;

    public String getBusinessBillOperationId() {
        return businessBillOperationId;
    }

    public void setBusinessBillOperationId(String businessBillOperationId) {
        this.businessBillOperationId = businessBillOperationId;
    }

    public String getUserOperationId() {
        return userOperationId;
    }

    public void setUserOperationId(String userOperationId) {
        this.userOperationId = userOperationId;
    }

    public String getToSysUserOperationId() {
        return toSysUserOperationId;
    }

    public void setToSysUserOperationId(String toSysUserOperationId) {
        this.toSysUserOperationId = toSysUserOperationId;
    }

    public int getSingType() {
        return singType;
    }

    public void setSingType(int singType) {
        this.singType = singType;
    }

    public String getSingTypeStr() {
        return singTypeStr;
    }

    public void setSingTypeStr(String singTypeStr) {
        this.singTypeStr = singTypeStr;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getOrderOperationId() {
        return orderOperationId;
    }

    public void setOrderOperationId(String orderOperationId) {
        this.orderOperationId = orderOperationId;
    }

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

    public int getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getPaymentAscription() {
        return paymentAscription;
    }

    public void setPaymentAscription(String paymentAscription) {
        this.paymentAscription = paymentAscription;
    }

    public int getSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(int summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public String getSummaryTime() {
        return summaryTime;
    }

    public void setSummaryTime(String summaryTime) {
        this.summaryTime = summaryTime;
    }

    public String getEstimatedSummaryTime() {
        return estimatedSummaryTime;
    }

    public void setEstimatedSummaryTime(String estimatedSummaryTime) {
        this.estimatedSummaryTime = estimatedSummaryTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBillTypeIcon() {
        return billTypeIcon;
    }

    public void setBillTypeIcon(String billTypeIcon) {
        this.billTypeIcon = billTypeIcon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bill holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. The Parcel constructor reads the same fields in
        // the same order, pairing writeInt with readInt and writeString with readString.
        // Reordering or inserting a field in only one of the two methods shifts every later value.
        dest.writeString(this.businessBillOperationId);
        dest.writeString(this.userOperationId);
        dest.writeString(this.toSysUserOperationId);
        // singType is one of the four int fields, so it needs writeInt here and readInt at the
        // same position in the constructor.
        dest.writeInt(this.singType);
        dest.writeString(this.singTypeStr);
        dest.writeString(this.withdrawStatus);
        dest.writeString(this.paymentNo);
        dest.writeString(this.orderOperationId);
        dest.writeString(this.waterSiteOperationId);
        dest.writeString(this.waterSiteName);
        dest.writeInt(this.transAmount);
        dest.writeInt(this.withdrawAmount);
        dest.writeString(this.transStatus);
        // billTypeIcon follows the field declaration order here, although its accessors sit at the
        // end of the class; the parcel order follows the declarations.
        dest.writeString(this.billTypeIcon);
        dest.writeString(this.paymentAscription);
        dest.writeInt(this.summaryStatus);
        dest.writeString(this.summaryTime);
        dest.writeString(this.estimatedSummaryTime);
        dest.writeString(this.paymentTime);
        dest.writeString(this.billingTime);
        dest.writeString(this.arrivalTime);
        // createTime likewise keeps its declared position, between arrivalTime and note.
        dest.writeString(this.createTime);
        dest.writeString(this.note);
        dest.writeString(this.remark);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
    }

    public BillBean() {
    }

    /**
     * A null string written by writeString is read back as null, so fields that were never set
     * stay null after the round trip.
     */
    protected BillBean(Parcel in) {
        this.businessBillOperationId = in.readString();
        this.userOperationId = in.readString();
        this.toSysUserOperationId = in.readString();
        this.singType = in.readInt();
        this.singTypeStr = in.readString();
        this.withdrawStatus = in.readString();
        this.paymentNo = in.readString();
        this.orderOperationId = in.readString();
        this.waterSiteOperationId = in.readString();
        this.waterSiteName = in.readString();
        this.transAmount = in.readInt();
        this.withdrawAmount = in.readInt();
        this.transStatus = in.readString();
        this.billTypeIcon = in.readString();
        this.paymentAscription = in.readString();
        this.summaryStatus = in.readInt();
        this.summaryTime = in.readString();
        this.estimatedSummaryTime = in.readString();
        this.paymentTime = in.readString();
        this.billingTime = in.readString();
        this.arrivalTime = in.readString();
        this.createTime = in.readString();
        this.note = in.readString();
        this.remark = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Android finds this creator by the field name CREATOR; newArray lets a Parcel build BillBean
     * arrays.
     */
    public static final Parcelable.Creator<BillBean> CREATOR = new Parcelable.Creator<BillBean>() {
        @Override
        public BillBean createFromParcel(Parcel source) {
            return new BillBean(source);
        }

        @Override
        public BillBean[] newArray(int size) {
            return new BillBean[size];
        }
    };

    /**
     * 收支类型   0收入 1支出
     */
    public static class SingType {
        /**
         * INCOME is 0, the default of an unset int, so a bill whose singType was never set counts
         * as income.
         */
        public static final int INCOME = 0;
        public static final int EXPENDITURE = 1;
    }

    /**
     * 提现状态
     */
    public static class WithdrawState {
        /**
         * String codes from "0" to "3"; no order of transitions between them is enforced in this
         * class.
         */
        public static final String LAUNCHED = "0"; //发起中
        public static final String PROCESSED = "1"; //处理中
        public static final String FINISH = "2"; //完成
        public static final String FAILED = "3"; //失败
    }
}
