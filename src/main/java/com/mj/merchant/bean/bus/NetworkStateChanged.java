package com.mj.merchant.bean.bus;

/**
 * 网络状态改变
 *
 */
public class NetworkStateChanged {
}
