/*
 * Lets a merchant create a new goods entry or edit an existing one, then save it as a draft or
 * send it for review. onCreate reads the mode from the bundle, wires the class and brand spinners,
 * the searchable brand box with its dropdown, and two image recyclers, then starts the brand and
 * template queries. Images go through a storage permission, an album or camera choice, and a crop
 * step for camera photos, then upload to OSS on a background thread; callbacks update whichever
 * recycler mUploadImageType names. On save or submit, checkGoodInfo validates the fields and
 * builds mSubmitGood, and onViewClicked picks an endpoint from the mode, the template link and the
 * review status. mOriginalGood, mSelectedGoodBrand, mSelectedGoodTemplate and
 * mSelectedGoodsClassifyBean are shared by the fill-in, validation and submit steps.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.GoodBrandBean;
import com.mj.merchant.bean.GoodTemplate;
import com.mj.merchant.bean.GoodsClassifyBean;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.GoodTemplateDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.ImageFileUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SoftKeyboardUtil;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.utils.UploadImageUtil;
import com.mj.merchant.view.UploadImageRecycler;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SimpleSpinnerTextFormatter;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 编辑商品 新增商品/修改商品
 */

public class GoodEditActivity extends BaseActivity {

    /**
     * Bundle keys: GOOD carries the Parcelable good being edited and TYPE the mode.
     * onSaveInstanceState writes both back, so a recreated screen rebuilds the same mode and good.
     */
    public static final String GOOD = "good";
    public static final String TYPE = "type";
    /**
     * isAddType compares only against TYPE_ADD, so any other TYPE value is handled as an edit.
     * TYPE_ADD is also the default when the key is missing.
     */
    public static final int TYPE_MODIFICATION = 1;
    public static final int TYPE_ADD = 0; //新增

    private static final int REQUEST_STORAGE_PERMISSION_CODE = 100;
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 101;

    /**
     * Result codes for the album picker, the camera capture and the crop step; onActivityResult
     * dispatches on them.
     */
    private static final int RESULT_LOAD_IMAGE = 10;
    private static final int TAKE_PHOTO = 102;
    private static final int SETUP_FOR_TAILOR = 103;


