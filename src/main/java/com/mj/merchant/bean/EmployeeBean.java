/*
 * Holds a person's record for a business, with name, phone, codes for working, review and sex
 * state, and three image references, and parcels it for passing between Android components.
 * Identity rests on businessOperationId alone: equals compares only that field, and hashCode uses
 * its hash when it is set. The nested WorkingStatus, ReviewStatus and Sex classes only hold int
 * constants for the matching fields. userKey and validationCode have getters and setters but are
 * left out of writeToParcel and the Parcel constructor, so a copy rebuilt from a Parcel has both
 * null.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class EmployeeBean implements Parcelable {

    private String businessOperationId;
    private String sysUserOperationId;
    private String realName;
    /**
     * Values are named by WorkingStatus; the default 0 equals STATE_VACATION, and workingStatusStr
     * is held separately, not derived from it.
     */
    private int workingStatus;
    private String workingStatusStr;
    private int orderNumberPsz;
    /**
     * Values are named by Sex; the default 0 equals Sex.MAN, and sexName is set on its own, not
     * computed from this.
     */
    private int sex;
    private String sexName;
    private String phone;
    private String imgBackId;
    private String imgFrontId;
    private String imgLifePhoto;
    /**
     * Values are named by ReviewStatus; the default 0 equals NO_PASS until set.
     */
    private int reviewStatus;
    private String feedback;
    private String remark;

    /**
     * Not written to or read from a Parcel, so it is lost when the bean crosses components that
     * way.
     */
    private String userKey;
    private String validationCode;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is always equal. Any other EmployeeBean matches when TextUtils.equals
        // finds the two businessOperationId values equal, whatever the other fields hold. Other
        // types, and null, fail instanceof and give false.
        if (obj == this) {
            return true;
        }
        if (obj instanceof EmployeeBean) {
            return TextUtils.equals(((EmployeeBean) obj).getBusinessOperationId(), businessOperationId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the id's String hash so that equal ids hash alike; for example, two beans with id
        // "7" fall in one HashSet bucket, and adding the second returns false. With a null id it
        // falls back to Object's identity hash.
        if (businessOperationId != null) {
            return businessOperationId.hashCode();
        }
        return super.hashCode();
    }

    public String getBusinessOperationId() {
        return businessOperationId;
    }

    public void setBusinessOperationId(String businessOperationId) {
        this.businessOperationId = businessOperationId;
    }

    public String getSysUserOperationId() {
        return sysUserOperationId;
    }

    public void setSysUserOperationId(String sysUserOperationId) {
        this.sysUserOperationId = sysUserOperationId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getWorkingStatus() {
        return workingStatus;
    }

    public void setWorkingStatus(int workingStatus) {
        this.workingStatus = workingStatus;
    }

    public String getWorkingStatusStr() {
        return workingStatusStr;
    }

    public void setWorkingStatusStr(String workingStatusStr) {
        this.workingStatusStr = workingStatusStr;
    }

    public int getOrderNumberPsz() {
        return orderNumberPsz;
    }

    public void setOrderNumberPsz(int orderNumberPsz) {
        this.orderNumberPsz = orderNumberPsz;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgBackId() {
        return imgBackId;
    }

    public void setImgBackId(String imgBackId) {
        this.imgBackId = imgBackId;
    }

    public String getImgFrontId() {
        return imgFrontId;
    }

    public void setImgFrontId(String imgFrontId) {
        this.imgFrontId = imgFrontId;
    }

    public String getImgLifePhoto() {
        return imgLifePhoto;
    }

    public void setImgLifePhoto(String imgLifePhoto) {
        this.imgLifePhoto = imgLifePhoto;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Holds only int codes for workingStatus; it is never instantiated here.
     */
    public static class WorkingStatus {
        public static final int STATE_VACATION = 0; //休假中
        public static final int STATE_WORKING = 1;//工作中
    }

    /**
     * Holds only int codes for reviewStatus.
     */
    public static class ReviewStatus {
        public static final int NO_PASS = 0;//审核不通过
        public static final int PASS = 1;//审核通过
    }

    /**
     * Holds only int codes for sex.
     */
    public static class Sex {
        public static final int MAN = 0;//男
        public static final int GIRL = 1;//女
    }


    public EmployeeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fifteen values in declaration order and skips userKey and validationCode. Strings
        // and ints alternate irregularly, so the Parcel constructor must call readString and
        // readInt at exactly the matching positions.
        dest.writeString(this.businessOperationId);
        dest.writeString(this.sysUserOperationId);
        dest.writeString(this.realName);
        dest.writeInt(this.workingStatus);
        dest.writeString(this.workingStatusStr);
        dest.writeInt(this.orderNumberPsz);
        dest.writeInt(this.sex);
        dest.writeString(this.sexName);
        dest.writeString(this.phone);
        dest.writeString(this.imgBackId);
        dest.writeString(this.imgFrontId);
        dest.writeString(this.imgLifePhoto);
        dest.writeInt(this.reviewStatus);
        dest.writeString(this.feedback);
        dest.writeString(this.remark);
    }

    /**
     * Reads the same fifteen values in the same order and leaves userKey and validationCode null,
     * since nothing was written for them.
     */
    protected EmployeeBean(Parcel in) {
        this.businessOperationId = in.readString();
        this.sysUserOperationId = in.readString();
        this.realName = in.readString();
        this.workingStatus = in.readInt();
        this.workingStatusStr = in.readString();
        this.orderNumberPsz = in.readInt();
        this.sex = in.readInt();
        this.sexName = in.readString();
        this.phone = in.readString();
        this.imgBackId = in.readString();
        this.imgFrontId = in.readString();
        this.imgLifePhoto = in.readString();
        this.reviewStatus = in.readInt();
        this.feedback = in.readString();
        this.remark = in.readString();
    }

    /**
     * Parcel uses this static CREATOR to call the protected constructor; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<EmployeeBean> CREATOR = new Parcelable.Creator<EmployeeBean>() {
        @Override
        public EmployeeBean createFromParcel(Parcel source) {
            return new EmployeeBean(source);
        }

        @Override
        public EmployeeBean[] newArray(int size) {
            return new EmployeeBean[size];
        }
    };
}
