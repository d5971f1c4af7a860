/*
 * Runs a screen that either creates a promotion activity or shows an existing one and lets the
 * user end it, chosen by an int operation type passed in the launch extras along with the
 * ActivityBean it works on. In create mode the radio groups, date dialog, enable-time picker and
 * full-reduction rule adapter all write into the shared mActivityBean. The title's right button
 * then validates that bean in checkActInfo, copies it into a fresh bean in createHotActivity and
 * posts it through create. In view mode setViewValues fills and disables every input, and the
 * right button asks for confirmation before finishAct sets the activity state to "2". Activity
 * type "1" gets the full-reduction rules and enable days, while other types get a single reward
 * amount.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.HotActFullReductionAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.bean.WebLinkBean;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.DaySelectorDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CreateHostActActivity extends BaseActivity {

    @BindView(R.id.tvNameContent)
    TextView tvNameContent;
    @BindView(R.id.tvStartTimeContent)
    TextView tvStartTimeContent;
    @BindView(R.id.tvEndTimeContent)
    TextView tvEndTimeContent;
    @BindView(R.id.tvRuleContent)
    TextView tvRuleContent;
    @BindView(R.id.rbAllOrderType)
    RadioButton rbAllOrderType;
    @BindView(R.id.rbExpress)
    RadioButton rbExpress;
    @BindView(R.id.rbPickUp)
    RadioButton rbPickUp;
    @BindView(R.id.rgOrderType)
    RadioGroup rgOrderType;
    @BindView(R.id.rbNewCustomer)
    RadioButton rbNewCustomer;
    @BindView(R.id.rbOldCustomer)
    RadioButton rbOldCustomer;
    @BindView(R.id.rgCustomerType)
    RadioGroup rgCustomerType;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.tvAddFullReductionRules)
    TextView tvAddFullReductionRules;
    @BindView(R.id.rvFullReductionRules)
    RecyclerView rvFullReductionRules;
    @BindView(R.id.ivAddAddFullReductionRules)
    ImageView ivAddAddFullReductionRules;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.llProtocol)
    LinearLayout llProtocol;
    @BindView(R.id.rlRule)
    RelativeLayout rlRule;
    @BindView(R.id.llFullReductionType)
    LinearLayout llFullReductionType;
    @BindView(R.id.tvTakeEffectTimeContent)
    TextView tvEnableTimeContent;
    @BindView(R.id.rlTakeEffectTime)
    RelativeLayout rlTakeEffectTime;
    @BindView(R.id.qwardEdt)
    EditText qwardEdt;
    @BindView(R.id.rlBounty)
    RelativeLayout rlBounty;
    //查看的类型
    public static final int TYPE_VIEW = 1;
    //创建的类型
    public static final int TYPE_CREATE = 0;
    /**
     * These tell onDaySelected which field the shared date dialog result belongs to; onViewClicked
     * sets mSelectTimeType to one of them just before opening the dialog.
     */
    private static final int SELECT_TIME_TYPE_START = 0;
    private static final int SELECT_TIME_TYPE_END = 1;
    private static final int SELECT_TIME_TYPE_ENABLE = 2;
    //操作的类型
    public static final String EXTRA_OPERATION_TYPE = "operationType";
    //活动实体
    public static final String EXTRA_ACTIVITY_BEAN = "activityBean";
    //选择生效时间的请求码
    public static final int ACT_CODE_ENABLE_TIME = 0x01;

    /**
     * Holds the rule rows. It is built editable only in create mode and reports size changes
     * through mOnHotActActionListener.
     */
    private HotActFullReductionAdapter mHotActFullReductionAdapter;
    /**
     * Working copy of the activity, taken from the extras or the saved state. In create mode every
     * selector writes into it, and onSaveInstanceState stores it again so edits survive
     * recreation.
     */
    private ActivityBean mActivityBean;
    private int mOperationType;
    /**
     * Remembers the last date field opened, because one dialog listener serves the start, end and
     * enable fields.
     */
    private int mSelectTimeType;

    /**
     * Only TYPE_CREATE counts as create mode, and a missing extra defaults to it in onCreate. Any
     * other value, TYPE_VIEW included, gives the read-only screen.
     */
    private boolean isCreateType() {
        return mOperationType == TYPE_CREATE;
    }

    @Override
    public String getTitleCenterText() {
        if (isCreateType()) {
            return getString(R.string.create_hot_activity);
        }
        return getString(R.string.act_detail);
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    public String getTitleRightText() {
        if (isCreateType()) {
            return getString(R.string.ok);
        }
        // In view mode the right button ends the activity; onCreate hides it when the state is
        // already "2".
        return "结束";
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        if (isCreateType()) {
            createHotActivity();
        } else {
            // Ending needs confirmation, and only the dialog's button callback calls finishAct.
            MJDialogFactory.alertDialog(this)
                    .subject("确定结束该活动吗？")
                    .button(dialog -> {
                        finishAct(mActivityBean);
                    }).show();
        }
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_create_host_act;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state, when present, is used instead of the launch extras; both use the keys
        // written back in onSaveInstanceState. They are read before super.onCreate, so
        // mOperationType is already set if the base class asks for the title text there.
        Bundle intent = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (intent != null) {
            mOperationType = intent.getInt(EXTRA_OPERATION_TYPE, TYPE_CREATE);
            mActivityBean = intent.getParcelable(EXTRA_ACTIVITY_BEAN);
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The rule-description row stays hidden in both modes; setViewValues hides it again.
        rlRule.setVisibility(View.GONE);

        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.blue_theme));
        rvFullReductionRules.setLayoutManager(new LinearLayoutManager(this));
        mHotActFullReductionAdapter = new HotActFullReductionAdapter(isCreateType());
        mHotActFullReductionAdapter.setOnHotActActionListener(mOnHotActActionListener);
        rvFullReductionRules.setAdapter(mHotActFullReductionAdapter);

        if (isCreateType()) {
            tvNameContent.setText(ActivityBean.getActivityName(mActivityBean.getActivityType()));
            // Type "1" is full reduction. It shows the rule section with a count of 0 out of a
            // maximum of 3 and hides the reward amount field.
            if (TextUtils.equals(mActivityBean.getActivityType(), "1")) {
                llFullReductionType.setVisibility(View.VISIBLE);
                rlBounty.setVisibility(View.GONE);
                tvAddFullReductionRules.setText(getString(R.string.act_add_full_reduction_rules, 0,
                        3));

            } else {
                // Any other type fixes the choices to all order types and new customers by
                // checking those buttons and hiding the others. The user can then set only the
                // dates and the reward amount.
                llFullReductionType.setVisibility(View.GONE);
                rlTakeEffectTime.setVisibility(View.GONE);
                rlBounty.setVisibility(View.VISIBLE);
                rbAllOrderType.setChecked(true);
                rbExpress.setVisibility(View.GONE);
                rbPickUp.setVisibility(View.GONE);

                rbNewCustomer.setChecked(true);
                rbAll.setVisibility(View.GONE);
                rbOldCustomer.setVisibility(View.GONE);
            }
            // The setChecked calls above run before these listeners are attached, so they do not
            // reach the bean. The two setters below write what the screen shows until the user
            // changes a selection (a checked 新顾客 is member level 1, as in the listener).
            rgOrderType.setOnCheckedChangeListener(mOnCheckedChangeListener);
            rgCustomerType.setOnCheckedChangeListener(mOnCheckedChangeListener);
            mActivityBean.setOrderType(0);
            mActivityBean.setMemberLevel(rbNewCustomer.isChecked() ? 1 : 0);
            // The adapter starts with one blank rule row to fill in.
            mHotActFullReductionAdapter.addEmptyItem();
        } else {
            // No create request is sent in view mode, so the protocol row is hidden and the fields
            // are filled read-only.
            llProtocol.setVisibility(View.GONE);
            setViewValues();
            // State "2" is the value finishAct sends, so an activity that has already ended gets
            // no end button.
            if (TextUtils.equals(mActivityBean.getActivityState(), "2")) {
                hideTitleRightViews();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_OPERATION_TYPE, mOperationType);
        outState.putParcelable(EXTRA_ACTIVITY_BEAN, mActivityBean);
    }

    private void setViewValues() {
        tvNameContent.setText(ActivityBean.getActivityName(mActivityBean.getActivityType()));
        tvStartTimeContent.setText(mActivityBean.getActivityStartTime());
        tvEndTimeContent.setText(mActivityBean.getActivityEndTime());
        // The stored amount is in thousandths and is shown in whole units by long division, so
        // 12500 shows as 12 and 12999 also shows as 12. getCouponAmount must hold an integer
        // string, or Long.parseLong throws.
        qwardEdt.setText(Long.parseLong(mActivityBean.getCouponAmount()) / 1000L+"");
        tvStartTimeContent.setEnabled(false);
        tvEndTimeContent.setEnabled(false);
        qwardEdt.setEnabled(false);
        rlRule.setVisibility(View.GONE);
        String type = mActivityBean.getActivityType();
        if (TextUtils.equals(type, "1")) {
            tvEnableTimeContent.setText(ActEnableTimeActivity.getShowWeekDayOfValue(mActivityBean.getEnableTime()));
            tvEnableTimeContent.setEnabled(false);
            llFullReductionType.setVisibility(View.VISIBLE);
            rlBounty.setVisibility(View.GONE);
            // The rules are sorted by their natural order before display, so the elements must be
            // Comparable.
            List reduceRuleBeans = mActivityBean.getReduceRuleList();
            Collections.sort(reduceRuleBeans);
            mHotActFullReductionAdapter.setFullReductions(reduceRuleBeans);
            tvAddFullReductionRules.setText(getString(R.string.act_full_reduction_rules, mHotActFullReductionAdapter
                    .getItemCount(), 3));
            rvFullReductionRules.setAdapter(mHotActFullReductionAdapter);
            // A stored order type maps back to a button: 0 is all, 1 is express and any other
            // value is pickup. Member level maps 0 to all, 1 to new and 2 to old, and other values
            // leave that group unchecked.
            int serType = mActivityBean.getOrderType();
            if (serType == 0) {
                rbAllOrderType.setChecked(true);
            } else if (serType == 1) {
                rbExpress.setChecked(true);
            } else {
                rbPickUp.setChecked(true);
            }
            rbAllOrderType.setEnabled(false);
            rbExpress.setEnabled(false);
            rbPickUp.setEnabled(false);

            int orderType = mActivityBean.getMemberLevel();
            if (orderType == 0) {
                rbAll.setChecked(true);
            } else if (orderType == 1) {
                rbNewCustomer.setChecked(true);
            } else if (orderType == 2) {
                rbOldCustomer.setChecked(true);
            }
            rbAll.setEnabled(false);
            rbNewCustomer.setEnabled(false);
            rbOldCustomer.setEnabled(false);
        } else if (TextUtils.equals(type, "0")) {
            llFullReductionType.setVisibility(View.GONE);
            rlTakeEffectTime.setVisibility(View.GONE);
            rlBounty.setVisibility(View.VISIBLE);
            rbAllOrderType.setChecked(true);
            rbExpress.setVisibility(View.GONE);
            rbPickUp.setVisibility(View.GONE);

            rbNewCustomer.setChecked(true);
            rbAll.setVisibility(View.GONE);
            rbOldCustomer.setVisibility(View.GONE);
        }
        // Adding rules is never offered in view mode.
        ivAddAddFullReductionRules.setVisibility(View.GONE);
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the group's current selection. If nothing is checked the id is -1, no case
            // matches and the bean keeps its old value.
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            // Order type codes are 0 for all, 1 for express and 2 for pickup. The member level
            // codes below are 0 for all, 1 for new customers and 2 for old customers.
            // setViewValues reads both back with the same mapping.
            if (group.getId() == R.id.rgOrderType) {
                switch (checkedRadioButtonId) {
                    case R.id.rbAllOrderType:
                        mActivityBean.setOrderType(0);
                        break;
                    case R.id.rbExpress:
                        mActivityBean.setOrderType(1);
                        break;
                    case R.id.rbPickUp:
                        mActivityBean.setOrderType(2);
                        break;
                }
            } else if (group.getId() == R.id.rgCustomerType) {
                switch (checkedRadioButtonId) {
                    case R.id.rbAll:
                        mActivityBean.setMemberLevel(0);
                        break;
                    case R.id.rbNewCustomer:
                        mActivityBean.setMemberLevel(1);
                        break;
                    case R.id.rbOldCustomer:
                        mActivityBean.setMemberLevel(2);
                        break;
                }
            }
        }
    };

    @OnClick({R.id.tvStartTimeContent, R.id.tvEndTimeContent, R.id.ivAddAddFullReductionRules, R.id
            .tvMerchantSelfSupportProtocol,R.id.tvRuleContent,R.id.tvTakeEffectTimeContent})
    public void onViewClicked(View view) {
        // Repeated taps on the same view in quick succession are dropped, so one tap opens one
        // dialog or screen.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvStartTimeContent:
                mSelectTimeType = SELECT_TIME_TYPE_START;
                // Opens on the current start time; the chosen day arrives in
                // mOnDaySelectorActionListener.
                MJDialogFactory.daySelectorDialog(this)
                        .setOnActionListener(mOnDaySelectorActionListener)
                        .setDate(mActivityBean.getActivityStartTime())
                        .show();
                break;
            case R.id.tvEndTimeContent:
                mSelectTimeType = SELECT_TIME_TYPE_END;
                // Uses the same dialog and listener as the start time, flagged for the end of the
                // day, and mSelectTimeType routes the result to the end field.
                MJDialogFactory.daySelectorDialog(this)
                        .setOnActionListener(mOnDaySelectorActionListener)
                        .useEndTimeOfDay(true)
                        .setDate(mActivityBean.getActivityEndTime())
                        .show();
                break;
            case R.id.ivAddAddFullReductionRules:
                // A new row is added only when every existing row passes the adapter's check. A
                // non-zero result is the string resource shown as the message.
                int checkViews = mHotActFullReductionAdapter.isReasonableForAllItem();
                if (checkViews == 0) {
                    SystemUtil.hideKeyBoard(this);
                    mHotActFullReductionAdapter.addEmptyItem();
                } else {
                    showToast(checkViews);
                }
                break;
            case R.id.tvMerchantSelfSupportProtocol://商家自营
                // Fetches the protocol link from the server before opening it.
                getWebLink();
                break;
            case R.id.tvRuleContent:
                // Opens the announcement screen in showType 1, with the activity's name as its
                // content.
                Intent intent = new Intent(this, StoreAnnouncementActivity.class);
                intent.putExtra("showType", 1);
                intent.putExtra("content",ActivityBean.getActivityName(mActivityBean.getActivityType()));
                startActivity(intent);
                break;
            case R.id.tvTakeEffectTimeContent:
                // The current enable days go out as "days", and the picked value comes back in
                // onActivityResult under ACT_CODE_ENABLE_TIME.
                Intent enableTime = new Intent(this, ActEnableTimeActivity.class);
                enableTime.putExtra("days", this.mActivityBean.getEnableTime());
                startActivityForResult(enableTime, ACT_CODE_ENABLE_TIME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACT_CODE_ENABLE_TIME && resultCode == Activity.RESULT_OK) {
            // A canceled or data-less result leaves the enable time unchanged. The returned string
            // is stored as is and formatted for display by ActEnableTimeActivity.
            if (data == null) return;
            String enableTime = data.getStringExtra("resultTime");
            mActivityBean.setEnableTime(enableTime);
            tvEnableTimeContent.setText(ActEnableTimeActivity.getShowWeekDayOfValue(mActivityBean.getEnableTime()));
        }
    }

    private HotActFullReductionAdapter.OnHotActActionListener mOnHotActActionListener = new HotActFullReductionAdapter
            .OnHotActActionListener() {

        @Override
        public void onItemChanged() {
            // Three rules is the limit, matching the 3 in the count text. The add icon hides at
            // that count and returns when a row is removed.
            if (mHotActFullReductionAdapter.getItemCount() == 3) {
                ivAddAddFullReductionRules.setVisibility(View.GONE);
            } else {
                ivAddAddFullReductionRules.setVisibility(View.VISIBLE);
            }
            tvAddFullReductionRules.setText(getString(R.string.act_full_reduction_rules, mHotActFullReductionAdapter
                    .getItemCount(), 3));
        }
    };

    private DaySelectorDialog.OnDaySelectorActionListener mOnDaySelectorActionListener = new DaySelectorDialog
            .OnDaySelectorActionListener() {

        @Override
        public void onDaySelected(String day) {
            // The click that opened the dialog set mSelectTimeType. The day string is stored
            // unchanged and shown in the matching field.
            if (mSelectTimeType == SELECT_TIME_TYPE_START) {
                mActivityBean.setActivityStartTime(day);
                tvStartTimeContent.setText(day);
            } else if (mSelectTimeType == SELECT_TIME_TYPE_END) {
                mActivityBean.setActivityEndTime(day);
                tvEndTimeContent.setText(day);
            } else if (mSelectTimeType == SELECT_TIME_TYPE_ENABLE) {
                mActivityBean.setEnableTime(day);
                tvEnableTimeContent.setText(day);
            }
            Logger.d("选择的时间：%s", day);
        }
    };

    private boolean checkActInfo() {
        String startTime = mActivityBean.getActivityStartTime();
        String endTime = mActivityBean.getActivityEndTime();
        if (TextUtils.isEmpty(startTime)) {
            showToast(R.string.act_start_time_hint);
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast(R.string.act_end_time_hint);
            return false;
        }
        // A date that DateUtil cannot parse becomes null, and that comparison is skipped. The
        // start may equal the start of today but not be earlier, so a start of today passes while
        // yesterday fails.
        Date startTimeMill = DateUtil.parseToDate(startTime);
        Date now = DateUtil.parseToDate(DateUtil.getToDayFormatStartTime());
        if (startTimeMill != null && now != null && now.getTime() > startTimeMill.getTime()) {
            showToast(R.string.act_start_time_must_gre_now_hint);
            return false;
        }
        Date endTimeMill = DateUtil.parseToDate(endTime);
        // The end must be strictly after the start, so an end equal to the start is rejected.
        if (startTimeMill != null && endTimeMill != null && endTimeMill.getTime() <= startTimeMill.getTime()) {
            showToast(R.string.act_time_must_one_day_hint);
            return false;
        }
        // Only full-reduction activities need enable days.
        if (TextUtils.equals(mActivityBean.getActivityType(), "1") && TextUtils.isEmpty(mActivityBean.getEnableTime())) {
            showToast(R.string.act_take_effect_time_hint);
            return false;
        }

        // This is only a positivity check on the decimal value. The amount is later scaled to
        // thousandths in createHotActivity.
        if (qwardEdt.getText().toString().isEmpty()) {
            showToast(R.string.please_input_forward);
            return false;
        } else if (Float.parseFloat(qwardEdt.getText().toString()) <= 0) {
            showToast(R.string.forward_cannot_be_smaller_zero);
            return false;
        }
        // Full reduction needs at least one rule, and every rule must pass the adapter's check. A
        // non-zero result from that check is the message to show.
        if (TextUtils.equals(mActivityBean.getActivityType(), "1")) {
            if (mHotActFullReductionAdapter.getItemCount() == 0) {
                showToast(R.string.act_full_reduction_not_empty);
                return false;
            }
            int checkViews = mHotActFullReductionAdapter.isReasonableForAllItem();
            if (checkViews != 0) {
                showToast(checkViews);
                return false;
            }
        }

        // The protocol is checked last, so any field error is reported before the protocol
        // reminder.
        if (!cbProtocol.isChecked()) {
            showToast(R.string.protocol_no_checked_hint);
            return false;
        }
        return true;
    }

    private void createHotActivity() {
        if (!checkActInfo()) {
            return;
        }
        // A new bean is built so that only the fields set here are sent. Every new activity gets
        // state "1", and the mode is "2" for full reduction and "0" otherwise.
        ActivityBean activityBean = new ActivityBean();
        activityBean.setActivityState("1");
        if (TextUtils.equals(mActivityBean.getActivityType(), "1")) {
            activityBean.setEnableTime(mActivityBean.getEnableTime());
            activityBean.setActivityMode("2");
            activityBean.setDropWalleAmount("0");
            activityBean.setReduceRuleList(mHotActFullReductionAdapter.getFullReductionBeans());
        } else {
            activityBean.setActivityMode("0");
            activityBean.setDropWalleAmount("0");
        }
        activityBean.setActivityStartTime(mActivityBean.getActivityStartTime());
        activityBean.setActivityEndTime(mActivityBean.getActivityEndTime());
        activityBean.setMemberLevel(mActivityBean.getMemberLevel());
        activityBean.setOrderType(mActivityBean.getOrderType());
        long couponAmount;
        try {
            // Converts the entered decimal to thousandths exactly, so "12.5" becomes 12500.
            // "12.3456" would give 12345.6, so longValueExact throws and the input prompt is shown
            // instead. checkActInfo has already rejected empty and non-positive input.
            couponAmount = new BigDecimal(qwardEdt.getText().toString().trim()).movePointRight(3).longValueExact();
        } catch (ArithmeticException e) {
            showToast(R.string.please_input_forward);
            return;
        }
        activityBean.setCouponAmount(String.valueOf(couponAmount));
        activityBean.setActivityType(mActivityBean.getActivityType());
        create(activityBean);
    }

    private void create(ActivityBean mActivityBean) {
        // The user cannot dismiss the loading dialog; it is closed in onCompleted.
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.adding).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();
        // The parameter name hides the field, so the freshly built bean is what gets sent. The
        // request runs on the io scheduler, results come back on the main thread, and
        // bindToLifecycle ties the subscription to this screen. On success the caller gets
        // RESULT_OK and the screen closes.
        RetrofitApiHelper.getInstance()
                .create()
                .activitySave(RetrofitApiHelper.activitySaveOrUpdateParams(mService.getWaterSite().getWaterSiteOperationId()
                        , mActivityBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.add_succeed);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void finishAct(ActivityBean activityBean) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.modification).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();

        RetrofitApiHelper.getInstance()
                .create()
                .activityUpdateState(RetrofitApiHelper.activityUpdateState(activityBean.getActivityOperationId(), "2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void getWebLink() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip("正在获取协议");
        dialog.show();
        // Requests link type 2. If the result carries no data nothing opens, and errors are shown
        // with a prefix.
        RetrofitApiHelper
                .getInstance()
                .create()
                .getWebLink(RetrofitApiHelper.getWebLink(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WebLinkBean>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast("获取协议地址失败:" + errorMsg);
                    }

                    @Override
                    public void onSucceed(Result<WebLinkBean> result) {
                        WebLinkBean data = result.getData();
                        if (data != null) {
                            Intent intent = new Intent(getBaseActivity(), WebActivity.class);
                            intent.putExtra("url", data.getUrl());
                            intent.putExtra("title", "商家自营协议");
                            startActivity(intent);
                        }
                    }
                });
    }
}
