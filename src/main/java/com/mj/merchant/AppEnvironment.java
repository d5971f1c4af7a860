/*
 * Lists the build environments and maps BuildConfig.ENVIRONMENT to one of them.
 */
package com.mj.merchant;

/**
 * App运行环境
 */
public enum AppEnvironment {
    DEV, //开发环境
    TEST, //内测环境
    PRODUCT; //产品环境

    public static AppEnvironment getCurrentEnvironment() {
        // valueOf is case-sensitive and throws IllegalArgumentException unless the string is
        // exactly DEV, TEST or PRODUCT.
        return AppEnvironment.valueOf(BuildConfig.ENVIRONMENT);
    }

}
