/*
 * Plain holder for one summary: a time label, three amounts and a payment name, each with a getter
 * and a setter.
 */
package com.mj.merchant.bean;

/**
 * Totals shown above a bill list; amounts are in 厘 (1 yuan = 1000).
 */
public class FinancialDetailsHeadBean {

    /**
     * Kept as the text it arrives in; nothing here parses or formats it.
     */
    private String time;
    /**
     * Values are longs in 厘: 25000 means 25 yuan, and 12345 means 12.345 yuan.
     */
    private long realAmount;
    private long refundAmount;
    private long paymentAmount;
    private String paymentName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(long realAmount) {
        this.realAmount = realAmount;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(long paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }
}
