package com.mj.merchant.view.indexBar;

/**
 * 功能描述：需要悬停显示需要实现的接口
 */
public interface ISuspensionInterface {

    /**
     * 是否需要悬停显示
     */
    boolean isShowSuspension();

    /**
     * 获取悬停字符串
     */
    String getSuspensionTag();

}
