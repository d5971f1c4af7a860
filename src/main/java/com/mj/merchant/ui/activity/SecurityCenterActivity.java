/*
 * Security center screen that shows whether a WeChat account is bound and lets the user start
 * binding. BindWeChatActivity supplies the binding state through onBindingStateChanged, which sets
 * the status text. Clicks on the three cards go through onViewClicked.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class SecurityCenterActivity extends BindWeChatActivity {

    @BindView(R.id.tvState)
    TextView tvState;

    @Override
    protected void onBindingStateChanged(boolean isBinding) {
        if (isBinding) {
            tvState.setText("已绑定");
        } else {
            tvState.setText("可在微信平台绑定您的银行卡");
        }
    }

    @Override
    protected void onQueryBindingStateFailed(boolean isBinding, String reason) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_security_center;
    }

    @Override
    public String getTitleCenterText() {
        return "安全中心";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @OnClick({R.id.cvWeChat, R.id.cvAliPay, R.id.cvBankCard})
    public void onViewClicked(View view) {
        // Ignores a repeated tap on the same card when isFastDoubleClick judges it too quick.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // The Alipay and bank card entries only show a not-supported toast.
            case R.id.cvAliPay:
            case R.id.cvBankCard:
                showToast("暂不支持");
                break;
            case R.id.cvWeChat:
                // Offers the binding dialog only while WeChat is not bound; otherwise a toast says
                // it is already bound.
                if (!isBindWeChat()) {
                    MJDialogFactory.bindingWeChatDialog(getBaseActivity()).setOnBindWeChatActionListener(this::bindWeChat).show();
                } else {
                    showToast("已绑定微信");
                }
                break;
            default:
                break;
        }
    }
}
