/*
 * Wraps the payment password status code.
 */
package com.mj.merchant.bean;

public class PayPwdState {

    /**
     * passwordStatus : 3
     * 0没有，该类中定义的isInited接口用于判断是否已设置支付密码
     * 1正常
     * 2禁用
     * 3删除
     * 4锁定
     */

    private int passwordStatus;

    /**
     * True for any code but 0, so disabled, deleted or locked (2 to 4) still count as set.
     */
    public boolean isInited() {
        return passwordStatus != 0;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }
}