    /**
     * ButterKnife fills these view fields in onCreate, after super.onCreate; they must not be
     * touched before that.
     */
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.uirGoodsImage)
    UploadImageRecycler uirGoodsImage;
    @BindView(R.id.tvUploadGoodImageCount)
    TextView tvUploadGoodImageCount;
    @BindView(R.id.etBarrelledWaterSpecification)
    EditText etBarrelledWaterSpecification;
    @BindView(R.id.etWaterPhValue)
    EditText etWaterPhValue;
    @BindView(R.id.etMarketPrice)
    EditText etMarketPrice;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etGoodInventory)
    EditText etGoodInventory;
    @BindView(R.id.etAlertInventory)
    EditText etAlertInventory;
    @BindView(R.id.uirWaterQuality)
    UploadImageRecycler uirWaterQuality;
    @BindView(R.id.tvUploadExaminingReportCount)
    TextView tvUploadExaminingReportCount;
    @BindView(R.id.llWaterQuality)
    LinearLayout llWaterQuality;
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    @BindView(R.id.llBrand)
    LinearLayout llBrand;
    @BindView(R.id.rlQuickAdd)
    RelativeLayout rlQuickAdd;
    @BindView(R.id.llWaterSource)
    LinearLayout llWaterSource;
    @BindView(R.id.llWaterPhValue)
    LinearLayout llWaterPhValue;
    @BindView(R.id.etIngredients)
    EditText etIngredients;
    @BindView(R.id.etProductionLicense)
    EditText etProductionLicense;
    @BindView(R.id.etWaterSource)
    EditText etWaterSource;
    @BindView(R.id.etShelfLife)
    EditText etShelfLife;
    @BindView(R.id.etMakeCompany)
    EditText etMakeCompany;
    @BindView(R.id.etProduceAddress)
    EditText etProduceAddress;
    @BindView(R.id.etStorageConditions)
    EditText etStorageConditions;
    @BindView(R.id.etProducer)
    EditText etProducer;
    @BindView(R.id.etContractProduction)
    EditText etContractProduction;
    @BindView(R.id.etHomeAddress)
    EditText etHomeAddress;

    /**
     * Classification spinner. Its positions index GoodsClassifyBean.getGoodsClassifyBeans(), which
     * the selection listener reads again by the same position.
     */
    @BindView(R.id.nsGoodType)
    NiceSpinner nsGoodType;

    /**
     * Free-text brand box. Typing filters the names in rvList, and tapping a row sets
     * mSelectedGoodBrand.
     */
    @BindView(R.id.et_brand)
    EditText etBrand;

    /**
     * Holds the rvList brand dropdown. Focus on etBrand shows it, and it is hidden again after a
     * template or the original brand is filled in.
     */
    @BindView(R.id.card_container)
    CardView cardContainer;

    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Read from the bundle before super.onCreate runs, so the mode is already set during
     * base-class setup.
     */
    private int type; //类型
    /**
     * Passed to the template dialog as the preselected row; -1 until the user picks a template.
     */
    private int templatesIndex = -1; //记录上次选择的模板的下标
    /**
     * Rebuilt from scratch by each successful checkGoodInfo. The submit branches and
     * isNeedReviewInfoChanged read it right after that call.
     */
    private Good mSubmitGood; //提交时的商品信息
    private BaseMjDialog mLoadingDialog;
    /**
     * True only while a user-triggered template query is in flight. It makes queryGoodTemplateList
     * show a loading dialog, toast errors and open the selector. onCompleted resets it.
     */
    private boolean mAddGoodForTemplate;
    /**
     * Good being edited; null in add mode. checkBrand and checkGoodsClassify test it for null to
     * tell an edit apart from a template pick.
     */
    private Good mOriginalGood;
    /**
     * Null until queryGoodBrands succeeds, then held in reversed server order. Both the brand
     * dropdown and filter read it.
     */
    private List<GoodBrandBean> mGoodBrandBeans;
    private GoodBrandBean mSelectedGoodBrand;
    private GoodsClassifyBean mSelectedGoodsClassifyBean;
    private String mDefSpecification; //默认规格
    /**
     * Set by uploadPrepare before the permission flow. The upload callbacks and onDestroy read it
     * to pick a recycler, so only one recycler is the upload target at a time.
     */
    private int mUploadImageType; // 0:上传商品图片 1:上传报告图片

    /**
     * Set in customTailor and read back when the SETUP_FOR_TAILOR result arrives.
     */
    private Uri mCropFileUri;   //裁剪后的输出文件
    /**
     * Set in openCamera; the TAKE_PHOTO result passes it to the crop step.
     */
    private File mCameraFile; //照相生成的文件
    /**
     * Last local image path, from the album query or the crop output. uploadImageFile reads it
     * when called.
     */
    private String mPicturePath; //用于选取照片返回的路径
    private List<GoodTemplate> mGoodTemplates;
    /**
     * Non-null after a quick-add template pick. It blocks draft saving and adds the template id to
     * the submitted good.
     */
    private GoodTemplate mSelectedGoodTemplate;

    /**
     * Kept in a field so onDestroy can detach the same watcher instance.
     */
    private TextWatcher etBrandTextLis;

    //判断是否为新增
    private boolean isAddType() {
        return type == TYPE_ADD;
    }

    @Override
    public String getTitleCenterText() {
        return isAddType() ? getString(R.string.new_good) : getString(R.string.modification_good);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onTitleLeftClick() {
        // The title-bar back action and the system back key both go through exitActAsk, so leaving
        // always asks for confirmation.
        exitActAsk();
    }

    //系统返回
    @Override
    public void onBackPressed() {
        exitActAsk();
    }

    //退出询问
    private void exitActAsk() {
        // The keyboard is hidden before the dialog opens. Only the dialog's button finishes the
        // activity; closing the dialog any other way keeps the edits.
        SystemUtil.hideKeyBoard(this);
        MJDialogFactory.alertDialog(getBaseActivity())
                .subject("确定取消编辑吗?")
                .button(dialog -> finish())
                .show();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_good_edit;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode and the original good are stored. On recreation, onCreate rebuilds the
        // edit views from them through getBundle.
        outState.putInt(TYPE, type);
        outState.putParcelable(GOOD, mOriginalGood);
    }

    /**
     * 初始Activity时接收参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode must be known before super.onCreate, so it is read here from the bundle that
        // getBundle returns for this launch or restore.
        Bundle bundle = getBundle(savedInstanceState);
        type = bundle.getInt(TYPE, TYPE_ADD);
        super.onCreate(savedInstanceState);
        // Every view field used below depends on this bind, which must follow super.onCreate.
        unbinder = ButterKnife.bind(this);
        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.blue_theme));

        // The brand spinner renders items through mSpinnerTextFormatter. It shares its selection
        // listener with nsGoodType, which tells them apart by view id.
        nice_spinner.setSpinnerTextFormatter(mSpinnerTextFormatter);
        nice_spinner.setOnSpinnerItemSelectedListener(mOnSpinnerItemSelectedListener);
        // This click handler only explains why no brands can be shown: null means the brand
        // request has not succeeded yet, and empty means the server returned no brands.
        nice_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id within the util's window are dropped.
                if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())){
                    return;
                }
                if (mGoodBrandBeans == null){
                    showToast("没有加载到品牌列表，请重试");
                    return;
                }
                if (mGoodBrandBeans.isEmpty()){
                    showToast("没有商品品牌，请联系客服添加");
                    return;
                }
            }
        });

        // Dropdown visibility follows focus, so clearFocus after a pick closes it.
        etBrand.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                cardContainer.setVisibility(View.VISIBLE);
            }else {
                cardContainer.setVisibility(View.GONE);
            }
        });

        // Same listener as the brand spinner. The id check there sends class changes to
        // goodsTypeChanged.
        nsGoodType.setOnSpinnerItemSelectedListener(mOnSpinnerItemSelectedListener);
        uirGoodsImage.setOnActionListener(mOnUploadImageActionListener);
        uirWaterQuality.setOnActionListener(mOnUploadImageActionListener);
        // Each recycler accepts at most three images, and the count labels show current over max.
        uirGoodsImage.setMaxSize(3);
        uirWaterQuality.setMaxSize(3);


        // The class list is attached before any index is selected, so both setSelectedIndex calls
        // in this method and in checkGoodsClassify refer to the list's positions.
        nsGoodType.attachDataSource(GoodsClassifyBean.getGoodsClassifyBeans());

        // The first class is also stored in mSelectedGoodsClassifyBean here, because checkGoodInfo
        // rejects a null classification.
        if (isAddType()) { //新增
            nsGoodType.setSelectedIndex(0);
            mSelectedGoodsClassifyBean = (GoodsClassifyBean) nsGoodType.getItemAtPosition(0);


        } else { //修改编辑

            // Quick add is hidden in edit mode, since templates only seed new goods. The views are
            // then filled from mOriginalGood.
            rlQuickAdd.setVisibility(View.GONE);
            mOriginalGood = bundle.getParcelable(GOOD);
            setGoodInfoToViews();
        }

        // Initial counters. For example, an edited good with two images gives the arguments 2 and
        // 3 for the goods label.
        tvUploadGoodImageCount.setText(getString(R.string.current_and_max, uirGoodsImage.getCurrentSize(), uirGoodsImage.getMaxSize()));
        tvUploadExaminingReportCount.setText(getString(R.string.current_and_max, uirWaterQuality.getCurrentSize(), uirWaterQuality.getMaxSize()));
        // mGoodBrandBeans is still null when setGoodInfoToViews runs above, so its checkBrand call
        // does nothing. The brand success callback runs checkBrand again once the list exists.
        queryGoodBrands();
        // Templates load silently at start with mAddGoodForTemplate false, so a later quick-add
        // tap can open the selector without another request.
        queryGoodTemplateList();


        etBrand.addTextChangedListener(etBrandTextLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Substring filter over brand names. For example, "ab" keeps "abc" and "xab" but
                // drops "ba". With no match, the dropdown falls back to every brand name rather
                // than going empty, and the card's visibility is left as it was.
                String str = s.toString();
                mBrandList = filter(str);
                if (mBrandList !=null && mBrandList.size()>0) {
                    cardContainer.setVisibility(View.VISIBLE);
                    mTestAdapter.setList(mBrandList);
                }else {
                    // When brands have not loaded and nothing matched, the adapter keeps its
                    // previous list.
                    if (mGoodBrandBeans != null){
                        List<String> strings = new ArrayList<>();
                        for (int i=0;i<mGoodBrandBeans.size();i++){
                            strings.add(mGoodBrandBeans.get(i).getBrandName());
                        }
                        mTestAdapter.setList(strings);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created after the watcher and the queries. Both use it only from later main-thread
        // callbacks, which run after onCreate returns.
        mTestAdapter = new TestAdapter(this, new ArrayList<>(), new ClickListener() {
            @Override
            public void click(String path, int position) {
                // Setting the text fires the watcher, which narrows the list to names containing
                // the pick.
                etBrand.setText(path);
                //列表可能已被过滤，按名称查找对应的品牌
                if (mGoodBrandBeans != null) {
                    // The first brand with an equal name wins. If no name matches,
                    // mSelectedGoodBrand keeps its previous value.
                    for (GoodBrandBean goodBrandBean : mGoodBrandBeans) {
                        if (TextUtils.equals(goodBrandBean.getBrandName(), path)) {
                            mSelectedGoodBrand = goodBrandBean;
                            break;
                        }
                    }
                }

                //去掉焦点
                etBrand.clearFocus();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mTestAdapter);

        // Runs on both focus gain and focus loss, since hasFocus is ignored. A value under 5 is
        // raised to 5 with a toast, for example "3" becomes "5", and the cursor moves to the end.
        // Empty input is left alone.
        etGoodInventory.setOnFocusChangeListener((v, hasFocus) -> {
            if (TextUtils.isEmpty(etGoodInventory.getText().toString())){
                return;
            }
            int i = Integer.parseInt(etGoodInventory.getText().toString());
            if (i<5){
                etGoodInventory.setText("5");
                etGoodInventory.setSelection(etGoodInventory.getText().toString().length());
                showToast("库存不能小于5");
                return;
            }

        });
        // Same minimum of 5 for the alert stock. checkGoodInfo enforces it again at submit time.
        etAlertInventory.setOnFocusChangeListener((v, hasFocus) -> {
            if (TextUtils.isEmpty(etAlertInventory.getText().toString())){
                return;
            }
            int i = Integer.parseInt(etAlertInventory.getText().toString());
            if (i<5){
                etAlertInventory.setText("5");
                etAlertInventory.setSelection(etAlertInventory.getText().toString().length());
                showToast("预警库存不能小于5");
                return;
            }

        });

    }

    /**
     * Latest filter result. The adapter keeps its own field of the same name, which setList points
     * at whatever list it receives.
     */
    List<String> mBrandList = new ArrayList<>();
    TestAdapter mTestAdapter ;

    /**
     * Case-sensitive contains match. An empty query matches every name, because contains("") is
     * true. Returns a new list, which is empty when no brands are loaded.
     */
    private List<String> filter(String str) {
        if (mGoodBrandBeans == null || mGoodBrandBeans.isEmpty()) {
            return new ArrayList<>();
        }

        List<String> list = new ArrayList<>();
        for (int j=0;j<mGoodBrandBeans.size();j++){
            if (mGoodBrandBeans.get(j)
                    .getBrandName().contains(str)) {
                list.add(mGoodBrandBeans.get(j)
                        .getBrandName());
            }
        }

        return list;
    }

    /**
     * Receives the tapped brand name and its adapter position.
     */
    interface ClickListener{
        void click(String path, int position);
    }

    /**
     * Shows brand names as single text rows. setList swaps in the caller's list reference and
     * rebinds every row.
     */
    class TestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        Context mContext;

        List<String> mBrandList = new ArrayList<>();

        ClickListener clickListener;

        TestAdapter(Context context, List<String> list, ClickListener clickListener1){
            mContext = context;
            mBrandList = list;
            clickListener = clickListener1;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_brand_test, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // The click captures the bind-time position. notifyDataSetChanged in setList rebinds
            // every row, so the captured positions match the new list.
            vh.tvStr.setText(mBrandList.get(position));
            vh.tvStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.click(mBrandList.get(position), position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBrandList.size();
        }

        /**
         * Any exception thrown while notifying is printed and swallowed, leaving the new list
         * reference in place.
         */
        void setList(List<String> list){
            try{
                mBrandList = list;
                notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }

        }


        /**
         * Holds the one TextView (tv_str) of item_brand_test.
         */
        class VH extends RecyclerView.ViewHolder{

            TextView tvStr;

            public VH(@NonNull View itemView) {
                super(itemView);

                tvStr = itemView.findViewById(R.id.tv_str);

            }
        }
    }

    /**
     * Runs once on the first resume. It shows the audit-failure dialog for an edited good with
     * review status 2 and non-empty feedback. mOriginalGood is set in onCreate for this mode.
     */
    @Override
    protected void onFirstResume() {
        super.onFirstResume();

        //商品编辑/修改时
        if (!isAddType()) {

            String feedback = mOriginalGood.getFeedback();
            //审核失败
            if (mOriginalGood.getReviewStatus() == 2 && !TextUtils.isEmpty(feedback)) {
                MJDialogFactory.alertDialog(this)
                        .subject(R.string.audit_failed)
                        .content(feedback)
                        .positive(R.string.i_known, null)
                        .cancelable(true)
                        .setCloseOnTouchOutside(true)
                        .show();
            }
        }

    }

    /**
     * The brand text watcher is removed before super.onDestroy, and the field is cleared.
     */
    @Override
    protected void onDestroy() {
        // The uploading state checked and the path cancelled depend on which recycler started the
        // upload.
        if (mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES ? uirGoodsImage.isUploading() : uirWaterQuality.isUploading()) {
            String uploadingFilePath = mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES ? uirGoodsImage.getLastImagePath() : uirWaterQuality.getLastImagePath();
            if (uploadingFilePath != null) OSSManager.getInstance().cancel(uploadingFilePath);
        }

        etBrand.removeTextChangedListener(etBrandTextLis);
        etBrandTextLis = null;

        super.onDestroy();
    }

    /**
     * Values for mUploadImageType. Every callback treats any value other than
     * UPLOAD_TYPE_GOOD_IMAGES as the water-quality recycler.
     */
    static final int UPLOAD_TYPE_GOOD_IMAGES = 0;
    static final int UPLOAD_TYPE_WATER_QUALITY_IMAGE = 1;
    /**
     * Shared by both recyclers; the view id decides which upload target to record.
     */
    private UploadImageRecycler.OnActionListener mOnUploadImageActionListener = new UploadImageRecycler.OnActionListener() {

        @Override
        public void onSelectImageSource(UploadImageRecycler uir) {
            SoftKeyboardUtil.hideSoftKeyboard(getBaseActivity());
            // After hiding the keyboard, the permission request and image sheet wait 100 ms before
            // opening.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (uir.getId() == R.id.uirGoodsImage) {
                        uploadPrepare(UPLOAD_TYPE_GOOD_IMAGES);
                    } else if (uir.getId() == R.id.uirWaterQuality) {
                        uploadPrepare(UPLOAD_TYPE_WATER_QUALITY_IMAGE);
                    }
                }
            }, 100);
        }

        // Called when the user acts on a recycler while its upload is still running.
        @Override
        public void onUploadingNow(UploadImageRecycler uir) {
            showToast(R.string.uploading);
        }
    };

    //类型选择器监听
    private OnSpinnerItemSelectedListener mOnSpinnerItemSelectedListener = new OnSpinnerItemSelectedListener() {
        // The brand position indexes mGoodBrandBeans directly. The class position indexes the same
        // list that onCreate attached to nsGoodType.
        @Override
        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
            if (parent.getId() == R.id.nice_spinner) {
                mSelectedGoodBrand = mGoodBrandBeans.get(position);
            } else if (parent.getId() == R.id.nsGoodType) {
                mSelectedGoodsClassifyBean = (GoodsClassifyBean) GoodsClassifyBean.getGoodsClassifyBeans().get(position);
                goodsTypeChanged();
            }
        }
    };

    /**
     * 商品类型切换之后，相关的submitContainer 显示和隐藏
     */
    private void goodsTypeChanged() {
        // A null class, or class type 0, counts as barrelled water and shows the water sections;
        // any other type hides them. Hidden fields keep their text, and checkGoodInfo still copies
        // the pH field.
        if (mSelectedGoodsClassifyBean == null || mSelectedGoodsClassifyBean.getType() == 0) { //桶装水
            llWaterQuality.setVisibility(View.VISIBLE);
            uirWaterQuality.setVisibility(View.VISIBLE);

            llWaterPhValue.setVisibility(View.VISIBLE);
            llWaterSource.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.VISIBLE);
        } else { //其他
            llWaterQuality.setVisibility(View.GONE);
            uirWaterQuality.setVisibility(View.GONE);

            llWaterPhValue.setVisibility(View.GONE);
            llWaterSource.setVisibility(View.GONE);
            llBrand.setVisibility(View.GONE);
        }
    }

    //选择器数据格式化
    private SimpleSpinnerTextFormatter mSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {
        @Override
        public Spannable format(Object item) {
            GoodBrandBean goodBrandBean = (GoodBrandBean) item;
            return new SpannableString(goodBrandBean.getBrandName());
        }
    };

    @OnClick({R.id.btnSave, R.id.btnSubmitAudit, R.id.ivQuickAdd})
    public void onViewClicked(View view) {
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Submit order: add mode posts with audit. In edit mode, a template-linked good skips
            // review. An approved good with no review-relevant change also skips review; for
            // example, price 10 changed to 12 with spec, pH, cover and report unchanged goes
            // through updateGoodNoReview. An approved good with other changes asks first, and any
            // other status goes straight to updateGoodForReview.
            case R.id.btnSubmitAudit:  //提交审核
                if (!checkGoodInfo()) return;

                if (isAddType()) {
                    addGood(mSubmitGood, true);
                } else {

                    //从模板选出的商品 不需要审核判断
                    String s = mOriginalGood.getTemplateOperationId();
                    if (!TextUtils.isEmpty(s)) {
                        updateGoodNoReview(mSubmitGood);
                        return;
                    }

                    //审核通过的商品 只修改商品价格，库存不经过审核
                    if (mOriginalGood.getReviewStatus() == 1 &&
                            !isNeedReviewInfoChanged()) {
                        updateGoodNoReview(mSubmitGood);
                        return;
                    }

                    //修改信息提示是否继续修改
                    if (mOriginalGood.getReviewStatus() == 1) {
                        MJDialogFactory.alertDialog(getBaseActivity())
                                .subject("提示")
                                .content("修改了商品价格、库存之外的信息需要重新审核，是否继续修改")
                                .button(dialog -> updateGoodForReview(mSubmitGood))
                                .show();
                        return;
                    }

                    //修改草稿状态商品
                    updateGoodForReview(mSubmitGood);
                }
                break;
            // Draft saving is refused for template goods in both modes and for approved goods.
            // Otherwise it posts through addGood without audit; in edit mode the good carries the
            // original operation id set by checkGoodInfo.
            case R.id.btnSave: //保存草稿
                if (!checkGoodInfo()) return;

                //模板商品不保存草稿
                if (isAddType() && mSelectedGoodTemplate != null) {
                    showToast("模板商品不能保存到草稿");
                    return;
                }

                //模板商品不保存草稿
                if (!isAddType() && !TextUtils.isEmpty(mOriginalGood.getTemplateOperationId())) {
                    showToast("模板商品不能保存到草稿");
                    return;
                }

                //审核通过的不能保存为草稿
                if (!isAddType() && mOriginalGood != null && mOriginalGood.getReviewStatus() == 1) {
                    showToast("已审核通过的商品不能存为草稿");
                    return;
                }

                addGood(mSubmitGood, false);
                break;
            // With templates missing or empty, the flag makes the re-query open the selector or
            // toast that the list is empty.
            case R.id.ivQuickAdd: //快捷添加

                if (mGoodTemplates == null || mGoodTemplates.isEmpty()) {
                    mAddGoodForTemplate = true;
                    queryGoodTemplateList();
                } else {
                    showGoodTemplateSelector();
                }
                break;
        }
    }

    /**
     * 修改时 哪几个修改信息需要重新审核
     */
    private boolean isNeedReviewInfoChanged() {
        // Only spec, pH, cover image and report string are compared. Name, brand, class, stock,
        // prices and non-cover images never force review. TextUtils.equals treats two nulls as
        // equal, but null and "" as different.
        if (!TextUtils.equals(mSubmitGood.getSpec(), mOriginalGood.getSpec())) {
            return true;
        }

        if (!TextUtils.equals(mSubmitGood.getPhValue(), mOriginalGood.getPhValue())) {
            return true;
        }

        if (!TextUtils.equals(mSubmitGood.getGoodsImg(), mOriginalGood.getGoodsImg())) {
            return true;
        }

        if (!TextUtils.equals(mSubmitGood.getWaterInspectionReport(), mOriginalGood.getWaterInspectionReport())) {
            return true;
        }

        return false;
    }

    //弹窗选择模板
    private void showGoodTemplateSelector() {
        // selectIndex receives the last picked row, or -1 before any pick.
        MJDialogFactory
                .goodTemplateDialog(this)
                .selectIndex(templatesIndex)
                .list(mGoodTemplates)
                .setOnGoodTemplateActionListener(mOnGoodTemplateActionListener)
                .show();
    }

    private GoodTemplateDialog.OnGoodTemplateActionListener mOnGoodTemplateActionListener = new GoodTemplateDialog.OnGoodTemplateActionListener() {
        // A template always forces the first classification entry and refreshes the section
        // visibility before its values are copied in.
        @Override
        public void onGoodTemplateSelected(GoodTemplate goodTemplate, int index) {
            templatesIndex = index;
            mSelectedGoodTemplate = goodTemplate;
            nsGoodType.setSelectedIndex(0);
            mSelectedGoodsClassifyBean = (GoodsClassifyBean) GoodsClassifyBean.getGoodsClassifyBeans().get(0);
            goodsTypeChanged();
            showGoodTemplateInfo();
        }

    };

    //获取到模板选项之后的相关信息显示
    private void showGoodTemplateInfo() {
        // In add mode mOriginalGood is null, so checkBrand matches the template's brand id.
        // Without a match, the previous brand selection stays and is written into etBrand.
        if (mSelectedGoodTemplate != null) {
            checkBrand();
            etName.setText(mSelectedGoodTemplate.getTemplateName());

            if (mSelectedGoodBrand != null) {
                etBrand.setText(mSelectedGoodBrand.getBrandName());
            } else {
                etBrand.setText("");
            }
            // setText on etBrand fires the watcher, which may show the dropdown, so hiding the
            // card has to come after it.
            cardContainer.setVisibility(View.GONE);
            etBarrelledWaterSpecification.setText(mSelectedGoodTemplate.getSpec());
            etMarketPrice.setText(MoneyFormatUtil.getShowMoneyEdit(mSelectedGoodTemplate.getMarketPrice()));
            etPrice.setText(MoneyFormatUtil.getShowMoneyEdit(mSelectedGoodTemplate.getWaterSitePrice()));
            // Templates carry no stock, so both stock fields are cleared and the user must enter
            // values of at least 5.
            etGoodInventory.setText(null);
            etAlertInventory.setText(null);
            uirGoodsImage.setEdit(mSelectedGoodTemplate.getGoodImageList());
            uirWaterQuality.setEdit(mSelectedGoodTemplate.getReportImageList());
            etWaterPhValue.setText(mSelectedGoodTemplate.getPhValue());

            disableTemplateInfo();
        }
    }

    //禁用模板中的相关信息
    private void disableTemplateInfo() {
        // Locks the fields a template defines. etBrand itself stays enabled; only the brand
        // spinner is disabled.
        nsGoodType.setEnabled(false);
        nice_spinner.setEnabled(false);
        etName.setEnabled(false);
        etBarrelledWaterSpecification.setEnabled(false);
        etWaterPhValue.setEnabled(false);
        uirGoodsImage.setPreviewOnly(true);
        uirWaterQuality.setPreviewOnly(true);

    }


    /**
     * Does nothing until brands load. The original good's brand id takes priority over the
     * template's. The spinner moves only when an id matches.
     */
    private void checkBrand() {
        if (mGoodBrandBeans != null) { //选中默认品牌
            int selectedIndex = -1;
            GoodBrandBean goodBrandBean;
            if (mOriginalGood != null) { //更新
                for (int i = 0; i < mGoodBrandBeans.size(); i++) {
                    goodBrandBean = mGoodBrandBeans.get(i);
                    if (TextUtils.equals(goodBrandBean.getBrandOperationId(), mOriginalGood.getBrandOperationId())) {
                        mSelectedGoodBrand = goodBrandBean;
                        selectedIndex = i;
                        break;
                    }
                }
            } else if (mSelectedGoodTemplate != null) {
                for (int i = 0; i < mGoodBrandBeans.size(); i++) {
                    goodBrandBean = mGoodBrandBeans.get(i);
                    if (TextUtils.equals(goodBrandBean.getBrandOperationId(), mSelectedGoodTemplate.getBrandOperationId())) {
                        mSelectedGoodBrand = goodBrandBean;
                        selectedIndex = i;
                        break;
                    }
                }
            }

            if (selectedIndex != -1) {
                nice_spinner.setSelectedIndex(selectedIndex);
            }
        }
    }

    /**
     * Matches by class type code, not by position. With no match or no original good, only the
     * spinner moves to index 0, and mSelectedGoodsClassifyBean keeps its prior value, which is
     * null on a fresh edit screen.
     */
    private void checkGoodsClassify() {
        List<GoodsClassifyBean> list = GoodsClassifyBean.getGoodsClassifyBeans();
        if (mOriginalGood != null) {
            for (int i = 0; i < list.size(); i++) {

                GoodsClassifyBean goodBrandBean = list.get(i);
                if (goodBrandBean.getType() == mOriginalGood.getGoodsClassify()) {
                    mSelectedGoodsClassifyBean = goodBrandBean;
                    nsGoodType.setSelectedIndex(i);
                    return;
                }

            }
        }

        nsGoodType.setSelectedIndex(0);
    }

    private void setGoodInfoToViews() {
        checkBrand();
        checkGoodsClassify();
        etName.setText(mOriginalGood.getGoodsName());
        etBarrelledWaterSpecification.setText(mOriginalGood.getSpec());
        // Prices come back from the server format through getShowMoneyEdit; stock values are shown
        // as plain integers.
        etMarketPrice.setText(MoneyFormatUtil.getShowMoneyEdit(mOriginalGood.getMarketPrice()));
        etPrice.setText(MoneyFormatUtil.getShowMoneyEdit(mOriginalGood.getWaterSitePrice()));
        etGoodInventory.setText(String.valueOf(mOriginalGood.getGoodsStock()));
        etAlertInventory.setText(String.valueOf(mOriginalGood.getWarnStock()));

        List<String> goodImages = mOriginalGood.getGoodImageList();
        uirGoodsImage.setEdit(goodImages);
        // Cover lookup: the index of the image equal to goodsImg, defaulting to 0. For example,
        // list [a, b, c] with cover b selects 1.
        if (!goodImages.isEmpty()) { //查找商品图片封面
            int selectedIndex = 0;
            for (int j = 0; j < goodImages.size(); j++) {
                String substring = goodImages.get(j);
                if (TextUtils.equals(mOriginalGood.getGoodsImg(), substring)) {
                    selectedIndex = j;
                    break;
                }
            }


            uirGoodsImage.selectCover(selectedIndex);
        }

        // Report images are restored only for barrelled water, or when the class is still null.
        if (mSelectedGoodsClassifyBean == null || mSelectedGoodsClassifyBean.getType() == 0){
            uirWaterQuality.setEdit(mOriginalGood.getReportImageList());
        }


        goodsTypeChanged();

        etWaterPhValue.setText(mOriginalGood.getPhValue());
        etIngredients.setText(mOriginalGood.getIngredients());
        etProductionLicense.setText(mOriginalGood.getProductionLicense());
        etShelfLife.setText(mOriginalGood.getShelfLife());
        etWaterSource.setText(mOriginalGood.getWaterSource());
        etMakeCompany.setText(mOriginalGood.getMakeCompany());
        etProduceAddress.setText(mOriginalGood.getProduceAddress());
        etStorageConditions.setText(mOriginalGood.getStoreConditions());
        etProducer.setText(mOriginalGood.getProducer());
        etContractProduction.setText(mOriginalGood.getContractProduction());
        etHomeAddress.setText(mOriginalGood.getHomeAddress());

        // Template goods get the same locks as a template pick. Otherwise, once reviewed at least
        // once, the name, brand spinner and class can no longer change.
        if (!TextUtils.isEmpty(mOriginalGood.getTemplateOperationId())) {
            disableTemplateInfo();
        } else if (mOriginalGood.getReviewNumber() >= 1) { //审核过一次后不能再编辑
            etName.setEnabled(false);
            nice_spinner.setEnabled(false);
            nsGoodType.setEnabled(false);
        }
    }

    /**
     * 检查商品信息是否完善 并生成提交的商品对象
     */
    private boolean checkGoodInfo() {


        //商品分类
        if (mSelectedGoodsClassifyBean == null) {
            showToast("请选择商品分类");
            return false;
        }

        // Type 0 is the barrelled-water class, which alone requires a brand.
        int type = mSelectedGoodsClassifyBean.getType();
        if (type == 0) {

            // SELECTOR_HINT is a sentinel value and counts as no brand. If the brand list never
            // loaded, it is requested again so a later attempt can pass.
            if (mSelectedGoodBrand == null || mSelectedGoodBrand == GoodBrandBean.SELECTOR_HINT) {
                if (mGoodBrandBeans == null) queryGoodBrands();
                showToast(R.string.barrelled_water_brand_hint);
                return false;
            }
        }
        // The main fields are read untrimmed; the optional fields further down are trimmed.
        String name = etName.getText().toString();
        String specification = etBarrelledWaterSpecification.getText().toString(); //桶装水规格
        String promotionalPrice = etPrice.getText().toString();//桶装水优惠价
        String originalPrice = etMarketPrice.getText().toString();//桶装水原价
        String goodInventory = etGoodInventory.getText().toString(); //商品库存
        String alertInventory = etAlertInventory.getText().toString(); //预警库存
        String waterPhValue = etWaterPhValue.getText().toString();//桶装水PH值
        // The checks run in the order spec, name, prices, stocks, images, which decides which
        // toast the user sees first.
        if (TextUtils.isEmpty(specification)) {
            showToast(R.string.input_spec_hint);
            return false;
        }

        if (StringUtils.hasSpecificationSpecialCharacter(specification)) {
            showToast("商品规格不能包含特殊字符、空格、多个小数点");
            return false;
        }


        if (TextUtils.isEmpty(name)) {
            showToast(R.string.good_name_hint);
            return false;
        }
        if (TextUtils.isEmpty(promotionalPrice)) {
            showToast(R.string.price_hint);
            return false;
        }

        if (TextUtils.isEmpty(originalPrice)) {
            showToast(R.string.market_price_hint);
            return false;
        }

        // Prices are compared as floats. For example, offer 12 with market 10 is rejected, and
        // equal prices pass.
        float currentPrice = Float.parseFloat(promotionalPrice);
        float market = Float.parseFloat(originalPrice);
        if (currentPrice > market) {
            showToast("优惠价不能大于原价");
            return false;
        }


        // The same minimum of 5 as the focus listeners.
        if (TextUtils.isEmpty(goodInventory) || Integer.parseInt(goodInventory) < 5) {
            showToast(R.string.good_inventory_hint);
            return false;
        }



        if (TextUtils.isEmpty(alertInventory) || Integer.parseInt(alertInventory) < 5) {
            showToast(R.string.alert_inventory_hint);
            return false;
        }

        List<String> pathList = uirGoodsImage.getImagePaths();
        if (pathList.isEmpty()) {
            showToast(R.string.upload_good_image_hint);
            return false;
        }

        // Image paths are joined with commas, for example [a, b] becomes "a,b".
        StringBuilder goodImageFullPaths = new StringBuilder();
        for (int i = 0; i < pathList.size(); i++) { //连接图片地址
            if (i != 0) goodImageFullPaths.append(",");
            goodImageFullPaths.append(pathList.get(i));
        }
        StringBuilder reportImageFullPaths = new StringBuilder();
        // Reports are required only for type 0. Other classes submit an empty report string.
        if (mSelectedGoodsClassifyBean.getType() == 0) {
            List<String> reportImages = uirWaterQuality.getImagePaths();
            if (reportImages.isEmpty()) {
                showToast(R.string.upload_report_image_hint);
                return false;
            }
            for (int i = 0; i < reportImages.size(); i++) {
                if (i != 0) reportImageFullPaths.append(",");
                reportImageFullPaths.append(reportImages.get(i));
            }
        }

        mSubmitGood = new Good();

        if (mSelectedGoodTemplate != null) { //快捷添加的商品的模版OperationId
            mSubmitGood.setTemplateOperationId(mSelectedGoodTemplate.getTemplateOperationId());
        }

        // In edit mode the operation id and review status are carried over so the server can
        // identify the good.
        if (mOriginalGood != null) {
            mSubmitGood.setGoodsOperationId(mOriginalGood.getGoodsOperationId());
            mSubmitGood.setReviewStatus(mOriginalGood.getReviewStatus());
        }
        mSubmitGood.setGoodsName(name);
        // A brand id is sent only for barrelled water, which the check above guarantees is
        // selected.
        if (mSelectedGoodsClassifyBean.getType() == 0)//桶装水必须存品牌ID
            mSubmitGood.setBrandOperationId(mSelectedGoodBrand.getBrandOperationId());
        // The cover comes from the recycler's own cover selection, not the first path.
        mSubmitGood.setGoodsImg(uirGoodsImage.getCoverImage());
        mSubmitGood.setSpec(specification);
        mSubmitGood.setWaterSiteOperationId(mService.getWaterSite().getWaterSiteOperationId());
        // Typed prices are converted to the server format by getToServerMoney.
        mSubmitGood.setMarketPrice(MoneyFormatUtil.getToServerMoney(originalPrice));
        mSubmitGood.setWaterSitePrice(MoneyFormatUtil.getToServerMoney(promotionalPrice));
        mSubmitGood.setGoodsStock(Integer.parseInt(goodInventory));
        mSubmitGood.setWarnStock(Integer.parseInt(alertInventory));
        mSubmitGood.setWaterInspectionReport(reportImageFullPaths.toString());
        mSubmitGood.setPhValue(waterPhValue);
        mSubmitGood.setImage(goodImageFullPaths.toString());
        mSubmitGood.setGoodsClassify(mSelectedGoodsClassifyBean.getType());
        mSubmitGood.setIngredients(etIngredients.getText().toString().trim());
        mSubmitGood.setProductionLicense(etProductionLicense.getText().toString().trim());
        mSubmitGood.setShelfLife(etShelfLife.getText().toString().trim());
        mSubmitGood.setWaterSource(etWaterSource.getText().toString().trim());
        mSubmitGood.setMakeCompany(etMakeCompany.getText().toString().trim());
        mSubmitGood.setProduceAddress(etProduceAddress.getText().toString().trim());
        mSubmitGood.setStoreConditions(etStorageConditions.getText().toString().trim());
        mSubmitGood.setProducer(etProducer.getText().toString().trim());
        mSubmitGood.setContractProduction(etContractProduction.getText().toString().trim());
        mSubmitGood.setHomeAddress(etHomeAddress.getText().toString().trim());


        return true;
    }

    //上传图片前检测权限
    protected void uploadPrepare(int type) {
        mUploadImageType = type;
        requestStorePermission();
    }

    private void requestStorePermission() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_STORAGE_PERMISSION_CODE, UploadImageUtil.STORAGE_PERMISSIONS)
                        .setRationale(R.string.request_external_storage_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    /**
     * Same pattern for the camera; a grant leads into openCamera.
     */
    private void requestCameraPermission() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_CAMERA_PERMISSION_CODE, UploadImageUtil.CAMERA_PERMISSIONS)
                        .setRationale(R.string.request_camera_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtil.hideKeyBoard(this);
    }

    /**
     * Left empty because the annotated methods handle grants.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    /**
     * On denial, an app-settings dialog opens with the rationale that matches the request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_STORAGE_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.hint)
                    .setRationale(R.string.request_external_storage_permission)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.hint)
                    .setRationale(R.string.request_camera_permission)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();

        }
    }

    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION_CODE)
    void showImageSelector() {
        // Of the sheet's actions, photography and album start flows; video and cancel do nothing.
        MJSheetFactory.imageSourceDialog(this).setOnActionListener(mImageSourceOnActionListener).show();
    }

    private ImageSourceDialog.OnActionListener mImageSourceOnActionListener = new ImageSourceDialog.OnActionListener() {
        @Override
        public void onPhotography() {
            requestCameraPermission();
        }

        @Override
        public void onAlbum() {
            // Album pick over external images. The result arrives as RESULT_LOAD_IMAGE and is
            // uploaded without cropping.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            MyActivityManager.getManager().toReferenceSystemInterface();
            startActivityForResult(intent, RESULT_LOAD_IMAGE);

        }

        @Override
        public void onVideo() {

        }

        @Override
        public void onCancel() {

        }
    };

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION_CODE)
    private void openCamera() {
        // Photo named from the sync clock's milliseconds plus ".jpg". The camera writes it through
        // the EXTRA_OUTPUT URI, and TAKE_PHOTO then crops it.
        File dir = ImageFileUtil.getSystemCameraDir();
        mCameraFile = new File(dir, DateUtil.getSyncDate().getTime() + ".jpg");
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(mCameraFile));
        MyActivityManager.getManager().toReferenceSystemInterface();
        startActivityForResult(i, TAKE_PHOTO);
    }


    /**
     * Does nothing for a null URI. Otherwise it starts the system crop action with a random
     * 32-character JPEG name in the compress directory. On API 24 and above it grants read and
     * write URI permission.
     */
    private void customTailor(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent();
            /* 获取照片输出的Uri */
            File file = new File(ImageFileUtil.getImageCompressDir(), StringUtils.randomString(32) + ".jpg");
            if (file.exists()) {
                file.delete();
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            mCropFileUri = Uri.fromFile(file);
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropFileUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            startActivityForResult(intent, SETUP_FOR_TAILOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results give a path that is uploaded directly. Camera results go to crop, and crop
        // results are decoded once to confirm a readable image before the path is uploaded.
        if (requestCode == RESULT_LOAD_IMAGE) {

            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Reads the legacy DATA column to get an absolute path for upload. The column
                // value can be missing on newer storage models.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor == null) {
                    showToast(R.string.get_image_failed);
                    return;
                }
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    showToast(R.string.get_image_failed);
                    return;
                }

                // Only the first row of the cursor is read, and the cursor is closed before the
                // path is checked.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                mPicturePath = cursor.getString(columnIndex); //照片的绝对路径
                cursor.close();
                if (mPicturePath == null) {
                    showToast(R.string.get_image_failed);
                    return;
                }
                Log.d("PickPicture", mPicturePath);
                uploadImageFile();
            }
        } else if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (mCameraFile != null) {
                    customTailor(FileUtil.getFileUri(mCameraFile.getAbsolutePath()));
                }
            }
        } else if (requestCode == SETUP_FOR_TAILOR) {
            if (resultCode == RESULT_OK) {
                Bitmap img = null;
                // The stream is closed by try-with-resources. The bitmap only proves the crop
                // output decodes; it is not used afterwards.
                try (InputStream inputStream = getContentResolver().openInputStream(mCropFileUri)) {
                    img = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (img == null) {
                    showToast(R.string.get_image_failed);
                    return;
                }
                // The upload reads the crop file from disk through this path.
                mPicturePath = FileUtil.getFilePathByUri(mCropFileUri);

                uploadImageFile();
            }
        }
    }

    /**
     * Uses mPicturePath as it stands when called. The upload starts on a background thread, and
     * every listener callback posts back to the UI thread.
     */
    private void uploadImageFile() {

        final File file = new File(mPicturePath);

        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                OSSManager.getInstance().uploadImage(false, file, mOnUploadListener);
            }
        });
    }

    private OSSManager.OnUploadListener mOnUploadListener = new OSSManager.OnUploadListener() {

        // Adds the pending image, with its remote path, to the target recycler and refreshes that
        // recycler's counter.
        @Override
        protected void onStart(File localFile, String remoteFilePath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES) {
                        uirGoodsImage.startUpload(localFile, remoteFilePath);
                        tvUploadGoodImageCount.setText(getString(R.string.current_and_max, uirGoodsImage.getCurrentSize(), uirGoodsImage.getMaxSize()));
                    } else {
                        uirWaterQuality.startUpload(localFile, remoteFilePath);
                        tvUploadExaminingReportCount.setText(getString(R.string.current_and_max, uirWaterQuality.getCurrentSize(), uirWaterQuality.getMaxSize()));
                    }
                }
            });
        }

        // Forwards the percentage to whichever recycler is the current target.
        @Override
        protected void onProgress(int percent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES) {
                        uirGoodsImage.setUploadProgress(percent);
                    } else {
                        uirWaterQuality.setUploadProgress(percent);
                    }
                }
            });
        }

        // The view null checks guard against callbacks that arrive after the views are unbound.
        @Override
        protected void onSuccess(final PutObjectRequest req) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Logger.d("上传图片，onSuccess,path=: %s", req.getUploadFilePath());
                    if (mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES) {
                        if (uirGoodsImage == null) return;
                        uirGoodsImage.setUploadComplete();
                        tvUploadGoodImageCount.setText(getString(R.string.current_and_max, uirGoodsImage.getCurrentSize(), uirGoodsImage.getMaxSize()));
                    } else {
                        if (uirWaterQuality == null) return;
                        uirWaterQuality.setUploadComplete();
                        tvUploadExaminingReportCount.setText(getString(R.string.current_and_max, uirWaterQuality.getCurrentSize(), uirWaterQuality.getMaxSize()));
                    }
                }
            });
        }

        // Marks the last image as failed, refreshes the counter and shows a toast.
        @Override
        protected void onFailure(Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUploadImageType == UPLOAD_TYPE_GOOD_IMAGES) {
                        if (uirGoodsImage == null) return;

                        uirGoodsImage.setUploadError();
                        tvUploadGoodImageCount.setText(getString(R.string.current_and_max, uirGoodsImage.getCurrentSize(), uirGoodsImage.getMaxSize()));
                    } else {
                        if (uirWaterQuality == null) return;
                        uirWaterQuality.setUploadError();
                        tvUploadExaminingReportCount.setText(getString(R.string.current_and_max, uirWaterQuality.getCurrentSize(), uirWaterQuality.getMaxSize()));
                    }
                    showToast(R.string.upload_failed);
                }
            });
        }
    };


    /**
     * Posts the selected template together with the site id, not the edited field values. A
     * non-cancelable dialog stays up until onCompleted, and success returns RESULT_OK and
     * finishes.
     */
    private void addTemplateGood() {
        BaseMjDialog loadingDialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.add_good)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        loadingDialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();

        Observable<Result> observable = service.saveTemplateGood(RetrofitApiHelper.saveGood(mService.getWaterSite().getWaterSiteOperationId(), mSelectedGoodTemplate));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.add_succeed);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }


    /**
     * isSubmitAudit picks both the dialog tip and the request flag: true sends the good for
     * review, false stores it as a draft. Success returns RESULT_OK and finishes.
     */
    private void addGood(Good good, boolean isSubmitAudit) {
        BaseMjDialog loadingDialog = MJDialogFactory.loadingDialog(this)
                .tip(isSubmitAudit ? R.string.add_good : R.string.saving)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        loadingDialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        Observable<Result> observable = service.saveGood(RetrofitApiHelper.saveGood(mService.getWaterSite().getWaterSiteOperationId(), good, isSubmitAudit));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(isSubmitAudit ? "提交成功，等待审核" : getString(R.string.save_succeed));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    //修改商品
    private void updateGoodForReview(Good good) {
        BaseMjDialog loadingDialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        loadingDialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        Observable<Result> observable = service.updateGoodForReview(RetrofitApiHelper.updateGoodForReview(mService.getWaterSite().getWaterSiteOperationId(), good));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    //修改商品 不需要审核
    private void updateGoodNoReview(Good good) {
        BaseMjDialog loadingDialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        loadingDialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        Observable<Result> observable = service.updateGoodNoReview(RetrofitApiHelper.updateGoodNoReview(mService.getWaterSite().getWaterSiteOperationId(), good));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Errors are ignored here, which leaves mGoodBrandBeans null; the brand spinner click and
     * checkGoodInfo then handle that case. On success the list is reversed in place and every name
     * is fed to the dropdown.
     */
    private void queryGoodBrands() {
        Observable<Result<List<GoodBrandBean>>> observable = RetrofitApiHelper.getInstance().create().queryGoodBrands(RetrofitApiHelper.emptyRequestBody());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<GoodBrandBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onSucceed(Result<List<GoodBrandBean>> data) {
                        mGoodBrandBeans = data.getData();
                        Collections.reverse(mGoodBrandBeans);
                        List<String> list = new ArrayList<>();
                        for (int i=0;i<mGoodBrandBeans.size();i++){
                            list.add(mGoodBrandBeans.get(i).getBrandName());
                        }

                        mTestAdapter.setList(list);

                        // In edit mode the brand is matched now that the list exists. The card is
                        // hidden after setText, because the watcher may have just shown it.
                        if (!isAddType()) {
                            checkBrand();
                            if (mSelectedGoodBrand != null) {
                                etBrand.setText(mSelectedGoodBrand.getBrandName());
                                cardContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * The loading dialog and toasts appear only for a user-triggered query. The flag is cleared in
     * onCompleted, so later background reloads stay silent.
     */
    private void queryGoodTemplateList() {
        if (mAddGoodForTemplate) {
            mLoadingDialog = MJDialogFactory.loadingDialog(this)
                    .tip(R.string.loading)
                    .cancelable(false)
                    .setCloseOnTouchOutside(false);
            mLoadingDialog.show();
        }
        Observable<Result<List<GoodTemplate>>> observable = RetrofitApiHelper.getInstance().create().queryGoodTemplates(RetrofitApiHelper.emptyRequestBody());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<GoodTemplate>>>() {
                    @Override
                    public void onCompleted() {
                        if (mAddGoodForTemplate && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        mAddGoodForTemplate = false;
                    }

                    @Override
                    public void onError(String message) {
                        if (mAddGoodForTemplate) {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onSucceed(Result<List<GoodTemplate>> data) {
                        // The fetched templates are cached even on the silent startup call, so
                        // quick add can use them without another request.
                        mGoodTemplates = data.getData();
                        if (mAddGoodForTemplate) {
                            if (mGoodTemplates == null || mGoodTemplates.isEmpty()) {
                                showToast(R.string.good_template_is_empty);
                            } else {
                                showGoodTemplateSelector();
                            }
                        }
                    }
                });
    }
}
