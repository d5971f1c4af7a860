package com.mj.merchant.constant;

/**
 * Shared fixed limits, timings, paging settings and required permission names.
 */
public class AppConstant {

    /**
     * One second between refreshes. This uses the same seconds unit as the 5 and 10 minute
     * timeouts below, which are written as minutes times 60.
     */
    public static final int ORDER_COUNT_DOWN_REFRESH_INTERVAL_SECOND = 1;
    /**
     * 消息文件最大长度
     */
    public static final int MSG_FILE_MAX_LENGTH = 10 * 1024 * 1024;
    /**
     * 订单未接单超过此时长就进行接单倒计时
     */
    public static final int ORDER_WAIT_ACCEPT_TIMEOUT_COUNT = 5 * 60;
    /**
     * 接单超时时间
     */
    public static final int ORDER_ACCEPT_TIMEOUT_TIME = 10 * 60;

    public static final int PHONE_NUMBER_LENGTH = 11;//手机号码
    public static final int VERIFICATION_CODE_LENGTH = 4;//验证码
    /**
     * Paging defaults: requests start at page 1, not 0, and take 10 rows each.
     */
    public static final int PAGEABLE_DATA_PAGE_SIZE = 10;//分页默认返回条数
    public static final int PAGEABLE_DATA_FIRST_PAGE = 1;//第一页

    /**
     * 需要请求的权限
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    //广告页的展示间隔时间
    public static final long SHOW_SPLASH_PAGE_INTERVAL = 30000L;
    /**
     * The value is 3, like the two upload limits below, but it is kept separate so each limit can
     * change on its own.
     */
    public static final int ACTIVITY_FULL_REDUCTION_RULES_SIZE = 3;

    /**
     * 温泉商品配图限制
     */
    public static final int UPLOAD_GOOD_IMAGE_MAX_SIZE = 3;
    public static final int UPLOAD_GOOD_REPORT_MAX_SIZE = 3;
    //温泉商品的最小库存限制
    public static final int GOOD_MIN_STOCK = 5;
    //门禁设备口令识别的有效时间
    public static final long CERTIFICATE_OPEN_TO_RECOGNIZE_TIME = 60L;

}
