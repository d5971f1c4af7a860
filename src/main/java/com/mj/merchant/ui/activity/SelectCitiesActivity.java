/*
 * City picker that loads the area list from the server, shows it sorted with letter section titles
 * and an index bar, and filters it as the user types. initView builds the adapters, decorations,
 * index bar and search watcher first; initData then fetches the list, and initDatas fills the
 * shared lists. mBodyDatas is the displayed list and orData is the full fetched list that search
 * reads. mSourceDatas holds the headers followed by the body, and both the section decoration and
 * the index bar read it. Tapping a city returns it to the caller and closes the screen.
 */
package com.mj.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.city.CityAdapter;
import com.mj.merchant.adapter.city.CommonAdapter;
import com.mj.merchant.adapter.city.HeaderRecyclerAndFooterWrapperAdapter;
import com.mj.merchant.adapter.city.OnItemClickListener;
import com.mj.merchant.adapter.city.ViewHolder;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.bean.cityBean.CityHeaderBean;
import com.mj.merchant.bean.cityBean.CityTopHeaderBean;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.indexBar.BaseIndexPinyinBean;
import com.mj.merchant.view.indexBar.IndexBar;
import com.mj.merchant.view.indexBar.SuspensionDecoration;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 城市选择页面
 */
public class SelectCitiesActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.textLeft)
    TextView textLeft;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    private LinearLayoutManager mManager;
    /**
     * The list shown by the body adapter; the search watcher rebuilds it from orData in place.
     */
    private List<CityBean> mBodyDatas = new ArrayList<>();
    private CityAdapter mAdapter;
    private List<CityHeaderBean> mHeaderDatas;
    /**
     * Holds header entries followed by body entries, and keeps that order after every load or
     * search.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private Context mContext;
    private List<CityBean> orData = new ArrayList<>();
    private List<CityBean> searchData = new ArrayList<>();
    /**
     * Extra key under which the picked CityBean goes into the result intent.
     */
    public static final String RESULT_CITYBEAN = "CityBean";

    public static final int SELECT_REQUEST = 1011;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_cities;
    }

    @Override
    public String getTitleCenterText() {
        return "选择区域";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView has to run first, so the lists, adapters and index bar exist when the response
        // reaches initDatas.
        initView();
        initData();
    }

    private void initData() {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        // The dialog blocks the screen (it cannot be cancelled or closed by touching outside)
        // until onCompleted dismisses it. The area query gets the intent's openState extra, or -1
        // when that extra is absent; it runs on an io thread and delivers results on the main
        // thread.
        dialog.show();
        RetrofitApiHelper.getInstance().create().getAreas(
                RetrofitApiHelper.getCities("", getIntent().getIntExtra("openState", -1)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result<List<CityBean>>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSucceed(Result<List<CityBean>> v) {
                        // The list in the response goes to initDatas; if that list is null,
                        // initDatas shows an error and closes the screen.
                        initDatas(v.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }
                });
    }

    private void initView() {
        mContext = this;

        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        // Headers always come first in mSourceDatas; the header list is still empty at this point.
        mSourceDatas.addAll(mHeaderDatas);
        mAdapter = new CityAdapter(this, R.layout.city_item_select_city, mBodyDatas);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Header rows are bound by layout. The plain header shows its city names in a
                // three-column grid whose taps only show a toast, and the top header shows its
                // text in tvCurrent.
                switch (layoutId) {
                    case R.layout.city_item_header:
                        CityHeaderBean cityHeaderBean = (CityHeaderBean) o;
                        RecyclerView rvCity = ((RecyclerView) holder.getView(R.id.rvCity));
                        rvCity.setAdapter(new CommonAdapter<String>(SelectCitiesActivity.this.mContext, R.layout.city_item_header_item, cityHeaderBean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(mContext, "cityName:" + cityName, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        rvCity.setLayoutManager(new GridLayoutManager(SelectCitiesActivity.this.mContext, 3));
                        break;
                    case R.layout.city_item_header_top:
                        CityTopHeaderBean topHeaderBean = (CityTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, topHeaderBean.getTxt());
                        break;
                }
            }
        };
        mRv.setAdapter(mHeaderAdapter);
        // Sticky section titles are 35dp high with 14sp text. The header offset is the adapter's
        // header view count minus the entries in mHeaderDatas; since mHeaderDatas is empty here,
        // the full header view count is passed.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffE1E1E1).setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#3c3c3c"))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size())
        );
        mRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar

        // The index bar gets the hint view, the same layout manager as the list, and the same
        // header offset given to the decoration.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        // The watcher is kept in searLis so that onDestroy can remove it.
        etSearch.addTextChangedListener(searLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d(s.toString());
                // An empty query restores the full list from orData.
                if (s.toString().isEmpty()) {
                    mBodyDatas.clear();
                    for (int i = 0; i < orData.size(); i++) {
                        mBodyDatas.add(orData.get(i));
                    }
                } else {
                    mBodyDatas.clear();
                    searchData.clear();
                    for (CityBean cityBean : orData) {
                        // Matching is a case-sensitive substring test on the region name or the
                        // pinyin; for example, "bei" keeps any city whose pinyin string contains
                        // "bei".
                        if (cityBean.getRegionName().contains(s.toString()) || cityBean.getPinyin().contains(s.toString())) {
                            searchData.add(cityBean);
                        }
                    }
                    for (int i = 0; i < searchData.size(); i++) {
                        mBodyDatas.add(searchData.get(i));
                    }
                }
                // The filtered body is re-sorted and mSourceDatas is rebuilt as headers plus body,
                // so the titles and the index bar follow the filtered list before the views
                // redraw.
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                mSourceDatas.clear();
                mSourceDatas.addAll(mHeaderDatas);
                mSourceDatas.addAll(mBodyDatas);
                mHeaderAdapter.notifyDataSetChanged();
                mIndexBar.invalidate();
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化数据源
     */
    private void initDatas(List<CityBean> cs) {
        // The fetched list becomes orData, the source for every later search.
        orData = cs;
        if (orData == null) {
            showToast("数据获取错误");
            finish();
            return;
        }

        mBodyDatas.addAll(orData);
        // Sorting happens in place on mBodyDatas, which the item click reads by position.
        mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        mAdapter.setDatas(mBodyDatas);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent();
                // The tapped city is cast to Parcelable for the result intent and returned with
                // RESULT_OK; the cast throws unless CityBean implements Parcelable.
                intent.putExtra(RESULT_CITYBEAN, (Parcelable) mBodyDatas.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mHeaderAdapter.notifyDataSetChanged();

        // mSourceDatas still holds only the empty header list, so after this it holds headers and
        // then the sorted body; the index bar and the decoration are then pointed at it.
        mSourceDatas.addAll(mBodyDatas);
        mIndexBar.setmSourceDatas(mSourceDatas)
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
    }

    private TextWatcher searLis;

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any soft keyboard the search field opened when the screen goes to the background.
        SystemUtil.hideKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        // The watcher is removed before super.onDestroy, and the null check covers the case where
        // etSearch was never bound.
        if (etSearch != null) {
            etSearch.removeTextChangedListener(searLis);
        }

        super.onDestroy();
    }
}
