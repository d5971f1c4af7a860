/*
 * Lets the merchant switch between automatic and manual order acceptance with one switch backed by
 * the site configuration from SiteConfigActivity. onSiteConfig sets the switch and the hint from
 * the loaded config. A user toggle sends an updated copy of the config, and the switch is reverted
 * if the config is not loaded yet or the update fails. Two flags keep the listener from treating
 * changes made by code as user input.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;

public class OrderAutoAcceptSettingActivity extends SiteConfigActivity {

    @BindView(R.id.sAutoAcceptOrder)
    Switch sAutoAcceptOrder;
    @BindView(R.id.tvAutoAcceptOrderHint)
    TextView tvAutoAcceptOrderHint;

    /**
     * True only while onSiteConfig sets the switch, so the listener call this triggers is ignored.
     */
    private boolean isInitAutoAcceptOrderMode;
    /**
     * True from the start of an update until onCompleted. While it is set, switch changes send no
     * new update, and that includes the revert made in onError.
     */
    private boolean modAutoAcceptOrder;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_auto_accept_setting;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.auto_accept_order_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        sAutoAcceptOrder.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The first callback after onSiteConfig's setChecked only clears the flag.
            if (isInitAutoAcceptOrderMode) {//初始化状态
                isInitAutoAcceptOrderMode = false;
            } else {
                if (!modAutoAcceptOrder) {
                    if (checkSiteConfig()) {//如果配置信息获取到了
                        updateSiteConfig(isChecked);
                    } else {
                        // Without a loaded config, the switch is flipped back to its previous
                        // state.
                        buttonView.setChecked(!isChecked);
                    }
                }
            }
        }
    };

    /**
     * 更新站点配置
     */
    private void updateSiteConfig(boolean autoAcceptOrder) {
        modAutoAcceptOrder = true;
        SiteConfig siteConfig = getSiteConfig().copy();
        // 0 means automatic and 1 means manual. onSiteConfig reads it back the same way, checking
        // the switch for 0.
        siteConfig.setAutomaticStatus(autoAcceptOrder == true ? 0 : 1);
        updateSiteConfig(siteConfig, new MyCallBack<Result>() {
            @Override
            public void onSucceed(@Nullable Result result) {
                if (autoAcceptOrder) {
                    showToast("已切换为自动接单模式");
                } else {
                    showToast("已切换为手动接单模式");
                }
            }

            @Override
            public void onError(String msg) {
                // Puts the switch back to its state before the tap. On success, the toast instead
                // names the mode that was chosen.
                sAutoAcceptOrder.setChecked(!autoAcceptOrder);
            }

            @Override
            public void onCompleted() {
                modAutoAcceptOrder = false;
            }
        });
    }

    @Override
    protected void onSiteConfig(SiteConfig siteConfig) {
        super.onSiteConfig(siteConfig);
        if (siteConfig != null) {
            isInitAutoAcceptOrderMode = true;
            sAutoAcceptOrder.setChecked(siteConfig.getAutomaticStatus() == 0 ? true : false);
            // The hint text comes straight from the loaded config.
            tvAutoAcceptOrderHint.setText(siteConfig.getAutomaticRemarks());
            // setChecked calls the listener only when the state actually changes, so the flag is
            // also cleared here in case no callback ran.
            isInitAutoAcceptOrderMode = false;
        }
    }
}
