/*
 * Carries one int sale-state code, given at construction and read through getType. The constructor
 * accepts any int, not only the four TYPE_ values.
 */
package com.mj.merchant.bean.bus;

/**
 * 商品上下架的状态改变时触发
 *
 */
public class GoodSaleStateChange {
    public static final int TYPE_PUT_AWAY = 0;//上架
    public static final int TYPE_SOLD_OUT = 1;//下架
    public static final int TYPE_AUDITING = 2;//审核中
    public static final int TYPE_AUDIT_FAILED = 3;//审核失败

    int type;

    public GoodSaleStateChange(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
