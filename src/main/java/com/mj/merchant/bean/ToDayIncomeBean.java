/*
 * Carries a merchant's daily dashboard figures (order counts, income in fen and a status code) as
 * a Parcelable so Android can pass them between components. writeToParcel and the Parcel
 * constructor move the six fields in one fixed sequence. CREATOR is how the framework rebuilds an
 * instance from that sequence. The public no-argument constructor lets an instance start at all
 * zeros and be filled through setters.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToDayIncomeBean implements Parcelable {
    private int paymentNumber;// 期间待付款订单数量
    private int finishOrderNumberToday;// 今日完成订单数量
    /**
     * Amounts are whole fen held as long, so 12345 reads as 123.45 yuan; this class does no
     * scaling.
     */
    private long todayIncome;// 今日成交收入金额(单位分)
    private long prospectiveIncome;// 期间预计收入金额
    private int refundNumber;// 申请退款单数量
    /**
     * HAS_WITHDRAW_HISTORY (1) is the only status value given a name here; a fresh instance holds
     * 0.
     */
    private int status;
    /**
     * 已有提现记录
     */
    public final static int HAS_WITHDRAW_HISTORY = 1;

    public int getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(int paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public int getFinishOrderNumberToday() {
        return finishOrderNumberToday;
    }

    public void setFinishOrderNumberToday(int finishOrderNumberToday) {
        this.finishOrderNumberToday = finishOrderNumberToday;
    }

    public long getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(long todayIncome) {
        this.todayIncome = todayIncome;
    }

    public long getProspectiveIncome() {
        return prospectiveIncome;
    }

    public void setProspectiveIncome(long prospectiveIncome) {
        this.prospectiveIncome = prospectiveIncome;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    public ToDayIncomeBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this exact order, with status before refundNumber even though it is declared
        // after it. The Parcel constructor must read the same sequence, or values land in the
        // wrong fields.
        dest.writeInt(this.paymentNumber);
        dest.writeInt(this.finishOrderNumberToday);
        dest.writeLong(this.todayIncome);
        dest.writeLong(this.prospectiveIncome);
        dest.writeInt(this.status);
        dest.writeInt(this.refundNumber);
    }

    protected ToDayIncomeBean(Parcel in) {
        this.paymentNumber = in.readInt();
        this.finishOrderNumberToday = in.readInt();
        this.todayIncome = in.readLong();
        this.prospectiveIncome = in.readLong();
        this.status = in.readInt();
        this.refundNumber = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<ToDayIncomeBean> CREATOR = new Creator<ToDayIncomeBean>() {
        @Override
        public ToDayIncomeBean createFromParcel(Parcel source) {
            return new ToDayIncomeBean(source);
        }

        @Override
        public ToDayIncomeBean[] newArray(int size) {
            return new ToDayIncomeBean[size];
        }
    };
}
