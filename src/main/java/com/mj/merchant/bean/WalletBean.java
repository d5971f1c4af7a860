/*
 * Plain holder for a merchant's wallet figures: identifiers, the withdrawer's real name, amounts
 * in fen and an activation flag. Accessors only read or assign fields, with no checks or
 * conversions.
 */
package com.mj.merchant.bean;

/**
 * 钱包
 */
public class WalletBean {

    /**
     * 收益Id
     */
    private String incomeBusinessOperationId;
    /**
     * 系统用户Id
     */
    private String sysUserOperationId;
    /**
     * 申请提现真实姓名
     */
    private String realName;
    /**
     * 提现金额(分)
     */
    private long withdrawAmount;
    /**
     * 不可用余额(分)
     */
    private long unusableAmount;
    /**
     * 备注
     */
    private String unusableAmountRemarks;
    /**
     * 是否开通 (0 未开通  1 已开通)
     */
    private int activateStatus;

    public String getIncomeBusinessOperationId() {
        return incomeBusinessOperationId;
    }

    public void setIncomeBusinessOperationId(String incomeBusinessOperationId) {
        this.incomeBusinessOperationId = incomeBusinessOperationId;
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

    /**
     * Fen held as long: 12345 means 123.45 yuan, so divide by 100 for display.
     */
    public long getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(long withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    /**
     * Same fen unit; nothing here sums or compares this with withdrawAmount.
     */
    public long getUnusableAmount() {
        return unusableAmount;
    }

    public void setUnusableAmount(long unusableAmount) {
        this.unusableAmount = unusableAmount;
    }

    /**
     * 0 means not activated and 1 means activated, per the field note; any other integer is stored
     * unchanged.
     */
    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getUnusableAmountRemarks() {
        return unusableAmountRemarks;
    }

    /**
     * Free text that stays null unless a value was set.
     */
    public void setUnusableAmountRemarks(String unusableAmountRemarks) {
        this.unusableAmountRemarks = unusableAmountRemarks;
    }
}
