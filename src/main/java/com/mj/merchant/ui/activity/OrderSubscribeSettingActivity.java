/*
 * Edits a shop's subscribe-order settings: whether reserved orders are accepted, the reserve time
 * interval and the delivery time range. onSiteConfig fills the switch and labels from the
 * inherited site config. The switch listener, the two row clicks and their dialog listeners each
 * lead to one of three updateSiteConfig overloads. Each overload changes one field on
 * getSiteConfig().copy() and passes it to the inherited updateSiteConfig(SiteConfig, callback).
 * Two flags are shared: isInitSupportSubscribeOrderMode makes the switch listener skip one
 * programmatically caused change, and modSupportSubscribeOrder is true from the start of a request
 * until its onCompleted.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.bean.SubScribeTimeIntervalBean;
import com.mj.merchant.bean.TimeRangeBean;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.TimeRangeDialog;
import com.mj.merchant.dialog.sheet.BaseMjBottomSheetDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.dialog.sheet.SelectCustomTypeDialog;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.orhanobut.logger.Logger;

public class OrderSubscribeSettingActivity extends SiteConfigActivity {
    @BindView(R.id.tvBusinessTime)
    TextView tvBusinessTime;
    @BindView(R.id.rlBusinessTime)
    RelativeLayout rlBusinessTime;
    @BindView(R.id.sSupportSubscribe)
    Switch sSupportSubscribe;
    @BindView(R.id.tvBreakTime)
    TextView tvBreakTime;
    @BindView(R.id.tvSubscribeAlertTime)
    TextView tvSubscribeAlertTime;
    @BindView(R.id.rlSubscribeAlertTime)
    RelativeLayout rlSubscribeAlertTime;

    /**
     * Delivery time range last parsed from the site config or accepted by the server; it stays
     * null until a config with both times arrives, and it is passed as the preset to the time
     * range dialog.
     */
    private TimeRangeBean mTimeRangeBean;
    private SubScribeTimeIntervalBean mSubScribeTimeIntervalBean;
    /**
     * When true, the next switch listener call returns without doing anything and resets this flag
     * to false.
     */
    private boolean isInitSupportSubscribeOrderMode;
    /**
     * True while a request started by any updateSiteConfig overload is in flight; the switch
     * listener ignores changes during that time.
     */
    private boolean modSupportSubscribeOrder;

    private TimeRangeDialog.OnActionListener mTimeRangeActionListener = new TimeRangeDialog.OnActionListener() {
        @Override
        public void onTimeRangeSelected(TimeRangeBean timeRangeBean) {
            Logger.d("选择的时间：%s", timeRangeBean);
            // A range that fails compareStartAndEndTime is only reported by a toast, and no
            // request is sent.
            if (!timeRangeBean.compareStartAndEndTime()) {
                showToast("开始营业时间不能小于结束营业时间");
            } else {
                updateSiteConfig(timeRangeBean);
            }
        }
    };

    private SelectCustomTypeDialog.OnCustomTypeActionListener<SubScribeTimeIntervalBean> mOnCustomTypeActionListener = new SelectCustomTypeDialog.OnCustomTypeActionListener<SubScribeTimeIntervalBean>() {
        @Override
        public void onConfirm(BaseMjBottomSheetDialog dialog, SubScribeTimeIntervalBean typeBean) {
            // The label and the stored bean are updated before the server answers. If the request
            // fails, the label is set back from the stored site config.
            mSubScribeTimeIntervalBean = typeBean;
            tvSubscribeAlertTime.setText(mSubScribeTimeIntervalBean.toString());
            updateSiteConfig(typeBean.getInterval());
        }

        @Override
        public void onCancel() {

        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isInitSupportSubscribeOrderMode) {
                isInitSupportSubscribeOrderMode = false;
                return;
            }
            // Switch changes that happen while a request is running send nothing and are not
            // reverted.
            if (!modSupportSubscribeOrder) {
                // checkSiteConfig comes from the parent activity; the new switch state is sent
                // only when it returns true.
                if (checkSiteConfig()) {
                    updateSiteConfig(isChecked);
                } else {
                    // checkSiteConfig refused the change, so the switch is flipped back. The flag
                    // makes the listener call caused by that flip return at once.
                    isInitSupportSubscribeOrderMode = true;
                    buttonView.setChecked(!isChecked);
                }
            }
        }
    };

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.subscribe_order_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        sSupportSubscribe.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    protected void onSiteConfig(SiteConfig siteConfig) {
        super.onSiteConfig(siteConfig);
        if (siteConfig != null) {
            // The flag is set around setChecked because that call fires the listener when the
            // state changes. Resetting it right after matters when the state was already equal,
            // because then no listener call consumed it.
            isInitSupportSubscribeOrderMode = true;
            // Reserve status 0 means the switch is on and any other value means off;
            // updateSiteConfig(boolean) writes 0 for on and 1 for off.
            sSupportSubscribe.setChecked(siteConfig.getReserveStatus() == 0);
            isInitSupportSubscribeOrderMode = false;
            // The stored interval is multiplied by 60 before formatting, so it is handled as
            // minutes: 30 becomes 1800 seconds.
            tvSubscribeAlertTime.setText(DateUtil.fromatTimeBySecond(siteConfig.getReserveTimeInterval() * 60));
            String rang = "";
            // The range is shown only when both times are non-empty, e.g. start 08:00 and end
            // 20:00 gives 08:00~20:00. If either is empty the label is cleared and mTimeRangeBean
            // keeps its previous value.
            if (!TextUtils.isEmpty(siteConfig.getSiteStartDeliveryTime()) && !TextUtils.isEmpty(siteConfig.getSiteEndDeliveryTime())) {
                mTimeRangeBean = TimeRangeBean.parseTimeRangeBean(siteConfig.getSiteStartDeliveryTime(), siteConfig.getSiteEndDeliveryTime());
                rang = siteConfig.getSiteStartDeliveryTime() + "~";
                rang += siteConfig.getSiteEndDeliveryTime();
            }
            if (!TextUtils.isEmpty(rang)) {
                tvBusinessTime.setText(rang);
            } else {
                tvBusinessTime.setText("");
            }
        }
    }

    @OnClick({R.id.rlBusinessTime,
            R.id.rlSubscribeAlertTime})
    public void onViewClicked(View view) {
        // Fast repeated taps on the same row are dropped before any dialog is built.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlBusinessTime:
                MJDialogFactory.timeRangeDialog(getBaseActivity())
                        .setOnActionListener(mTimeRangeActionListener)
                        .setTimeRangeBean(mTimeRangeBean)
                        .show();
                break;
            case R.id.rlSubscribeAlertTime:
                // The sheet's choices come from SubScribeTimeIntervalBean's fixed list, and the
                // chosen bean goes to mOnCustomTypeActionListener.
                MJSheetFactory.selectCustomTypeDialog(getBaseActivity())
                        .setOnCustomTypeActionListener(mOnCustomTypeActionListener)
                        .setTypes(SubScribeTimeIntervalBean.getSubScribeTimeIntervalBeans())
                        .show();

                break;
        }
    }

    /**
     * Sends the reserve status for the given switch state, and on error sets the switch back to
     * the opposite state. The switch is not disabled here, unlike the interval and time range
     * paths.
     */
    private void updateSiteConfig(boolean isSupportSubscribeOrderMode) {
        modSupportSubscribeOrder = true;
        SiteConfig siteConfig = getSiteConfig().copy();
        siteConfig.setReserveStatus(isSupportSubscribeOrderMode ? 0 : 1);
        updateSiteConfig(siteConfig, new MyCallBack<Result>() {
            @Override
            public void onSucceed(Result result) {
                showToast("修改成功");
            }

            @Override
            public void onError(String message) {
                sSupportSubscribe.setChecked(!isSupportSubscribeOrderMode);
            }

            @Override
            public void onCompleted() {
                modSupportSubscribeOrder = false;
            }
        });
    }

    private void updateSiteConfig(int interval) {
        modSupportSubscribeOrder = true;
        // The switch is disabled until onCompleted so it cannot be toggled while the interval
        // request runs.
        sSupportSubscribe.setEnabled(false);
        SiteConfig siteConfig = getSiteConfig().copy();
        siteConfig.setReserveTimeInterval(interval);
        updateSiteConfig(siteConfig, new MyCallBack<Result>() {
            @Override
            public void onSucceed(Result result) {
                showToast("修改成功");
            }

            @Override
            public void onError(String message) {
                // Restores the label from getSiteConfig() with the same minutes-to-seconds
                // conversion as onSiteConfig.
                tvSubscribeAlertTime.setText(DateUtil.fromatTimeBySecond(getSiteConfig().getReserveTimeInterval() * 60));
                showToast(message);
            }

            @Override
            public void onCompleted() {
                modSupportSubscribeOrder = false;
                sSupportSubscribe.setEnabled(true);
            }
        });
    }

    /**
     * Sends a new start and end delivery time. Unlike the interval path, the label and
     * mTimeRangeBean change only in onSucceed, so a failed request leaves both as they were.
     */
    private void updateSiteConfig(TimeRangeBean timeRangeBean) {
        modSupportSubscribeOrder = true;
        sSupportSubscribe.setEnabled(false);
        SiteConfig siteConfig = getSiteConfig().copy();
        siteConfig.setSiteStartDeliveryTime(timeRangeBean.getStartTime());
        siteConfig.setSiteEndDeliveryTime(timeRangeBean.getEndTime());
        updateSiteConfig(siteConfig, new MyCallBack<Result>() {
            @Override
            public void onSucceed(Result result) {
                mTimeRangeBean = timeRangeBean;
                tvBusinessTime.setText(timeRangeBean.toString());
                showToast("修改成功");
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onCompleted() {
                modSupportSubscribeOrder = false;
                sSupportSubscribe.setEnabled(true);
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_subscribe_setting;
    }
}
