package com.mj.merchant.bean.bus;

/**
 * 顾客评价个数
 *
 */
public class CustomerCommentCountMsg {
}
