package com.mj.merchant.bean.bus;

/**
 * 自动上传进度
 *
 */
public class UploadProgressChangedMsg {
}
