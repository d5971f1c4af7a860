/*
 * Holds one withdrawal record as plain mutable fields with getters and setters, plus a list of
 * steps, each a nested ProcessOutListBean with its own status code and time text. The nested
 * WithdrawStatus class gives int codes 0 to 3 for withdrawStatus. No method checks or converts
 * anything: times stay as strings, amounts stay as longs, and every reference field is null until
 * it is set.
 */
package com.mj.merchant.bean;

import java.util.List;

public class WithdrawDetailBean {

    private String businessBillOperationId;
    /**
     * This is expected to match a WithdrawStatus code. It is a bare int with no range check, so an
     * unknown value such as 7 is stored as is and readers must handle it.
     */
    private int withdrawStatus;
    private String detailId;
    /**
     * This is a whole-number long with no unit conversion here. It stays 0 until set, which cannot
     * be told apart from a real zero amount.
     */
    private long transAmount;
    private String withdrawFailure;
    /**
     * Times stay as text, so ordering or comparing them needs parsing. String order matches time
     * order only for fixed-width formats.
     */
    private String applyTime;
    private String arrivalTime;
    private String paymentAscriptionAbstract;
    private String partnerTradeNo;
    /**
     * Like transAmount, this is a long that defaults to 0. Nothing here relates the two values,
     * for example by subtracting the fee.
     */
    private long serviceFee;
    private String realName;
    private String withdrawalRemark;
    private String withdrawalAccount;
    /**
     * This stays null until setProcessOutList is called, so readers must check for null as well as
     * for an empty list.
     */
    private List<ProcessOutListBean> processOutList;

    public String getWithdrawalAccount() {
        return withdrawalAccount;
    }

    public void setWithdrawalAccount(String withdrawalAccount) {
        this.withdrawalAccount = withdrawalAccount;
    }

    public String getBusinessBillOperationId() {
        return businessBillOperationId;
    }

    public void setBusinessBillOperationId(String businessBillOperationId) {
        this.businessBillOperationId = businessBillOperationId;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public long getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(long transAmount) {
        this.transAmount = transAmount;
    }

    public String getWithdrawFailure() {
        return withdrawFailure;
    }

    public void setWithdrawFailure(String withdrawFailure) {
        this.withdrawFailure = withdrawFailure;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getPaymentAscriptionAbstract() {
        return paymentAscriptionAbstract;
    }

    public void setPaymentAscriptionAbstract(String paymentAscriptionAbstract) {
        this.paymentAscriptionAbstract = paymentAscriptionAbstract;
    }

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        this.partnerTradeNo = partnerTradeNo;
    }

    public long getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(long serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWithdrawalRemark() {
        return withdrawalRemark;
    }

    public void setWithdrawalRemark(String withdrawalRemark) {
        this.withdrawalRemark = withdrawalRemark;
    }

    public List<ProcessOutListBean> getProcessOutList() {
        return processOutList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getProcessOutList.
     */
    public void setProcessOutList(List<ProcessOutListBean> processOutList) {
        this.processOutList = processOutList;
    }

    /**
     * These are plain int constants rather than an enum, so the compiler accepts any int where a
     * status is expected.
     */
    public static class WithdrawStatus {
        /**
         * 发起
         */
        public static final int LAUNCHED = 0;

        /**
         * 处理中
         */
        public static final int PROCESSED = 1;

        /**
         * 完成
         */
        public static final int FINISH = 2;

        /**
         * 失败
         */
        public static final int FAILED = 3;
    }

    /**
     * Being static and nested, it can be built without an outer instance. Each one is a step in
     * processOutList, with its own status code and a text summary beside it.
     */
    public static class ProcessOutListBean {

        private String businessBillOperationId;
        private int withdrawStatus;
        private String withdrawStatusAbstract;
        private String createTime;
        private String createBy;

        public String getBusinessBillOperationId() {
            return businessBillOperationId;
        }

        public void setBusinessBillOperationId(String businessBillOperationId) {
            this.businessBillOperationId = businessBillOperationId;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public String getWithdrawStatusAbstract() {
            return withdrawStatusAbstract;
        }

        public void setWithdrawStatusAbstract(String withdrawStatusAbstract) {
            this.withdrawStatusAbstract = withdrawStatusAbstract;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }
    }
}
