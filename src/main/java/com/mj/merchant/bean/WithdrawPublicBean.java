/*
 * Holds three values and moves them through Android's Parcel. It reads and writes them in the same
 * order: name string, apply int, then update time string.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawPublicBean implements Parcelable {

    private String waterSiteName;
    private int withdrawApply;
    private String updateTime;

    /**
     * This is the only constructor, and it is protected, so instances come from a Parcel through
     * CREATOR or from subclasses. A changed read order would hand the fields each other's data.
     */
    protected WithdrawPublicBean(Parcel in) {
        waterSiteName = in.readString();
        withdrawApply = in.readInt();
        updateTime = in.readString();
    }

    /**
     * Parcelable requires this exact name. newArray returns an array of nulls for the framework to
     * fill.
     */
    public static final Creator<WithdrawPublicBean> CREATOR = new Creator<WithdrawPublicBean>() {
        @Override
        public WithdrawPublicBean createFromParcel(Parcel in) {
            return new WithdrawPublicBean(in);
        }

        @Override
        public WithdrawPublicBean[] newArray(int size) {
            return new WithdrawPublicBean[size];
        }
    };

    public String getWaterSiteName() {
        return waterSiteName;
    }

    public void setWaterSiteName(String waterSiteName) {
        this.waterSiteName = waterSiteName;
    }

    public int getWithdrawApply() {
        return withdrawApply;
    }

    public void setWithdrawApply(int withdrawApply) {
        this.withdrawApply = withdrawApply;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(waterSiteName);
        parcel.writeInt(withdrawApply);
        parcel.writeString(updateTime);
    }
}
