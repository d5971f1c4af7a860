/*
 * Shows the account's bound phone number in masked form and opens ChangeBindPhoneActivity when the
 * account row is tapped. Because isBindService returns true, the base class binds the merchant
 * service. The phone number is read only after onServiceConnected fires, since mService is not
 * usable before that.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.StringUtils;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tvBindPhone)
    TextView tvBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        showBindPhone();
    }

    /**
     * Call this only after the service connects, or mService may not be set yet.
     */
    private String getBindPhone(){
        return mService.getPhone();
    }

    private void showBindPhone(){
        // The number is shown through StringUtils.hidePhoneNumber instead of in full.
        String hidePhoneNumber = StringUtils.hidePhoneNumber(getBindPhone());
        tvBindPhone.setText(hidePhoneNumber);
    }

    @OnClick(R.id.rlAccount)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rlAccount:
                Intent intent = new Intent(getBaseActivity(), ChangeBindPhoneActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_account_security;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "账号与安全";
    }

}
