/*
 * Defines the integer codes for asset-flow record types and a fixed set of shared FinancialType
 * instances, each pairing one code with the label shown to the user. The API codes run from -1 to
 * 7, and codes 10 to 15 form a separate group for non-withdrawable balance. getFinancialTypes and
 * getUnableBanlaceTypes each build a new array of these shared instances, always starting with
 * TYPE_ALL. toString returns the label, so an instance can be shown directly wherever its string
 * form is used. Because the instances are static and have setters, changing one changes it for
 * every caller.
 */
package com.mj.merchant.bean;

public class FinancialType {
    // ----------------------------------对应API接口对应的内容------------------------------
    public static final int ALL = -1;//查看所有类型的资产流水
    public static final int ACCOUNT_CHECKOUT = 0;//账户收款类型
    public static final int ACCOUNT_WITHDRAWAL = 1;//账户提现类型
    public static final int ADJUSTMENT_OF_BALANCE = 2;//调整余额类型
    public static final int ORDER_CANCELLATION_RETURN = 3;//取消订单退回类型
    public static final int WITHDRAWAL_RETURN = 4;//提现失败退款类型
    public static final int RED_PACKET = 5;//红包类型
    public static final int ENTER_REWARDS = 6;//入驻奖励类型
    public static final int INVITE_REWARDS = 7;//邀请奖励类型

    //------------------以下是自定义类型------
    public static final FinancialType TYPE_ALL = new FinancialType(ALL , "全部");
    public static final FinancialType AccountCheckout = new FinancialType(ACCOUNT_CHECKOUT , "收款");
    public static final FinancialType AccountWithdrawal = new FinancialType(ACCOUNT_WITHDRAWAL , "提现");
    public static final FinancialType OrderCancellationReturn = new FinancialType(ORDER_CANCELLATION_RETURN , "取消订单退回");
    public static final FinancialType WithdrawalReturn = new FinancialType(WITHDRAWAL_RETURN , "提现失败退款");
    public static final FinancialType RedPacket = new FinancialType(RED_PACKET , "平台补贴");
    public static final FinancialType enterRewards = new FinancialType(ENTER_REWARDS , "入驻奖励");
    public static final FinancialType inviteRewards = new FinancialType(INVITE_REWARDS , "邀请奖励");

    /**
     * These five share type code 0 with AccountCheckout, so getType cannot tell them apart and
     * only the text differs. platformSubsidy has the same text as RedPacket, but its code is 0
     * rather than 5.
     */
    public static final FinancialType waterTicket = new FinancialType(0 , "水票");
    public static final FinancialType platformSubsidy = new FinancialType(0 , "平台补贴");
    public static final FinancialType inviteSubsidy = new FinancialType(0 , "邀请奖励");
    public static final FinancialType waterTicketUser = new FinancialType(0 , "水票使用");
    public static final FinancialType saleSubsidy = new FinancialType(0 , "销售补贴");

    //----------不可提现余额类型---------
    public static final FinancialType setMealType = new FinancialType(10 , "套餐补贴"); //套餐类型
    public static final FinancialType buySetMealType = new FinancialType(11 , "购买套餐"); //购买套餐类型
    public static final FinancialType waterTicketUsed = new FinancialType(12 , "水票使用"); //水票使用类型
    public static final FinancialType waterTicketUsedSend = new FinancialType(13 , "水票使用(赠品)"); //水票使用赠送类型
    public static final FinancialType waterTicketRefund = new FinancialType(14 , "水票退款"); //水票退款类型
    public static final FinancialType waterTicketRefundSend = new FinancialType(15 , "水票退款(赠品)"); //水票退款赠送类型

    /**
     * Returns a new array on each call, but its elements are the shared static instances. Position
     * is not the code: index 0 is TYPE_ALL (-1), index 1 is code 0, index 2 is code 1, and index 3
     * is code 3 because code 2 has no entry. Callers should therefore read getType rather than
     * derive the code from the index.
     */
    public static FinancialType[] getFinancialTypes() {
        return new FinancialType[]{ TYPE_ALL,
                AccountCheckout,
                AccountWithdrawal,
                OrderCancellationReturn,
                WithdrawalReturn,
                RedPacket,
                enterRewards,
                inviteRewards };
    }

    /**
     * Same pattern for codes 10 to 15, again led by TYPE_ALL, so index 1 maps to setMealType with
     * code 10.
     */
    public static FinancialType[] getUnableBanlaceTypes() {
        return new FinancialType[]{TYPE_ALL,
                setMealType,
                buySetMealType,
                waterTicketUsed,
                waterTicketUsedSend,
                waterTicketRefund,
                waterTicketRefundSend};
    }

    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * 显示内容
     */
    private String text;

    FinancialType(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
