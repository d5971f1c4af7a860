/*
 * Lets the user pick a store location from place suggestions and returns the chosen entry to the
 * caller. Once location permission is granted, the activity becomes the map's location source and
 * takes one location fix. That fix centres the map, fills mCity, mLat and mLng, and runs a first
 * suggestion search on the place name. Typing in the keyword box then searches again, biased by
 * those fields. Results fill MapPOIAdapter, and confirming returns the selected POIBean.DataBean
 * with RESULT_OK, while the back key or back icon returns RESULT_CANCELED.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.adapter.MapPOIAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.POIBean;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.RetrofitUtils;
import com.mj.merchant.net.txapi.TxMapSerivce;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.utils.UploadImageUtil;
import com.orhanobut.logger.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class MerchantEnterLocationActivity extends BaseActivity implements TencentLocationListener, LocationSource {

    private static final int REQUEST_LOCATION_PERMISSION_CODE = 100;
    /**
     * Intent extra key for the returned POIBean.DataBean; the caller must read the result with
     * this same key.
     */
    public static final String RESULT_POIDATABEAN = "PoiDataBean";
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.rvSearchAddress)
    RecyclerView rvSearchAddress;
    @BindView(R.id.llMapView)
    LinearLayout llMapView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnOk)
    Button btnOk;
    private MapPOIAdapter mMapPOIAdapter;
    private TencentMap mTencentMap;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mTencentLocationRequest;
    private OnLocationChangedListener mOnLocationChangedListener;
    /**
     * Both values go into every suggestion request. mCity starts at a fixed default and is
     * replaced by the city of the first successful fix.
     */
    private String mCity = "贵阳市", mKey = "YOUR_TENCENT_MAP_KEY";
    /**
     * -1 means no fix has arrived yet; these values are passed unchanged to the suggestion params
     * until onLocationChanged overwrites them.
     */
    private double mLat = -1, mLng = -1;

    @Override
    protected boolean initImmersionBar() {
        // Returning false leaves the immersion bar to the explicit ImmersionBar setup in onCreate.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the adapter, text watcher and map below touch them; the
        // unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this);
        mMapPOIAdapter = new MapPOIAdapter();
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(this));
        rvSearchAddress.setAdapter(mMapPOIAdapter);
        mLocationManager = TencentLocationManager.getInstance(getApplicationContext());
        // Every edit either sends a suggestion request or, when the box is empty, clears the list.
        etKeyword.addTextChangedListener(mTextWatcher);
        mTencentMap = mapView.getMap();
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

            }
        });

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(getNavigationBarColorRes())
                .autoDarkModeEnable(true)
                .init();
        // Requested last so the map and adapter already exist if the grant runs showMapLocation at
        // once.
        requestLocationPermission();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the return from the app-settings dialog. If location permission is still
        // missing, the user can retry or leave with RESULT_CANCELED. If it is now granted,
        // requesting again lets EasyPermissions call showMapLocation.
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            if (!checkSelfPermissionAnyone(Arrays.asList(UploadImageUtil.LOCATION_PERMISSIONS))) {
                MJDialogFactory.alertDialog(this)
                        .subject("获取权限失败")
                        .content("未获取定位权限，将不能准确选取店铺位置，为确保员工和顾客能更好的找到店铺，请重新授予定位权限")
                        .negative(R.string.cancel, dialog -> {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }).positive(R.string.ok, dialog -> requestLocationPermission())
                        .show();
            } else {
                requestLocationPermission();
            }
        }
    }

    private void requestLocationPermission() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_LOCATION_PERMISSION_CODE, UploadImageUtil.LOCATION_PERMISSIONS)
                        .setRationale(R.string.request_location_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    /**
     * EasyPermissions calls this once every location permission is held. Registering this activity
     * as the location source and enabling my-location makes the map call activate, which starts
     * the updates.
     */
    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSION_CODE)
    void showMapLocation() {
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // After a permanent denial the system prompt no longer appears, so the user is sent to
            // app settings and the result returns through onActivityResult. Otherwise the request
            // is simply repeated.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setRationale(R.string.request_location_permission)
                        .setPositiveButton(R.string.ok)
                        .setNegativeButton(R.string.cancel)
                        .setRequestCode(REQUEST_LOCATION_PERMISSION_CODE)
                        .build().show();
            } else {
                requestLocationPermission();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result is set explicitly so the caller gets RESULT_CANCELED with no data.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick({R.id.ivBack, R.id.btnOk})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view id are ignored.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.btnOk:
                // Only a row selected in the suggestion list can be returned; with none selected,
                // a toast asks for a choice and the screen stays open.
                POIBean.DataBean dataBean = mMapPOIAdapter.getSelected();
                if (dataBean == null) {
                    showToast("请选择您店铺的位置");
                } else {
                    SystemUtil.hideKeyBoard(this);
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_POIDATABEAN, dataBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.ivBack:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied box clears the results without any network call.
            if (s.length() == 0) {
                mPoiRequestId++;
                mMapPOIAdapter.clearData();
                return;
            }
            // Each change sends its own request, so typing "abc" sends three; only the response to
            // the latest request updates the list.
            requestPoi(s.toString());
        }
    };

    private int mPoiRequestId;

    /**
     * Sends the current city, keyword, coordinates and key to the suggestion endpoint on an IO
     * thread and delivers the POIBean on the main thread. The subscription goes through the base
     * class's bindToLifecycle().
     */
    private void requestPoi(String keyword) {
        final int requestId = ++mPoiRequestId;
        RetrofitUtils.getRetrofit("https://apis.map.qq.com/")
                .create(TxMapSerivce.class)
                .suggestion(TxMapSerivce.getSuggestionParamsMap(mCity, keyword, mLat, mLng, mKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Observer<POIBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(POIBean bean) {
                        // Status 0 counts as success and replaces the list with the returned data;
                        // any other status empties it, while onError leaves the list as it was.
                        if (requestId != mPoiRequestId) {
                            return;
                        }
                        if (bean.getStatus() == 0) {
                            mMapPOIAdapter.setData(bean.getData());
                        } else {
                            mMapPOIAdapter.clearData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onLocationChanged(TencentLocation location, int i, String s) {
        Logger.d("当前定位位置：city=%s,address=%s,latitude=%s,longitude=%s", location.getCity(), location.getAddress(), location.getLatitude(), location.getLongitude());
        // Code 0 marks a successful fix. The listener check also drops fixes that arrive after
        // deactivate has cleared it.
        if (i == 0 && mOnLocationChangedListener != null) {
            mCity = location.getCity();
            // The map's listener takes an android.location.Location, so the fix's provider,
            // coordinates, accuracy and bearing are copied into one.
            Location androidLocation = new Location(location.getProvider());
            mLat = location.getLatitude();
            mLng = location.getLongitude();
            androidLocation.setLatitude(mLat);
            androidLocation.setLongitude(mLng);
            androidLocation.setAccuracy(location.getAccuracy());
            androidLocation.setBearing(location.getBearing());
            mOnLocationChangedListener.onLocationChanged(androidLocation);
            // The fix's place name seeds the first search, so nearby places are listed before the
            // user types anything.
            requestPoi(location.getName());
            // Only the first successful fix is used; updates stop here even though activate asked
            // for one every 1000 ms.
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.mOnLocationChangedListener = onLocationChangedListener;
        mLocationManager = TencentLocationManager.getInstance(getApplicationContext());
        // The request asks for updates every 1000 ms at request level 3, with GPS, direction and
        // indoor mode on. Updates are delivered on the calling thread's looper.
        mTencentLocationRequest = TencentLocationRequest.create();
        mTencentLocationRequest.setInterval(1000);
        mTencentLocationRequest.setRequestLevel(3);
        mTencentLocationRequest.setAllowGPS(true);
        mTencentLocationRequest.setAllowDirection(true);
        mTencentLocationRequest.setIndoorLocationMode(true);
        int error = mLocationManager.requestLocationUpdates(mTencentLocationRequest, this, Looper.myLooper());
        String desc = null;
        // Return codes 1 to 3 are only turned into a logged description; any other code, including
        // 0, logs nothing.
        switch (error) {
            case 1:
                desc = "设备缺少使用腾讯定位服务需要的基本条件";
                break;
            case 2:
                desc = "manifest 中配置的 key 不正确";
                break;
            case 3:
                desc = "自动加载libtencentloc.so失败";
                break;
            default:
                break;
        }
        if (desc != null) {
            Logger.d(desc);
        }
    }

    @Override
    public void deactivate() {
        // Stops updates and clears the listener, so onLocationChanged ignores any callback that
        // still arrives.
        mLocationManager.removeUpdates(this);
        mLocationManager = null;
        mOnLocationChangedListener = null;
        mTencentLocationRequest = null;
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_enter_location;
    }


}
