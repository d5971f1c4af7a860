/*
 * Carries one store ranking entry, with site name, icon path, order count and withdrawal amount,
 * and is Parcelable so it can move between Android components. The only constructor reads from a
 * Parcel; there is no no-argument constructor.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreRankingBean implements Parcelable {

    /**
     * waterSiteName
     * icon : www/73b96095-6c14-4ddd-bb50-069eb628battr.png
     * orderNumber : 6
     * withdrawAmount : 200
     */

    private String waterSiteName;
    private String icon;
    private int orderNumber;
    /**
     * Held as an int, so an amount with a fractional part cannot be stored here.
     */
    private int withdrawAmount;

    /**
     * Reads string, string, int, int, the same order writeToParcel writes; changing one side
     * without the other shifts every later field.
     */
    protected StoreRankingBean(Parcel in) {
        this.waterSiteName = in.readString();
        this.icon = in.readString();
        this.orderNumber = in.readInt();
        this.withdrawAmount = in.readInt();
    }

    public String getWaterSiteName() {
        return waterSiteName;
    }

    public void setWaterSiteName(String waterSiteName) {
        this.waterSiteName = waterSiteName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.waterSiteName);
        dest.writeString(this.icon);
        dest.writeInt(this.orderNumber);
        dest.writeInt(this.withdrawAmount);
    }

    public static final Creator<StoreRankingBean> CREATOR = new Creator<StoreRankingBean>() {
        @Override
        public StoreRankingBean createFromParcel(Parcel source) {
            return new StoreRankingBean(source);
        }

        @Override
        public StoreRankingBean[] newArray(int size) {
            // Entries of the new array start null.
            return new StoreRankingBean[size];
        }
    };
}
