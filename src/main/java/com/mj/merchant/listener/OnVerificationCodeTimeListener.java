/*
 * Callback that receives a seconds value through onTime and a final onCompleted call.
 */
package com.mj.merchant.listener;

public interface OnVerificationCodeTimeListener {

    void onTime(int sec);

    void onCompleted();

}
