/*
 * Mode switch type with a single private int index, starting at 0.
 */
package com.mj.merchant.bean.bus;

/**
 * 商品管理两种模式切换
 *
 */
public class GoodPageModeChange {
    private int index;
}
