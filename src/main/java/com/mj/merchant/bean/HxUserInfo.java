package com.mj.merchant.bean;

/**
 * Own chat account as the server knows it (querySelfUserInfoForHx); no field of it is read.
 */
public class HxUserInfo {
}
