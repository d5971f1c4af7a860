/*
 * Form for creating a water package: the merchant picks a purchased good and an optional gift
 * good, enters quantities, unit price, stock, validity and a service type, then submits it. Text
 * watchers keep the total price and the generated package name in step with the inputs. Goods come
 * back from SelectGoodsActivity, and flagSelect records which picker was opened. On submit,
 * checkValue validates the fields and copies them into the string fields, and add() sends those
 * same fields to the server in one request.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.Good;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.Arith;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.XRadioGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaterSetMealActivity extends BaseActivity {
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.etStock)
    EditText etStock;
    @BindView(R.id.cbNoLimit)
    CheckBox cbNoLimit;
    @BindView(R.id.etDay)
    EditText etDay;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rgMealType)
    XRadioGroup rgMealType;
    @BindView(R.id.mealName)
    TextView mealName;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.etSinglePrice)
    EditText etSinglePrice;
    @BindView(R.id.tvSendGoods)
    TextView tvSendGoods;
    @BindView(R.id.btnSubmitAudit)
    Button btnSubmitAudit;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.etSendNum)
    EditText etSendNum;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etBuyNum)
    EditText etBuyNum;
    /**
     * The three watchers are kept in fields so that onDestroy can detach these exact instances.
     */
    private TextWatcher singlePriceLis;
    private TextWatcher buyNumLis;
    private TextWatcher sendNumLis;
    private Good brandBean;
    /**
     * The gift good; it defaults to the purchased good when that is picked, and it may also be
     * chosen separately.
     */
    private Good brandBeanSend;
    private String singlePrice;
    private String stock;
    private String day;
    private String buyNum;
    private String sendNum;
    /**
     * Set just before the goods picker opens, so onActivityResult knows which good the shared
     * request code 1012 returned.
     */
    int flagSelect = -1;// 0 赠送品牌 1 购买品牌
    private final int SENDGOODS = 0;
    private final int MAINGOODS = 1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_water_set_meal_edit;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "新增套餐";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        addLis();
    }

    private void addLis() {
        etSinglePrice.addTextChangedListener(singlePriceLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A special character typed at the end is dropped by writing the text back without
                // its last character; that setText runs this watcher again on the shortened text.
                if (!s.toString().isEmpty() && StringUtils.hasSpecificationSpecialCharacter(s.toString())) {
                    etSinglePrice.setText(s.toString().substring(0, s.toString().length() - 1));
                } else {
                    if (!s.toString().isEmpty()) {
                        if (!etBuyNum.getText().toString().isEmpty()) {
                            // The total is the unit price times the buy quantity, both passed as
                            // strings to Arith.mul; for example 12.5 and 4 give 50. The total is
                            // recomputed only when both fields are non-empty.
                            tvTotalPrice.setText(Arith.mul(s.toString(), etBuyNum.getText().toString()));
                        }
                    }
                }
                // Moves the cursor to the end, because the setText above would otherwise leave it
                // at the start.
                etSinglePrice.setSelection(etSinglePrice.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etBuyNum.addTextChangedListener(buyNumLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && StringUtils.hasSpecificationSpecialCharacter(s.toString())) {
                    etBuyNum.setText(s.toString().substring(0, s.toString().length() - 1));
                } else {
                    if (!s.toString().isEmpty()) {
                        if (!etSinglePrice.getText().toString().isEmpty()) {
                            // Same product as in the price watcher, with the operands swapped, so
                            // editing either field refreshes the total.
                            tvTotalPrice.setText(Arith.mul(s.toString(), etSinglePrice.getText().toString()));
                        }
                    }
                    // The buy quantity is part of the generated package name, so the name is
                    // rebuilt after every accepted edit.
                    showAutoValue();
                }
                etBuyNum.setSelection(etBuyNum.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSendNum.addTextChangedListener(sendNumLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The gift quantity has no character filter; it only feeds the generated name.
                showAutoValue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maps the checked radio button to the mealType code sent with the package; an unknown id
        // leaves the previous value in place.
        rgMealType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbElevator:
                    mealType = MEALElV;
                    break;
                case R.id.rbStepLadder:
                    mealType = MEALSTEP;
                    break;
                case R.id.rbFacade:
                    mealType = MEALFACADE;
                    break;
                case R.id.rbAll:
                    mealType = MEALALL;
                    break;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtil.hideKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watchers that addLis registered on the same fields.
        etSendNum.removeTextChangedListener(sendNumLis);
        etSinglePrice.removeTextChangedListener(singlePriceLis);
        etBuyNum.removeTextChangedListener(buyNumLis);
    }

    private void initView() {
        // The last four characters, 补贴明细, become a link that opens the subsidy rules dialog.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("平台补贴：上架赠送数量 1 平台补贴 5 元，赠送数量 2 平台补贴10 元，以此类推，最高补贴30元。补贴明细");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("补贴说明")
                        .content("1.赠送商品需和购买商品一致；\n" +
                                "2.赠送数量是购买数量的0-30%之间；\n" +
                                "3.补贴限首次在同一家水站购买套餐的用户；\n" +
                                "4.补贴仅限配送订单；\n" +
                                "5.商家最高补贴金额：300元；\n" +
                                "6.用户套餐使用完成，补贴从不可提现余额转可提现余额。")
                        .negative(R.string.cancel, (dialog) -> dialog.dismiss())
                        .positive(R.string.ok, (dialog) -> dialog.dismiss())
                        .useWidthRatio(true)
                        .cancelable(true)
                        .setCloseOnTouchOutside(true)
                        .show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the underline is turned off; the link colour comes from the separate
                // ForegroundColorSpan below.
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, spannableString.length() - 4, spannableString.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0096FF")), spannableString.length() - 4, spannableString.length(), 33);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spannableString);
    }

    private final int MEALALL = 0;
    private final int MEALElV = 1;
    private final int MEALSTEP = 2;
    private final int MEALFACADE = 3;
    /**
     * Starts as elevator, matching the value used before any radio button is changed.
     */
    private int mealType = MEALElV; // 套餐服务类型 0 全部 1 电梯 2 楼梯 3 门面

    @OnClick({R.id.tvSendGoods, R.id.btnSubmitAudit, R.id.btnSave, R.id.tvBrand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBrand: // 购买商品
                flagSelect = MAINGOODS;
                // Both good pickers share request code 1012; flagSelect is what tells their
                // results apart.
                startActivityForResult(new Intent(getBaseActivity(), SelectGoodsActivity.class), 1012);
                break;
            case R.id.tvSendGoods: // 赠送商品
                flagSelect = SENDGOODS;
                startActivityForResult(new Intent(getBaseActivity(), SelectGoodsActivity.class), 1012);
                break;
            case R.id.btnSubmitAudit: // 添加
                // checkValue also fills day, buyNum, singlePrice, stock and sendNum, which add()
                // reads, so it must run first.
                if (checkValue()) {
                    add();
                }
                break;
            case R.id.btnSave: // 暂存
                break;
        }
    }

    private void add() {
        // The non-cancelable dialog blocks input while the request is in flight and is closed in
        // onCompleted.
        BaseMjDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.adding)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        loadingDialog.show();
        //添加
        RetrofitApiHelper.getInstance().create()
                .addWaterSetMeal(RetrofitApiHelper.getWaterSetMealParams(
                        mealName.getText().toString(),
                        mealType + "",
                        getWaterSiteOperationId(),
                        day,
                        brandBean.getGoodsOperationId(),
                        buyNum,
                        singlePrice,
                        tvTotalPrice.getText().toString(),
                        brandBeanSend,
                        sendNum,
                        Integer.parseInt(stock),
                        null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // On success, RESULT_OK is returned to the calling screen and this form
                        // closes.
                        showToast(R.string.add_succeed);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The gift quantity is
     * required only when a gift good is set. Stock must parse to at least 5, so 4 is rejected and
     * 5 passes. A checked no-limit box sends a validity of 0 days and skips the day field.
     */
    public boolean checkValue() {
        if (brandBean == null) {
            showToast("请选择商品");
            return false;
        }
        if (brandBeanSend != null) {
            sendNum = etSendNum.getText().toString();
            if (TextUtils.isEmpty(sendNum)) {
                showToast("请选择输入赠送数量");
                return false;
            }
        }
        buyNum = etBuyNum.getText().toString();
        if (TextUtils.isEmpty(buyNum)) {
            showToast("请选择输入购买数量");
            return false;
        }
        singlePrice = etSinglePrice.getText().toString();
        if (TextUtils.isEmpty(singlePrice)) {
            showToast("请选择输入单价");
            return false;
        }
        stock = etStock.getText().toString();
        if (TextUtils.isEmpty(stock)) {
            showToast(etStock.getHint().toString());
            return false;
        }
        if (Integer.parseInt(stock) < 5) {
            showToast("套餐数量不能小于5");
            return false;
        }
        if (cbNoLimit.isChecked()) {
            day = "0";
        } else {
            day = etDay.getText().toString();
            if (day.isEmpty()) {
                showToast("请输入有效期");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK && data != null) {
                if (flagSelect == MAINGOODS) { // 购买品牌
                    // Picking the purchased good also sets the gift good to the same item, so the
                    // gift defaults to the good being bought.
                    brandBean = data.getParcelableExtra("CityBean");
                    brandBeanSend = brandBean;
                    tvSendGoods.setText(brandBeanSend.getGoodsName());
                    // Refreshes the brand label and the generated name for the newly chosen good.
                    showAutoValue();
                } else { // 赠送品牌
                    // Only the gift good changes here; the generated name is not rebuilt.
                    brandBeanSend = data.getParcelableExtra("CityBean");
                    tvSendGoods.setText(brandBeanSend.getGoodsName());
                }
            }
        }
    }

    /**
     * Rebuilds the package name from the purchased good and both quantities. With only a good it
     * is the good's name; with both counts it becomes name + 买 + buy + 送 + send, for example X, 10
     * and 2 give X买10送2.
     */
    private void showAutoValue() {
        if (brandBean != null) {
            tvBrand.setText(brandBean.getGoodsName());
            mealName.setText(brandBean.getGoodsName());
        }
        // Both quantities are re-read into the fields on every call, so add() sees the latest
        // values even when checkValue skips the gift quantity.
        sendNum = etSendNum.getText().toString();
        buyNum = etBuyNum.getText().toString();
        if (!sendNum.isEmpty() && !buyNum.isEmpty()) {
            if (brandBean != null) {
                mealName.setText(brandBean.getGoodsName() + "买" + buyNum + "送" + sendNum);
            }
        }
    }
}
