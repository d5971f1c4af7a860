/*
 * Shows one customer review with the reviewer's identity, scores and text, loads the merchant's
 * replies into a list, and lets the merchant reply or open an appeal. onCreate reads a CommentBean
 * from saved state or launch extras, fills the header, sets up the RecyclerView and then starts
 * queryCommentReplyAppraisesList. Tapping the reply row opens an input sheet whose listener either
 * sends the reply through addReplyAppraises or opens the reply-template screens. A successful
 * reply triggers a fresh list query and a CommentChanged event. Both network calls show a blocking
 * loading dialog and offer a retry dialog on failure.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.mj.merchant.R;
import com.mj.merchant.adapter.ReplyAppraisesAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CommentBean;
import com.mj.merchant.bean.bus.CommentChanged;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.InputCommentReplyDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.StarScoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//评价详情
public class CommentDetailActivity extends BaseActivity {
    /**
     * Key for the Parcelable CommentBean in both extras and saved state; without it the screen
     * closes on start.
     */
    public static final String COMMENT_BEAN = "CommentBean";

    @BindView(R.id.nivAvatar)
    NiceImageView nivAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ssvTotalAvgScore)
    StarScoreView ssvTotalAvgScore;
    @BindView(R.id.tvServiceScore)
    TextView tvServiceScore;
    @BindView(R.id.tvVelocityScore)
    TextView tvVelocityScore;
    @BindView(R.id.tvWaterQualityScore)
    TextView tvWaterQualityScore;
    @BindView(R.id.tvCommentContent)
    TextView tvCommentContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.rlReplyComment)
    RelativeLayout rlReplyComment;
    @BindView(R.id.tvCommentComplain)
    TextView tvCommentComplain;

    private CommentBean mCommentBean;
    /**
     * Created in onCreate before the first query is started, so the query's onSucceed always has
     * an adapter to fill.
     */
    private ReplyAppraisesAdapter mReplyAppraisesAdapter;
    /**
     * Formats a value with exactly one digit after the point, for example 3.56 becomes "3.6"; it
     * is used for the three sub-scores.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.0");

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public String getTitleCenterText() {
        return "评价详情";
    }

    /**
     * Asks the base class to bind its service for this screen; onServiceConnected below only calls
     * the base behaviour.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // Saved state is used only when it actually holds COMMENT_BEAN; otherwise the launch
        // extras are read under the same key.
        if (savedInstanceState == null || !savedInstanceState.containsKey(COMMENT_BEAN)) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            mCommentBean = savedInstanceState.getParcelable(COMMENT_BEAN);
        }
        // A null bean ends the screen before ImmersionBar setup or any view is filled, so the rest
        // of the class assumes mCommentBean is non-null.
        if (mCommentBean == null) {
            showToast("参数异常");
            finish();
            return;
        }

        ImmersionBar.with(this).setOnKeyboardListener(mOnKeyboardListener);

        // Anonymous reviews get the default avatar and a fixed name instead of the reviewer's
        // data; otherwise Glide loads the avatar and shows the same default image until it
        // arrives.
        if (mCommentBean.isAnonymousSate()) {
            nivAvatar.setImageResource(R.mipmap.icon_def_avatar_dark);
            tvUserName.setText("匿名用户");
        } else {
            Glide.with(nivAvatar)
                    .load(mCommentBean.getUserOperationAvatar())
                    .placeholder(R.mipmap.icon_def_avatar_dark)
                    .into(nivAvatar);

            tvUserName.setText(mCommentBean.getUserOperationName());
        }

        // Scores arrive scaled by 1000; for example 4500 divided by 1000f gives 4.5, shown as
        // "4.5".
        tvServiceScore.setText(getString(R.string.service_score, mDecimalFormat.format(mCommentBean.getPackScore() / 1000f)));
        tvServiceScore.setText(getString(R.string.service_score, mDecimalFormat.format(mCommentBean.getPackScore() / 1000f)));
        tvVelocityScore.setText(getString(R.string.velocity_score, mDecimalFormat.format(mCommentBean.getSpeedScore() / 1000f)));
        tvWaterQualityScore.setText(getString(R.string.water_quality_score, mDecimalFormat.format(mCommentBean.getWaterQualityScore() / 1000f)));
        // The star view receives the total average divided by 1000 directly, without the
        // one-decimal formatting used for the sub-scores.
        ssvTotalAvgScore.setScore(mCommentBean.getTotalAvgScore() / 1000);

        tvCommentContent.setText(mCommentBean.getContent());

        mReplyAppraisesAdapter = new ReplyAppraisesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mReplyAppraisesAdapter);

        // First load of the reply list; it runs again after every successful reply.
        queryCommentReplyAppraisesList();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    private OnKeyboardListener mOnKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        }
    };

    @OnClick({R.id.rlReplyComment, R.id.tvCommentComplain})
    public void onViewClicked(View view) {
        // Taps repeated too quickly on the same view id are dropped before any screen or sheet is
        // opened.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvCommentComplain:
                Intent intent = new Intent(getBaseActivity(), CommentComplainActivity.class);
                // The bean is passed on under the literal key "CommentBean", which equals
                // COMMENT_BEAN.
                intent.putExtra("CommentBean", mCommentBean);
                startActivity(intent);
                break;
            case R.id.rlReplyComment:
                MJSheetFactory.inputCommentReplyDialog(getBaseActivity())
                        .setOnCommentReplyListener(mOnCommentReplyListener)
                        .show();
                break;
        }
    }

    /**
     * Sending posts the typed text as a reply; the two template actions open
     * CommentTemplateEditActivity with type 0 or CommentTemplateActivity.
     */
    private InputCommentReplyDialog.OnCommentReplyListener mOnCommentReplyListener = new InputCommentReplyDialog.OnCommentReplyListener() {
        @Override
        public void onSentCommentReply(String content) {
            addReplyAppraises(content);
        }

        @Override
        public void onAddCommentTemplate() {
            Intent intent = new Intent(getBaseActivity(), CommentTemplateEditActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }

        @Override
        public void onManagementCommentTemplate() {
            Intent intent = new Intent(getBaseActivity(), CommentTemplateActivity.class);
            startActivity(intent);
        }
    };

    private void addReplyAppraises(String content) {
        // Blocking loading dialog for the send, dismissed in onCompleted.
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在发送...")
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();

        // The reply is sent with the review's operation id, its water site operation id and the
        // text.
        RetrofitApiHelper.getInstance().create()
                .addReplyAppraises(RetrofitApiHelper.addReplyAppraises(mCommentBean.getOrderAppraisesOperationId(), mCommentBean.getWaterSiteOperationId(), content))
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
                        // A failed send offers to resend the same content, which re-enters this
                        // method and shows a new loading dialog.
                        MJDialogFactory.alertDialog(getBaseActivity())
                                .subject("发送失败，是否重新发送？")
                                .button(dialog -> addReplyAppraises(content))
                                .show();
                    }

                    // On success the whole list is queried again from the server instead of the
                    // reply being added locally, so the list shows the stored copy; the
                    // CommentChanged post lets other subscribers refresh.
                    @Override
                    public void onSucceed(Result result) {
                        //数据更新至界面
                        queryCommentReplyAppraisesList();

                        //通知评价已变更
                        EventBus.getDefault().post(new CommentChanged());
                    }
                });
    }

    private void queryCommentReplyAppraisesList() {
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();

        // The query needs only the review's operation id; the call runs on io and its callbacks
        // run on the main thread, where they touch the adapter and dialogs.
        RetrofitApiHelper.getInstance().create()
                .queryCommentReplyAppraisesList(RetrofitApiHelper.queryCommentReplyAppraisesList(mCommentBean.getOrderAppraisesOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<CommentBean.ReplyAppraises>>>() {
                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // After a failure only two paths remain: cancel closes the whole detail
                        // screen, and OK repeats the query with a new loading dialog.
                        MJDialogFactory.alertDialog(getBaseActivity())
                                .subject("查询回复列表失败，是否重新查询？")
                                .negative(R.string.cancel, dialog -> finish())
                                .positive(R.string.ok, dialog -> queryCommentReplyAppraisesList())
                                .show();
                    }

                    @Override
                    public void onSucceed(Result<List<CommentBean.ReplyAppraises>> result) {
                        // Each successful query hands the returned list to the adapter.
                        mReplyAppraisesAdapter.setReplyAppraises(result.getData());
                    }
                });
    }
}
