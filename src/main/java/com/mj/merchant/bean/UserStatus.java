package com.mj.merchant.bean;

/**
 * Each constant carries its numeric code explicitly, so values can be matched by getCode rather
 * than by ordinal.
 */
public enum UserStatus {
    /**
     * 进件状态:
     * <p>
     * 0 未进件(注册) 显示“完善资料”,1 未开通商家 显示“前往开通”,2 审核中,3 审核失败,4 审核通过(开通)，5 无权限(app)
     */
    UNENTER(0),         //未进件（注册）
    NO_MERCHANT(1),     //未开通商家
    AUDITING(2),        //审核中
    NO_PASS(3),         //审核不通过
    PASS(4),            //审核通过
    NOT_ALLOW_LOGIN(5); //无权限（app）

    int code;

    UserStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
