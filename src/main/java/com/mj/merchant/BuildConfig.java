package com.mj.merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mj.merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.0.22";
  // 运行环境,DEV,TEST,PRODUCT
  public static final String ENVIRONMENT = "PRODUCT";
  // 是否启用HTTPDNS
  public static final boolean HTTP_DNS_ENABLE = true;
  public static final String AUTH_SECRET = "5byrSVNJdoBgtVOz8+VuEVCKQIUOa8km3JYHP4iO1mZFvUAEBS4UoNxelZG5DXE0JJacCqGnnV5Q0Hi0AmDr4tKjUNTSC1kwJmHSCHwpq59yOeJl+1hiirYCRZ3SQRmTvcScrPwroIQnk1UpupBCnJJXtl32bmj66j4zFpg5ygE1RqufekfjR75hvwiDA9ZTXHfYJiC4SgfMDCBXyrTBJQuIYBO6rLUWfCFPm9+bf0luHmMEtb3mS6KbED0rohqzijHtQhKReyUIyoK7fXITyJo6+vF4sp72eJSSXXxlyjDpH0kCtI/M0x==";
}
