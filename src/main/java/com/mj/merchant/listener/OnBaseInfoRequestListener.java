/*
 * Callback for a base-info request: completed, succeeded, or failed with a message.
 */
package com.mj.merchant.listener;

/**
 * 基本信息请求的回调
 */
public interface OnBaseInfoRequestListener {

     void onCompleted();

     void onSucceed();

     void onError(String errMsg);

}
