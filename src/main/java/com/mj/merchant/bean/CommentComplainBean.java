/*
 * Holds one appeal raised against an appraisal, tied to it by orderAppraisesOperationId and to the
 * order by orderOperationId and orderNumber, and parcels it for passing between Android
 * components. The int status holds codes named by the STATUS_ constants, and images is a
 * comma-joined string split by getImageList. writeToParcel and the Parcel constructor must keep
 * the same field order and types.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentComplainBean implements Parcelable {

    /**
     * The codes are neither contiguous nor ordered like the labels, so test status for equality
     * with these constants, not by range. A bean from the no-arg constructor has status 0 and so
     * equals STATUS_SUBMIT until set.
     */
    public static final int STATUS_SUBMIT = 0; // 已申请
    public static final int STATUS_PASS = 99; // 已通过
    public static final int STATUS_REJECT = 20; // 已驳回
    public static final int STATUS_CANCELED = 10; // 已取消
    public static final int STATUS_OVERDUE = 98; // 已过期未申请

    private String orderAppraisesAppealOperationId;
    private String businessOperationId;
    private String waterSiteOperationId;
    private String orderAppraisesOperationId;
    private String orderOperationId;
    private String orderNumber;
    private String content;
    /**
     * Comma-joined image references, split on demand by getImageList.
     */
    private String images;
    /**
     * Parceled as an int at the ninth position, between images and appealEndTime.
     */
    private int status;
    /**
     * Kept as the raw string it was set to; no date parsing or comparison happens here.
     */
    private String appealEndTime;
    private String remark;
    private String createBy;
    private String createTime;

    public String getOrderAppraisesAppealOperationId() {
        return orderAppraisesAppealOperationId;
    }

    public void setOrderAppraisesAppealOperationId(String orderAppraisesAppealOperationId) {
        this.orderAppraisesAppealOperationId = orderAppraisesAppealOperationId;
    }

    public String getBusinessOperationId() {
        return businessOperationId;
    }

    public void setBusinessOperationId(String businessOperationId) {
        this.businessOperationId = businessOperationId;
    }

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getOrderAppraisesOperationId() {
        return orderAppraisesOperationId;
    }

    public void setOrderAppraisesOperationId(String orderAppraisesOperationId) {
        this.orderAppraisesOperationId = orderAppraisesOperationId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Both a null and an empty images string return a new empty ArrayList, so "" yields no entries
     * here, where CommentBean yields one empty entry. Otherwise "x,y" gives two entries in a
     * fixed-size Arrays.asList view that rejects add and remove.
     */
    public List<String> getImageList() {
        if (images == null || images.isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.asList(images.split(","));
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppealEndTime() {
        return appealEndTime;
    }

    public void setAppealEndTime(String appealEndTime) {
        this.appealEndTime = appealEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public CommentComplainBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is eight strings, the int status, then four strings; the Parcel constructor
        // depends on exactly this order.
        dest.writeString(this.orderAppraisesAppealOperationId);
        dest.writeString(this.businessOperationId);
        dest.writeString(this.waterSiteOperationId);
        dest.writeString(this.orderAppraisesOperationId);
        dest.writeString(this.orderOperationId);
        dest.writeString(this.orderNumber);
        dest.writeString(this.content);
        dest.writeString(this.images);
        dest.writeInt(this.status);
        dest.writeString(this.appealEndTime);
        dest.writeString(this.remark);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
    }

    /**
     * Calls readInt at the ninth step to match writeInt(status); a readString there would misalign
     * status and every string after it.
     */
    protected CommentComplainBean(Parcel in) {
        this.orderAppraisesAppealOperationId = in.readString();
        this.businessOperationId = in.readString();
        this.waterSiteOperationId = in.readString();
        this.orderAppraisesOperationId = in.readString();
        this.orderOperationId = in.readString();
        this.orderNumber = in.readString();
        this.content = in.readString();
        this.images = in.readString();
        this.status = in.readInt();
        this.appealEndTime = in.readString();
        this.remark = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Static CREATOR that Parcel uses to call the protected constructor; newArray returns a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<CommentComplainBean> CREATOR = new Parcelable.Creator<CommentComplainBean>() {
        @Override
        public CommentComplainBean createFromParcel(Parcel source) {
            return new CommentComplainBean(source);
        }

        @Override
        public CommentComplainBean[] newArray(int size) {
            return new CommentComplainBean[size];
        }
    };
}
