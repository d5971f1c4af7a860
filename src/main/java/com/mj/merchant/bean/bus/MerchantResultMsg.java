/*
 * Event carrying one flag, fixed in the constructor; no setter can change it later.
 */
package com.mj.merchant.bean.bus;

/**
 * 商家入驻信息已获取（success：是否成功），入驻页的各步骤据此绑定数据
 */
public class MerchantResultMsg {

    private boolean success;

    public MerchantResultMsg(boolean success) {
        this.success = success;
    }
}
