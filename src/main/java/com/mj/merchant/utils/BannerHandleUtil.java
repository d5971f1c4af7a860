/*
 * Declares two static handle overloads that take a BannerBean together with either a BaseActivity
 * or a BaseFragment.
 */
package com.mj.merchant.utils;

import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.BannerBean;

public class BannerHandleUtil {
    public static void handle(BaseActivity baseActivity, BannerBean item) {

    }

    public static void handle(BaseFragment baseFragment, BannerBean bannerBean) {


    }
}
