/*
 * Holds one entry of collection history as plain fields: amounts as long, counts as int, and the
 * time and the payment and refusal names as unparsed strings. It only stores and returns values;
 * it computes nothing and checks no ranges or nulls.
 */
package com.mj.merchant.bean;

/**
 * @Desc: 描述:收款历史记录
 */
public class GatheringHistoryBean {
    //支付总额
    private long paymentAmount;
    //实际到账
    private long realAmount;
    //收款笔数
    private int paymentNumber;
    //拒单笔数
    private int refundNumber;
    //拒单总金额
    private long refundAmount;
    //时间
    private String time;
    //支付方式
    private String paymentName;
    //拒单名称
    private String refundName;

    public long getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(long paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * realAmount is kept as given; nothing here derives it from paymentAmount and refundAmount or
     * keeps the three consistent.
     */
    public long getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(long realAmount) {
        this.realAmount = realAmount;
    }

    public int getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(int paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time is kept as text, so any sorting or formatting is left to the caller.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }
}
