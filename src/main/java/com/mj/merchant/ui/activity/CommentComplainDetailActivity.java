/*
 * Shows one review appeal in detail and lets the merchant withdraw it while it is still pending.
 * onCreate reads a CommentComplainBean from restored state or launch extras and closes the screen
 * if none is found. It then maps the bean's status onto a three-step progress indicator, a hint
 * and a time line, and fills in the optional image list and the appeal text. The cancel button is
 * hidden for any status other than 0; when pressed it opens a confirmation dialog whose button
 * calls cancelComplain. On success, cancelComplain returns RESULT_OK, finishes the activity and
 * posts CommentComplainChanged on the default EventBus.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.bus.CommentComplainChanged;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.view.UploadImageRecycler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

//申诉详情
public class CommentComplainDetailActivity extends BaseActivity {
    /**
     * Key under which the Parcelable CommentComplainBean is read from both saved state and intent
     * extras; a caller that puts the bean under any other key gets a screen that closes at once.
     */
    public static final String COMMENT_COMPLAIN_BEAN = "commentComplainBean";

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.vLeft)
    View vLeft;
    @BindView(R.id.vRight)
    View vRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvCenter)
    TextView tvCenter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.uirComplain)
    UploadImageRecycler uirComplain;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.llImageHit)
    LinearLayout llImageHit;

    /**
     * Appeal on display, set once in onCreate; cancelComplain reads it again later for the
     * operation id it sends to the server.
     */
    private CommentComplainBean mCommentComplainBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_comment_complain_detail;
    }

    @Override
    public String getTitleCenterText() {
        return "申诉详情";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any view field below is touched; the returned unbinder goes
        // into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        // With no bean in saved state the intent extras are used instead, so a fresh launch and a restore
        // both read the bean the same way.
        if (savedInstanceState == null || !savedInstanceState.containsKey(COMMENT_COMPLAIN_BEAN)) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            mCommentComplainBean = savedInstanceState.getParcelable(COMMENT_COMPLAIN_BEAN);
        }
        // When neither saved state nor extras carry the bean, the activity ends before any view is
        // filled, so everything after this block may assume a non-null bean.
        if (mCommentComplainBean == null) {
            showToast("参数错误");
            finish();
            return;
        }

        tvOrderId.setText(mCommentComplainBean.getOrderNumber());

        //申诉状态：0.申诉中（待处理）  10.已取消  20.已处理  98.已过期 99.申诉成功
        if (mCommentComplainBean.getStatus() == 0) {
            // Pending appeal: the first two steps are solid with blue labels, the last is hollow
            // with the text_subject colour, and the cancel button keeps its layout visibility so
            // the appeal can still be withdrawn.
            ivLeft.setImageResource(R.drawable.shape_step_solid);
            ivCenter.setImageResource(R.drawable.shape_step_solid);
            ivRight.setImageResource(R.drawable.shape_step_hollow);

            tvLeft.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));
            tvCenter.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));
            tvRight.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_subject));

            tvTime.setText("申请时间：" + mCommentComplainBean.getCreateTime());
        } else {
            // Every non-pending status removes the withdraw option and fills the first two steps.
            // The branches below then set the last step's icon, label and colour; a status outside
            // 10, 20, 98 and 99 keeps the solid icon and the layout's own right-hand label and
            // colour.
            btnCancel.setVisibility(View.GONE);

            ivLeft.setImageResource(R.drawable.shape_step_solid);
            ivCenter.setImageResource(R.drawable.shape_step_solid);
            ivRight.setImageResource(R.drawable.shape_step_solid);
            tvLeft.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));
            tvCenter.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));

            if (mCommentComplainBean.getStatus() == 10) {
                //已取消
                ivRight.setImageResource(R.drawable.shape_step_failed);
                tvRight.setText("已取消");
                tvRight.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));

                tvHint.setText("该申诉已被您取消");
                // Cancelled appeals, like expired ones below, hide the time line entirely instead
                // of showing a date.
                tvTime.setVisibility(View.GONE);
            } else if (mCommentComplainBean.getStatus() == 99) {
                //申诉成功
                ivRight.setImageResource(R.drawable.shape_step_solid);
                tvRight.setText("已通过");
                tvRight.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));

                tvHint.setText("已处理");
                // The two handled outcomes, 99 here and 20 below, both show getAppealEndTime
                // instead of the creation time and differ only in the last step's icon, label and
                // colour.
                tvTime.setText("处理时间：" + mCommentComplainBean.getAppealEndTime());
            } else if (mCommentComplainBean.getStatus() == 20) {
                //申诉失败
                ivRight.setImageResource(R.drawable.shape_step_failed);
                tvRight.setText(R.string.turn_down);
                tvRight.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));

                tvHint.setText("已处理");
                tvTime.setText("处理时间：" + mCommentComplainBean.getAppealEndTime());
            } else if (mCommentComplainBean.getStatus() == 98) {
                //申诉过期
                ivRight.setImageResource(R.drawable.shape_step_failed);
                tvRight.setText("已过期");
                tvRight.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));

                tvHint.setText("已过期");
                tvTime.setVisibility(View.GONE);
            }
        }

        // A null or empty images string hides both the image heading and the image list; otherwise
        // the list is given getImageList() through setEdit.
        if (TextUtils.isEmpty(mCommentComplainBean.getImages())) {
            llImageHit.setVisibility(View.GONE);
            uirComplain.setVisibility(View.GONE);
        } else {
            uirComplain.setEdit(mCommentComplainBean.getImageList());
        }

        tvContent.setText(mCommentComplainBean.getContent());
    }

    @OnClick(R.id.btnCancel)
    public void onViewClicked() {
        // Withdrawal needs confirmation first; the request is sent only when the dialog's button
        // is pressed.
        MJDialogFactory.alertDialog(getBaseActivity())
                .subject("确定撤回申诉吗？")
                .button(dialog -> cancelComplain())
                .show();
    }

    private void cancelComplain() {
        // Non-cancelable loading dialog that blocks further taps while the request runs; it is
        // dismissed in onCompleted.
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在撤销...")
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();

        // The call runs on the io scheduler and its results are observed on the main thread, so
        // the callbacks can safely show toasts and finish the activity.
        RetrofitApiHelper.getInstance().create()
                .cancelComplain(RetrofitApiHelper.cancelComplain(mCommentComplainBean.getOrderAppraisesAppealOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the screen stays open with the appeal unchanged, so the
                        // merchant can press cancel again.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("撤销成功");
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // appeal was withdrawn, while the EventBus post reaches subscribers that
                        // did not start it.
                        setResult(RESULT_OK);
                        finish();
                        //发布通知
                        EventBus.getDefault().post(new CommentComplainChanged());
                    }
                });
    }
}
