/*
 * Base URLs for dev, test and production, each ending in a slash so endpoint paths append
 * directly, plus the code request gap in milliseconds.
 */
package com.mj.merchant.constant;

public class ApiConstant {
    /**
     * 开发环境、测试环境、生产环境的地址，后接接口路径
     *
     */
    public static final String HOST_AND_PORT_DEV = "http://192.168.17.35:8081/";
    public static final String HOST_AND_PORT_TEST = "http://testapi1.shop-backend.example:8081/";
    public static final String HOST_AND_PORT_PROD = "https://api.shop-backend.example/";

    /*
     * 验证码接口需相隔1分钟才能获取
     */
    public static final long VERIFICATION_CODE_INTERVAL = 60000;
}
