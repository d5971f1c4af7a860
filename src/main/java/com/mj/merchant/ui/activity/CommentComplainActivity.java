/*
 * Screen for filing a complaint about a comment on an order. It shows the order number, collects a
 * reason (with a character counter) and uploaded images, and submits them when the title-bar right
 * button is pressed. It needs a CommentBean under COMMENT_BEAN in saved state or intent extras,
 * and finishes at once without one. Upload callbacks from UploadImageActivity are passed on to the
 * uirComplain recycler, which shows progress and supplies the uploaded paths at submit time. A
 * successful submit sets RESULT_OK, finishes, and posts CommentComplainChanged on EventBus.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.CommentBean;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.bus.CommentComplainChanged;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.view.UploadImageRecycler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentComplainActivity extends UploadImageActivity {

    public static final String COMMENT_BEAN = "CommentBean";
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.uirComplain)
    UploadImageRecycler uirComplain;
    @BindView(R.id.etComplainReason)
    EditText etComplainReason;
    @BindView(R.id.tvInputCount)
    TextView tvInputCount;
    private CommentBean mCommentBean;
    /**
     * Updates the "n/50" counter after every edit and turns it orange from 50 characters on. For
     * example, 49 characters shows "49/50" in the normal colour, and 50 shows "50/50" in orange.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() >= 50) {
                tvInputCount.setText(editable.length() + "/50");
                tvInputCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));
            } else {
                tvInputCount.setText(editable.length() + "/50");
                tvInputCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_content));
            }
        }
    };
    /**
     * Connects the image recycler to this activity: picking a source opens the image-source
     * dialog, and a pick while an upload is running only shows a toast.
     */
    private UploadImageRecycler.OnActionListener mOnActionListener = new UploadImageRecycler.OnActionListener() {
        @Override
        public void onSelectImageSource(UploadImageRecycler uirSelected) {
            openImageSourceDialog(0,false,false);
        }

        @Override
        public void onUploadingNow(UploadImageRecycler uirSelected) {
            showToast("正在上传...");
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_comment_complain;
    }

    @Override
    public String getTitleCenterText() {
        return "申请申诉";
    }

    @Override
    public String getTitleRightText() {
        return "提交";
    }

    /**
     * The right title button is the submit action; validation happens inside addComplain.
     */
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        addComplain();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        uirComplain.setOnActionListener(mOnActionListener);
        etComplainReason.addTextChangedListener(mTextWatcher);
        // Saved state is checked first and intent extras second, so the bean is taken from the
        // intent whenever saved state does not hold it.
        Bundle bundle = savedInstanceState;
        if (bundle == null || !bundle.containsKey(COMMENT_BEAN)) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            mCommentBean = bundle.getParcelable(COMMENT_BEAN);
        }
        // Finishes and returns before tvOrderId is set, so the rest of the screen never runs
        // without a bean.
        if (mCommentBean == null) {
            showToast("参数错误");
            finish();
            return;
        }
        tvOrderId.setText(mCommentBean.getOrderNumber());
    }

    /**
     * who is ignored; this screen has one recycler, so every upload callback goes to uirComplain.
     */
    @Override
    protected void onUploadFile(int who, File imageFile, String imagePath) {

        uirComplain.startUpload(imageFile, imagePath);
    }

    @Override
    protected void onUploadProgress(int who, int progress) {
        uirComplain.setUploadProgress(progress);
    }

    @CallSuper
    @Override
    protected void onUploadSuccess(int who, String imagePath) {
        // The parent class's handling runs first, then the recycler is marked complete.
        super.onUploadSuccess(who, imagePath);
        uirComplain.setUploadComplete();
    }


    @Override
    protected void onUploadFailure(int who) {
        super.onUploadFailure(who);
        uirComplain.setUploadError();
    }

    /**
     * Sends the complaint. A blank or whitespace-only reason stops here with a toast and sends
     * nothing.
     */
    private void addComplain() {
        String trim = etComplainReason.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入申诉事由");
            return;
        }

        List<String> imagePaths = uirComplain.getImagePaths();
        // Joins image paths with commas, for example ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
        // Without images it stays null rather than an empty string.
        String images = null;
        if (imagePaths != null && !imagePaths.isEmpty()) {
            images = "";
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i != 0)
                    images += ",";
                images += imagePaths.get(i);
            }
        }
        CommentComplainBean complainBean = new CommentComplainBean();
        complainBean.setContent(trim);
        complainBean.setImages(images);

        // A non-cancellable loading dialog blocks repeat submits while the request runs;
        // onCompleted dismisses it.
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.adding).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // The request carries the site, appraisal and order ids from the bean. It is subscribed on
        // the io scheduler, delivered on the main thread, and tied to the activity's lifecycle
        // through bindToLifecycle.
        service.addComplain(RetrofitApiHelper.addComplain(mCommentBean.getWaterSiteOperationId(), mCommentBean.getOrderAppraisesOperationId(), mCommentBean.getOrderOperationId(), complainBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        // Shows the error message and leaves the screen open so the user can try
                        // again.
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // Sets the result before finishing so the caller sees RESULT_OK, then
                        // posts the event so other screens can refresh their complaint state.
                        showToast("添加成功");
                        setResult(Activity.RESULT_OK);
                        finish();

                        EventBus.getDefault().post(new CommentComplainChanged());
                    }
                });

    }
}
