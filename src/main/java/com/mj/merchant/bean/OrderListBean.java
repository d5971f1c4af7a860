/*
 * Holds the order list response: a set of per-status order counts plus one page of OrderBean rows.
 * SelectType gathers the string codes for the order status filters, from "0" for all up to "10".
 */
package com.mj.merchant.bean;

/**
 * 订单列表页面js
 */
public class OrderListBean {


    /**
     * cd : 26
     * yzf : 100
     * yyd : 3
     * psz : 2
     * page : {}
     */

    private int cd;//待付款
    private int yzf;//已付款
    private int yyd;//已预定单数
    private int psz;//配送中单数
    private int dzt;//未接单 --> 待配送
    private int djd;//已完成（可操作：催单、预约）
    /**
     * The current page of orders; stays null until it is set.
     */
    private Pageable<OrderBean> page;

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public int getYzf() {
        return yzf;
    }

    public void setYzf(int yzf) {
        this.yzf = yzf;
    }

    public int getYyd() {
        return yyd;
    }

    public void setYyd(int yyd) {
        this.yyd = yyd;
    }

    public int getPsz() {
        return psz;
    }

    public void setPsz(int psz) {
        this.psz = psz;
    }

    public Pageable<OrderBean> getPage() {
        return page;
    }

    public void setPage(Pageable<OrderBean> page) {
        this.page = page;
    }

    public int getDzt() {
        return dzt;
    }

    public void setDzt(int dzt) {
        this.dzt = dzt;
    }

    public int getDjd() {
        return djd;
    }

    public void setDjd(int djd) {
        this.djd = djd;
    }

    /**
     * Only constants live here; the codes are strings, so matching them needs equals rather than
     * ==, and "10" is a two-character code, not a number.
     */
    public static class SelectType {

        //订单全部
        public static final String ALL = "0";
        //已评论
        public static final String COMMENTED = "1";
        //待付款的订单
        public static final String OBLIGATION = "2";
        //已付款
        public static final String ACCOUNT_PAID = "3";
        //被抢单
        public static final String WAIT_DISTRIBUTION = "4";
        //配送中
        public static final String DISTRIBUTION = "5";
        //已完成
        public static final String COMPLETED = "6";
        //待取水 / 已预订
        public static final String WAIT_PIC_UP = "7";
        //被取消的订单
        public static final String CANCELED = "8";
        //预约的
        public static final String REMINDER = "9";
        //待处理
        public static final String WAIT_HANDLE = "10";
    }
}
