/*
 * Drives the qualification step of the merchant entry flow by showing the certification part of
 * the shared MerchantEnterInfo in four text fields and a license image, and writing each edit back
 * into it. bingData fills the fields and colours the ones the feedback flags. Only then does it
 * attach one shared TextWatcher, so its own setText calls do not count as edits. Tapping the
 * auto-complete text presigns a short-lived OSS URL for the uploaded license on an IO thread and
 * sends it to the recognition API. The returned values go into the fields, where the watcher saves
 * them like typed input.
 */
package com.mj.merchant.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.mj.merchant.R;
import com.mj.merchant.bean.BusinessLicenseBean;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.UploadImageLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QualificationFragment extends MerchantEnterFragment {
    @BindView(R.id.uilUploadBusinessLicenseImg)
    UploadImageLayout uilUploadBusinessLicenseImg;
    @BindView(R.id.etRegisterNumber)
    EditText etRegisterNumber;
    @BindView(R.id.tvAutoComplete)
    TextView tvAutoComplete;
    @BindView(R.id.etOrganizationName)
    EditText etOrganizationName;
    @BindView(R.id.etBusinessAddress)
    EditText etBusinessAddress;
    @BindView(R.id.etLegalRepresentative)
    EditText etLegalRepresentative;
    @BindView(R.id.btnPreviousStep)
    Button btnPreviousStep;
    @BindView(R.id.btnNextStep)
    Button btnNextStep;

    /**
     * Created in generatedTempBusinessLicenseUrl. It is dismissed when presigning fails, or in the
     * recognition callback's onCompleted.
     */
    private LoadingDialog mRecognizeLoadingDialog;

    /**
     * All four fields share this one instance, and only afterTextChanged does work. A change in
     * any field therefore re-copies all four values at once.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            editTextContentChanged();
        }
    };

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }

    /**
     * Called at the end of bingData, after the fields have been filled, so that filling them does
     * not trigger editTextContentChanged.
     */
    private void addViewListener() {
        etRegisterNumber.addTextChangedListener(mTextWatcher);
        etOrganizationName.addTextChangedListener(mTextWatcher);
        etBusinessAddress.addTextChangedListener(mTextWatcher);
        etLegalRepresentative.addTextChangedListener(mTextWatcher);
    }

    /**
     * Copies all four field texts into the certification, not just the field that changed, then
     * calls setContentChanged. With no MerchantEnterInfo the texts are dropped, but
     * setContentChanged still runs.
     */
    private void editTextContentChanged() {
        String registerNumber = etRegisterNumber.getText().toString();
        String orgnizeName = etOrganizationName.getText().toString();
        String businessAddress = etBusinessAddress.getText().toString();
        String legalRepresent = etLegalRepresentative.getText().toString();

        MerchantEnterInfo info = getMerchantEnterInfo();
        if (info != null) {
            info.getCertification().setRegistrationNumber(registerNumber);
            info.getCertification().setCompanyName(orgnizeName);
            info.getCertification().setBusinessAddress(businessAddress);
            info.getCertification().setLegalPerson(legalRepresent);
        }

        setContentChanged();
    }

    /**
     * Fills the fields from the stored certification. The license image is put into edit mode only
     * when a license value is present, so an empty value leaves the upload slot as it is.
     */
    @Override
    protected void bingData() {
        MerchantEnterInfo info = getMerchantEnterInfo();
        if (info != null) {
            etRegisterNumber.setText(info.getCertification().getRegistrationNumber());
            etOrganizationName.setText(info.getCertification().getCompanyName());
            etBusinessAddress.setText(info.getCertification().getBusinessAddress());
            etLegalRepresentative.setText(info.getCertification().getLegalPerson());
            if (!TextUtils.isEmpty(info.getCertification().getBusinessLicense())) {
                uilUploadBusinessLicenseImg.setEdit(info.getCertification().getBusinessLicense());
            }

            // Error marking happens only for a user that is not isNewUserType and only when
            // feedback exists. Each key present in the feedback JSON turns the matching field the
            // error colour. For the license, the feedback string is passed to the image view as
            // the failure text. Fields whose keys are absent keep their normal colour.
            if (!getMerchantEnterActivity().isNewUserType() && info.getFeedback() != null) {
                JSONObject mErrorMessage = info.getFeedback();

                if (mErrorMessage.containsKey("registrationNumber")) {
                    etRegisterNumber.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }

                if (mErrorMessage.containsKey("companyName")) {
                    etOrganizationName.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }

                if (mErrorMessage.containsKey("businessAddress")) {
                    etBusinessAddress.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));

                }

                if (mErrorMessage.containsKey("legalPerson")) {
                    etLegalRepresentative.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }

                if (mErrorMessage.containsKey("businessLicense")) {
                    uilUploadBusinessLicenseImg.setAuditFailed(info.getCertification().getBusinessLicense(),
                            mErrorMessage.getString("businessLicense"));
                }
            }
        }

        // The listeners are attached even when info is null, so later typing still reaches
        // setContentChanged.
        addViewListener();
        Logger.d("绑定商家数据数据到页面-%d,内容：%s", index, info);
    }

    @OnClick({R.id.uilUploadBusinessLicenseImg, R.id.tvAutoComplete,
            R.id.btnPreviousStep, R.id.btnNextStep})
    public void onViewClicked(View view) {
        // Taps that MultiClickPrecautionUtils reports as a fast repeat on the same view id are
        // dropped before any branch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.uilUploadBusinessLicenseImg:
                // No new upload starts while one is in progress. The keyboard is hidden before
                // uploadPrepare begins.
                if (isUploading()) {
                    return;
                }
                SystemUtil.hideKeyBoard(getBaseActivity());
                uploadPrepare(2, uilUploadBusinessLicenseImg);
                break;
            case R.id.tvAutoComplete:
                MerchantEnterInfo info = getMerchantEnterInfo();
                info.getCertification().getBusinessLicense();
                String bucketName = info.getBusinessLicenseBucketName();
                String uploadedObjectKey = info.getBusinessLicenseObjectKey();
                // Recognition needs both the bucket and the object key of an earlier upload. If
                // either is null, the user is asked to upload again, and no dialog or request is
                // started.
                if (bucketName == null || uploadedObjectKey == null) {
                    showToast(R.string.upload_business_license_again_hint);
                    return;
                }
                generatedTempBusinessLicenseUrl(bucketName, uploadedObjectKey);
                break;
            case R.id.btnPreviousStep:
                // The buttons only shift the index by one. The fields are not checked here before
                // moving on.
                setCurrentIndex(index - 1);
                break;
            case R.id.btnNextStep:
                setCurrentIndex(index + 1);
                break;
        }
    }

    /**
     * Presigns a URL for the object, valid for 60 seconds, off the main thread, then hands it to
     * recognizeBusinessLicense on the main thread. Only a non-null URL is emitted. A
     * ClientException goes to onError, which shows the failure toast and closes the loading
     * dialog.
     */
    private void generatedTempBusinessLicenseUrl(final String bucketName, final String objectKey) {
        mRecognizeLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.recognize_ing);
        mRecognizeLoadingDialog.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String credentialObjectUrl;
            try {
                credentialObjectUrl = OSSManager.getInstance().getCredentialOSS().presignConstrainedObjectURL(bucketName, objectKey, 60);
            } catch (ClientException e) {
                e.printStackTrace();
                credentialObjectUrl = null;
                emitter.onError(e);
            }
            if (credentialObjectUrl != null) {
                emitter.onNext(credentialObjectUrl);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String objectUrl) {
                        recognizeBusinessLicense(objectUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(R.string.recognize_failed);
                        if (mRecognizeLoadingDialog != null) {
                            mRecognizeLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the presigned URL to the recognition endpoint. On success the four returned values
     * overwrite the fields. Because the watcher is attached, those setText calls also store the
     * values in the certification and call setContentChanged.
     */
    private void recognizeBusinessLicense(String objectUrl) {
        RetrofitApiHelper.getInstance().create().recognizeBusinessLicense(RetrofitApiHelper.recognizeBusinessLicense(objectUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<BusinessLicenseBean>>() {
                    @Override
                    public void onCompleted() {
                        if (mRecognizeLoadingDialog != null) {
                            mRecognizeLoadingDialog.dismiss();
                        }
                    }

                    // Only shows a toast; the field contents stay as they were.
                    @Override
                    public void onError(String msg) {
                        showToast(R.string.recognize_failed);
                    }

                    @Override
                    public void onSucceed(Result<BusinessLicenseBean> businessLicenseBeanResult) {
                        String registerNumber = businessLicenseBeanResult.getData().getRegistrationNumber();
                        String orgnizeName = businessLicenseBeanResult.getData().getCompanyName();
                        String businessAddress = businessLicenseBeanResult.getData().getBusinessAddress();
                        String legalRepresent = businessLicenseBeanResult.getData().getLegalPerson();

                        etRegisterNumber.setText(registerNumber);
                        etOrganizationName.setText(orgnizeName);
                        etBusinessAddress.setText(businessAddress);
                        etLegalRepresentative.setText(legalRepresent);
                        showToast(R.string.recognize_succeed);
                    }


                });


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_qualification_info;
    }


}
