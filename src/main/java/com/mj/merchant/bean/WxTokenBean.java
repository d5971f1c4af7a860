package com.mj.merchant.bean;

/**
 * WeChat OAuth access_token response (WxService.getAccessToken); no field of it is read.
 */
public class WxTokenBean {
}
