/*
 * Runs the merchant onboarding screen: three tab labels drive a ScrollableViewPager of form pages,
 * and the activity holds the MerchantEnterInfo those pages edit. The mode comes from the launch
 * extras or saved state, and is fixed by the time the service connects: new-user mode loads a
 * locally saved draft or an empty record, while modification mode fetches the last submission from
 * the server. The record is null until onServiceConnected runs, so getMerchantEnterInfo and the
 * validation methods depend on that having happened. submit validates the record, posts it, and on
 * success moves to the audit result screen; leaving in new-user mode saves the draft through
 * mService.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.MerchantEnterViewPageAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.bus.MerchantResultMsg;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.view.ScrollableViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MerchantEnterActivity extends BaseActivity {
    /**
     * Bundle key for the mode; any value other than TYPE_MODIFICATION is treated as new-user mode
     * by isNewUserType.
     */
    public static final String TYPE = "type";
    public static final int TYPE_NEW_USER = 0;
    public static final int TYPE_MODIFICATION = 1;

    @BindView(R.id.tvStoreInfo)
    TextView tvStoreInfo;
    @BindView(R.id.tvQualificationInfo)
    TextView tvQualificationInfo;
    @BindView(R.id.tvShopkeeperInfo)
    TextView tvShopkeeperInfo;
    @BindView(R.id.viewPager)
    ScrollableViewPager viewPager;

    private MerchantEnterViewPageAdapter mPageAdapter;
    /**
     * Keeps tab colours in step with the page when it changes by swipe or by setCurrentItem, not
     * just by tab clicks.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurrentIndex = position;
            resetViewStyle();
            selectedIndex();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private int type;
    /**
     * Zero-based page index; 0, 1 and 2 map to the store, qualification and shopkeeper tabs in
     * selectedIndex.
     */
    private int mCurrentIndex;
    private MerchantEnterInfo mMerchantEnterInfo;
    /**
     * Set only through setContentChanged. onStop reads it to avoid saving an untouched draft.
     */
    private boolean mContentChanged;
    /**
     * Set after a successful submit so that onStop does not save the draft again after the
     * new-user flag is cleared.
     */
    private boolean mSubmitSuccess;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_enter;
    }

    @Override
    protected boolean isBindService() {
        // This activity uses mService for saving, logout and loading the record in
        // onServiceConnected.
        return true;
    }

    private void hintNewUserInfo() {
        MJDialogFactory.alertDialog(this)
                .subject(R.string.hint)
                .content(R.string.new_user_info_hint)
                .positive(R.string.ok,null)
                .show();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The draft is saved on every stop only when all three conditions hold, for example
        // new-user mode with edits and no successful submit yet.
        if (isNewUserType() && mContentChanged &&!mSubmitSuccess) {
            saveMerchantEnterInfo();
        }
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.merchant_enter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before viewPager is used below, or the field is still null.
        unbinder= ButterKnife.bind(this);
        // This defaults to 0, which is TYPE_NEW_USER, so a launch with no extras and no saved
        // state opens in new-user mode.
        int type=0;
        // On a fresh launch the intent extras stand in for the saved bundle, so both sources are
        // read with the same key. For example, extras {type: 1} give modification mode, and a
        // recreated activity reads the value written in onSaveInstanceState.
        if (savedInstanceState==null){
            Intent intent=getIntent();
            savedInstanceState=intent.getExtras();
        }
        if (savedInstanceState!=null){
            type=savedInstanceState.getInt(TYPE,TYPE_NEW_USER);
        }
        this.type=type;
        mPageAdapter=new MerchantEnterViewPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the mode so a recreated activity keeps it instead of falling back to the
        // intent.
        outState.putInt(TYPE, type);
    }

    @Override
    public void onTitleLeftClick() {
        exit();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Back and the title's left button both end here. In new-user mode the draft is saved whether
     * or not it changed, before the dialog offers leaving the app (negative button) or logging out
     * (positive button).
     */
    private void exit() {
        int hint;
        if (isNewUserType()){
            hint=R.string.new_user_exit_hint;
            saveMerchantEnterInfo();
        }else{
            hint=R.string.merchant_enter_exit_hint;
        }
        MJDialogFactory.alertDialog(this)
                .subject(R.string.hint)
                .content(hint)
                .negative(R.string.exit,dialog -> MyActivityManager.getManager().exitApp())
                .positive(R.string.logout,dialog -> logout())
                .useWidthRatio(true)
                .cancelable(true)
                .setCloseOnTouchOutside(true)
                .show();
    }

    /**
     * Clears the session through the service, then replaces this screen with the login screen.
     */
    private void logout() {
        mService.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public boolean isNewUserType() {
        return type==TYPE_NEW_USER;
    }

    @Override
    protected void onFirstResume() {
        // The new-user hint dialog appears once, on the first resume only, and never in
        // modification mode.
        super.onFirstResume();
        if (isNewUserType()){
            hintNewUserInfo();
        }
    }

    /**
     * Paints all three tabs grey so that selectedIndex can then highlight exactly one.
     */
    private void resetViewStyle() {
        tvStoreInfo.setTextColor(ContextCompat.getColor(this,R.color.gray_theme));
        tvQualificationInfo.setTextColor(ContextCompat.getColor(this,R.color.gray_theme));
        tvShopkeeperInfo.setTextColor(ContextCompat.getColor(this,R.color.gray_theme));
    }

    private void selectedIndex() {
        TextView textView=null;
        // An index outside 0 to 2 leaves textView null, so every tab stays grey.
        switch (mCurrentIndex){
            case 0:
                textView=tvStoreInfo;
                break;
            case 1:
                textView=tvQualificationInfo;
                break;
            case 2:
                textView=tvShopkeeperInfo;
                break;
        }
        if (textView!=null){
            textView.setTextColor(ContextCompat.getColor(this,R.color.blue_theme));
        }
    }

    @OnClick({R.id.tvStoreInfo,R.id.tvQualificationInfo,R.id.tvShopkeeperInfo})
    public void selectTab(View view){
        switch (view.getId()){
            case R.id.tvStoreInfo:
                mCurrentIndex=0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvQualificationInfo:
                viewPager.setCurrentItem(1);
                mCurrentIndex=1;
                break;
            case R.id.tvShopkeeperInfo:
                viewPager.setCurrentItem(2);
                mCurrentIndex=2;
                break;
        }
        resetViewStyle();
        selectedIndex();
    }

    /**
     * Changes only the page; the tab colours follow through the page change listener.
     */
    public void setCurrentIndex(int index){
        viewPager.setCurrentItem(index);
    }

    public MerchantEnterInfo getMerchantEnterInfo() {
        return mMerchantEnterInfo;
    }

    private void saveMerchantEnterInfo() {
        // Hands the current record, possibly still null if the service has not connected yet, to
        // the service for local storage.
        mService.saveMerchantEnterInfo(mMerchantEnterInfo);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (type==TYPE_MODIFICATION){
            getLastSubmitInfo();
        }else{
            mMerchantEnterInfo=mService.getMerchantEnterInfo();
            if (mMerchantEnterInfo==null){
                mMerchantEnterInfo=MerchantEnterInfo.getEmptyMerchantEnterInfo();
            }
        }
    }

    /**
     * Marks the record as edited, which lets onStop save it.
     */
    public void setContentChanged(){
        mContentChanged=true;
    }

    /**
     * 检查水点数据是否已经正确填写
     *
     * @return true：已填写正确 false：有错误
     */
    public boolean checkMerchantEnterInfo() {
        // Fields are checked in a fixed order, and the first failure shows its toast and stops.
        // For example, a filled name with a null city code gives only the store area toast and
        // returns false.
        MerchantEnterInfo waterSiteInfo = getMerchantEnterInfo();
        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getWaterSiteName())) {
            showToast(R.string.store_name_hint);
            return false;
        }

        // The city code is tested only for null, not for an empty value.
        if (waterSiteInfo.getSiteInfo().getCityCode()==null){
            showToast(R.string.store_area_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getSiteAddress())){
            showToast(R.string.store_address_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getAddressDetail())) {
            showToast(R.string.detail_address_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getMasterName())){
            showToast(R.string.link_man_hint);
            return false;
        }

        // The empty check comes first so that a blank number shows the contact phone prompt rather
        // than the format error.
        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getPhoneNumber())){
            showToast(R.string.link_phone_hint);
            return false;
        }

        if (!StringUtils.isPhoneNumber(waterSiteInfo.getSiteInfo().getPhoneNumber())){
            showToast(R.string.phone_number_err);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getIcon())) {
            showToast(R.string.upload_door_head_img_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getSiteInfo().getIndoorPic())){
            showToast(R.string.upload_store_goods_img_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getImgFrontId())) {
            showToast(R.string.upload_id_card_font_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getImgBackId())) {
            showToast(R.string.upload_id_card_background_hint);
            return false;
        }

        if (TextUtils.isEmpty(waterSiteInfo.getImgHandId())){
            showToast(R.string.in_hand_id_card_hint);
            return false;
        }

        return true;
    }

    public void submit() {
        // Nothing is sent while any required field is missing; the toast has already told the user
        // which one.
        if (!checkMerchantEnterInfo()){
            return;
        }
        final LoadingDialog dialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.submitting);
        dialog.show();
        // The request runs on the io scheduler with results delivered on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        RetrofitService service= RetrofitApiHelper.getInstance().create();
        service.submitMerchantInfo(RetrofitApiHelper.merchantEnterInfo(mMerchantEnterInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        MJDialogFactory  .alertDialog(MerchantEnterActivity.this)
                                .subject(message)
                                .positive(R.string.ok,null)
                                .show();
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // Set before finish so that onStop, which still runs afterwards, skips
                        // saving the draft.
                        mSubmitSuccess = true;
                        mService.clearNewUserFlag();
                        Intent intent=new Intent(MerchantEnterActivity.this, AuditResultActivity.class);
                        // Result type 0 is the same value the status-0 branch of getLastSubmitInfo
                        // sends.
                        intent.putExtra("auditResultType", 0);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Runs only in modification mode and replaces the record with the server copy. The review
     * status then decides whether the user moves to the audit result screen or stays to edit.
     */
    private void getLastSubmitInfo(){
        final LoadingDialog dialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.inquiring);
        dialog.show();
        RetrofitService service= RetrofitApiHelper.getInstance().create();
        service.queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        // The only button offered is logout, so a failed load cannot be dismissed
                        // back into the form.
                        MJDialogFactory  .alertDialog(MerchantEnterActivity.this)
                                .subject(message)
                                .positive(R.string.logout,(dialog1) -> logout())
                                .show();
                    }

                    @Override
                    public void onSucceed(Result<MerchantEnterInfo> result) {
                        mMerchantEnterInfo=result.getData();
                        int reviewResult=mMerchantEnterInfo.getReviewStatus();
                        // Status 0 opens the result screen with type 0. Status 1 first refreshes
                        // the water site info through the service, then opens it with type 1.
                        // Status 2 stays on this screen with the loaded data. Any other value does
                        // nothing more.
                        if (reviewResult==0){
                            Intent intent=new Intent(MerchantEnterActivity.this, AuditResultActivity.class);
                            intent.putExtra("auditResultType",0);
                            startActivity(intent);
                            finish();
                        }else  if (reviewResult==1){
                            getService().queryWaterSiteInfoAsyn();
                            Intent intent=new Intent(MerchantEnterActivity.this, AuditResultActivity.class);
                            intent.putExtra("auditResultType",1);
                            startActivity(intent);
                            finish();
                        }else if (reviewResult==2){
                            // Broadcasts a MerchantResultMsg(true) on the default EventBus, then
                            // shows the not-approved dialog. Its button has no action, so
                            // dismissing it leaves the loaded record in the form.
                            EventBus.getDefault().post(new MerchantResultMsg(true));
                            MJDialogFactory .notApprovedDialog(MerchantEnterActivity.this)
                                    .img(R.mipmap.img_not_approved)
                                    .msg(R.string.not_approved_hint)
                                    .btn(R.string.audit_again,null)
                                    .show();
                        }
                    }
                });
    }

    public void requestLocation() {

    }
}
