/*
 * Holds a merchant's WeChat link: ids, nickname, avatar, phone and two binding-status codes, with
 * BindState naming four status values. Only isBinding interprets a status; it reads bindingStatus
 * alone and leaves bindingStatusApp to callers.
 */
package com.mj.merchant.bean;

/**
 * 微信信息
 */
public class WeChatInfo {

    /**
     * 绑定状态
     */
    public static class BindState {
        /**
         * 个人未绑定
         */
        public static final int NOT_BIND = 0;
        /**
         * 个人已绑定
         */
        public static final int BINDING = 1;
        /**
         * 当前微信未绑定账号
         */
        public static final int CURRENT_WECHAT_NOT_BINDING_ACCOUNT = 2;
        /**
         * 当前微信绑定其它账号
         */
        public static final int CURRENT_WECHAT_BINGING_OTHER_ACCOUNT = 3;
    }

    private String businessOperationId;

    private String miniNickName;

    private String avatarUrl;

    private String phone;

    /**
     * Compared against BindState codes; 2 and 3 concern the current WeChat rather than the
     * personal binding, and both make isBinding false.
     */
    private int bindingStatus;

    /**
     * Second status code, separate from bindingStatus and ignored by isBinding; nothing here ties
     * it to BindState.
     */
    private int bindingStatusApp;

    /**
     * True only when bindingStatus is 1. The values 0, 2 and 3, an unset field (0) and any unknown
     * code all give false.
     */
    public boolean isBinding() {
        return bindingStatus == BindState.BINDING;
    }

    public String getBusinessOperationId() {
        return businessOperationId;
    }

    public void setBusinessOperationId(String businessOperationId) {
        this.businessOperationId = businessOperationId;
    }

    public String getMiniNickName() {
        return miniNickName;
    }

    public void setMiniNickName(String miniNickName) {
        this.miniNickName = miniNickName;
    }

    public int getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(int bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public int getBindingStatusApp() {
        return bindingStatusApp;
    }

    public void setBindingStatusApp(int bindingStatusApp) {
        this.bindingStatusApp = bindingStatusApp;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
