package com.mj.merchant.bean.bus;

/**
 * token失效，退出登录
 *
 */
public class TokenInvalidMsg {
}
