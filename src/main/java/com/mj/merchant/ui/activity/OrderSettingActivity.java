/*
 * Shows the order settings menu and opens a separate settings activity for each of its four rows.
 * onCreate attaches one shared listener to all four rows. On a tap, the listener drops a fast
 * repeated tap, maps the row id to an activity class and starts it.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

/**
 * Order settings menu: auto accept, reservation orders, message rings and keeping the app
 * alive in the background, each opening its own settings screen.
 */
public class OrderSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.order_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These ids must match the cases in the switch below. An id added here without a matching
        // case reaches the default branch and does nothing.
        for (int id : new int[]{R.id.rlAutoAcceptSetting, R.id.rlSubscribeSetting, R.id.rlRingSetting, R.id.rlKeepAliveSetting}) {
            findViewById(id).setOnClickListener(mOnClickListener);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fast repeated tap is dropped before any screen starts, so a double tap opens one
            // screen instead of two.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            Class<?> target;
            switch (v.getId()) {
                case R.id.rlAutoAcceptSetting:
                    target = OrderAutoAcceptSettingActivity.class;
                    break;
                case R.id.rlSubscribeSetting:
                    target = OrderSubscribeSettingActivity.class;
                    break;
                case R.id.rlRingSetting:
                    target = OrderMsgRingSettingActivity.class;
                    break;
                case R.id.rlKeepAliveSetting:
                    target = KeepAlivePermissionActivity.class;
                    break;
                // An unknown id returns without starting anything. This branch also makes target
                // definitely assigned before it is used.
                default:
                    return;
            }
            // The intent carries no extras, so each settings screen loads its own state.
            startActivity(new Intent(OrderSettingActivity.this, target));
        }
    };
}
