/*
 * Supplies activity_withdraw_pwd as its layout and binds it with ButterKnife, with no further
 * setup or behaviour.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

/**
 * 提现支付密码页面
 */
public class WithdrawPwdActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

    }

}
