/*
 * Shows the business managers for a chosen region and lets the user phone one. onCreate reads the
 * last region name and code from SPUtil preferences, falling back to a fixed name and "0". It
 * shows the name and queries managers for that code. Tapping the area label opens
 * SelectCitiesActivity with request code 1011. onActivityResult saves the picked region to
 * preferences and SPData, updates the label and queries again. Each reply replaces the adapter's
 * list and toggles the empty-state layout.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.BusinessManagerAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.AreaBean;
import com.mj.merchant.bean.BusinessManagerBean;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.data.SPData;
import com.mj.merchant.data.SPUtil;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.angmarch.views.SimpleSpinnerTextFormatter;

/**
 * 联系业务经理
 */
public class ContactBusinessManagerActivity extends BaseActivity {
    @BindView(R.id.nsArea)
    TextView nsArea;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llState)
    LinearLayout llState;
    private BusinessManagerAdapter mBusinessManagerAdapter;

    String defaultArea;
    /**
     * Region id sent with each query; it holds "0" until onCreate reads the stored value, and
     * later holds the id of the last picked region.
     */
    String cityCode = "0";

    /**
     * Turns a spinner item into its region name; the cast assumes every item passed in is an
     * AreaBean.
     */
    private SimpleSpinnerTextFormatter mSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {
        @SuppressWarnings("NullableProblems")
        @Override
        public Spannable format(Object object) {
            AreaBean item = (AreaBean) object;

            return new SpannableString(item.getRegionName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the adapter, label and click listener below use them; the
        // returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        mBusinessManagerAdapter = new BusinessManagerAdapter();
        mBusinessManagerAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mBusinessManagerAdapter);

        // Name and code live under the same "defaultArea" group and are written together in
        // onActivityResult, so the label and the queried code stay in step.
        defaultArea = SPUtil.get("defaultArea","Area","铜仁");
        cityCode = SPUtil.get("defaultArea","code","0");

        nsArea.setText(defaultArea);

        nsArea.setOnClickListener(v -> selectArea());


        // The first load uses the stored code, so the list matches the name just shown.
        queryBusinessManager(cityCode);
    }

    private BusinessManagerAdapter.OnActionListener mOnActionListener = new BusinessManagerAdapter.OnActionListener() {
        @Override
        public void onCall(BusinessManagerBean businessManagerBean) {
            // TextUtils.isEmpty is true for both null and "", so a missing phone shows a toast
            // instead of starting a call.
            if (TextUtils.isEmpty(businessManagerBean.getPhone())) {
                showToast("手机号错误，请联系客服");
            }else {
                SystemUtil.toCallActivity(getBaseActivity(), businessManagerBean.getPhone());
            }

        }
    };

    private void selectArea() {
        Intent intent = new Intent(this, SelectCitiesActivity.class);
        intent.putExtra("openState",1);
        // Request code 1011 is the only one onActivityResult acts on.
        startActivityForResult(intent, 1011);
    }

    private void queryBusinessManager(String adcode) {
        // The request runs on an IO thread and its callbacks run on the main thread, where
        // touching the adapter and views is allowed; the chain is wrapped with the base class's
        // bindToLifecycle.
        RetrofitApiHelper.getInstance().create()
                .queryBusinessManager(RetrofitApiHelper.queryBusinessManager(adcode))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BusinessManagerBean>>>() {
                    @Override
                    public void onSucceed(Result<Pageable<BusinessManagerBean>> data) {

                        // The whole list is replaced rather than appended to, so switching region
                        // discards the previous region's managers.
                        mBusinessManagerAdapter.setBusinessManagerBeans(data.getData().getList());
                        // The empty-state layout is shown only when the adapter reports zero
                        // items: an empty reply makes it VISIBLE, while three managers make it
                        // GONE.
                        llState.setVisibility(mBusinessManagerAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String code) {
                        // The error string received is shown as the toast text as is.
                        showToast(code);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contact_business_manager;
    }

    @Override
    public String getTitleCenterText() {
        return "联系业务经理";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011) {
            // A cancelled pick or a missing Intent leaves the region, the label and the list
            // unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //这个是回调的区域
                CityBean bean = data.getParcelableExtra("CityBean");
                // Storing both values makes the next onCreate open on this region; SPData also
                // gets an AreaBean whose id is the region id parsed to an int.
                SPUtil.put("defaultArea", "Area", bean.getRegionName());
                SPUtil.put("defaultArea", "code", bean.getRegionId());
                SPData.setAreaBean(new AreaBean(Integer.parseInt(bean.getRegionId()), bean.getRegionName()));
                defaultArea = bean.getRegionName();
                nsArea.setText(defaultArea);
                cityCode = bean.getRegionId();
                queryBusinessManager(cityCode);
            }
        }
    }
}
