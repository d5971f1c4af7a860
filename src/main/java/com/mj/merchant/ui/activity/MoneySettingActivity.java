/*
 * Settings screen with a centred title bar. Tapping the withdrawal-password row opens
 * PayPwdSettingActivity with a "type" extra of 1.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

public class MoneySettingActivity extends BaseActivity {

    @BindView(R.id.rlWithdrawPwd)
    RelativeLayout rlWithdrawPwd;
    @BindView(R.id.tvWeChatNotify)
    TextView tvWeChatNotify;
    @BindView(R.id.sWeChatNotify)
    Switch sWeChatNotify;
    @BindView(R.id.tvGatheringVoice)
    TextView tvGatheringVoice;
    @BindView(R.id.sGatheringVoice)
    Switch sGatheringVoice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound after super.onCreate; the unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public String getTitleCenterText() {
        return "设置";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_money_setting;
    }

    @OnClick(R.id.rlWithdrawPwd)
    public void onViewClicked() {
        Intent intent = new Intent(getBaseActivity(), PayPwdSettingActivity.class);
        // The value 1 is sent under the key "type" for PayPwdSettingActivity to read.
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
