/*
 * Shows a list of goods loaded from the server and returns the one the user taps to the caller as
 * an activity result. When the base activity reports its service connected, queryGoodBrands
 * fetches the list behind a loading dialog and appends it to mGoods. The search box's watcher then
 * filters mGoods by name into fitlerBrand and gives the adapter either list. A tap puts the Good
 * in the result intent under RESULT_BRAND with RESULT_OK and closes the screen. A load error shows
 * a toast and closes the screen as well.
 */
package com.mj.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.SelectBrandAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.Good;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.SystemUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGoodsActivity extends BaseActivity {

    public static final String RESULT_BRAND = "CityBean";
    public static final int SELECT_REQUEST = 1012;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;


    private Context mContext;

    private SelectBrandAdapter mAdapter;

    private LinearLayoutManager mManager;

    /**
     * Full list from the server; only appended to, never cleared here, and it is the source for
     * every search.
     */
    private List<Good> mGoods = new ArrayList<>();

    //根据输入框输入值的改变来过滤搜索

    private List<Good> fitlerBrand = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Loading waits for the service connection, which isBindService enables, rather than starting
     * in onCreate.
     */
    @Override
    protected void onServiceConnected() {
        queryGoodBrands();
    }

    private void initView() {
        mContext = this;
        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);

        mAdapter = new SelectBrandAdapter();
        // The tapped Good arrives as the lambda argument; putExtra needs it to be Parcelable or
        // Serializable to travel in the result intent.
        mAdapter.setOnActionListener(city -> {
            Intent intent = new Intent();
            intent.putExtra(RESULT_BRAND, city);
            setResult(RESULT_OK, intent);
            finish();
        });
        mRv.setAdapter(mAdapter);
        // The watcher is kept in searLis so onDestroy can remove exactly this instance.
        etSearch.addTextChangedListener(searLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d(s.toString());
                // Empty text restores the full list. Otherwise a match is a case-sensitive
                // substring test, so the query "ab" keeps "Cabin" but drops "ABC".
                if (s.toString().isEmpty())
                    mAdapter.setData(mGoods);
                else {//当搜索框有值的时候,过滤
                    fitlerBrand.clear();
                    for (Good good : mGoods) {
                        String text = s.toString();
                        if (good.getGoodsName().contains(text))
                            fitlerBrand.add(good);
                    }
                    //刷新UI
                    mAdapter.setData(fitlerBrand);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * 获取商品品牌
     */
    private void queryGoodBrands() {
        // The dialog can't be cancelled or closed by an outside touch, so the user waits until
        // onCompleted dismisses it.
        final BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();

        RetrofitService service = RetrofitApiHelper.getInstance().create();
        okhttp3.RequestBody map = RetrofitApiHelper.queryGoods(getWaterSiteOperationId(), String.valueOf(1));
        Observable<Result<List<Good>>> observable = service.queryGoods(map);

        // The request runs on the io scheduler and results come back on the main thread, where the
        // adapter and dialog are touched; bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<Good>>>() {
                    @Override
                    public void onSucceed(Result<List<Good>> result) {
                        mGoods.addAll(result.getData());
                        mAdapter.setData(mGoods);
                    }

                    @Override
                    public void onError(String e) {
                        showToast(e);
                        // Finishing without setResult leaves the caller with RESULT_CANCELED and
                        // no extra.
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

    private TextWatcher searLis;

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        SystemUtil.hideKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the watcher added in initView; the null check skips removal when the view field
        // is already empty.
        if (etSearch != null)
            etSearch.removeTextChangedListener(searLis);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_brand;
    }

    @Override
    public String getTitleCenterText() {
        return "选择品牌";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }
}
