/*
 * Bottom sheet for writing a reply to a comment, with a list of saved reply templates fetched from
 * the server when the view is created. Tapping a template copies its text into the input. The
 * action buttons report to OnCommentReplyListener and then close the sheet, except when the
 * template limit blocks adding another. The request is tied to the fragment lifecycle, its result
 * is applied only while the views are still bound, and the keyboard is hidden whenever the sheet
 * is dismissed.
 */
package com.mj.merchant.dialog.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.DialogCommentTemplateAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.EmptyRecyclerView;
import com.mj.merchant.viewhepler.ToastHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InputCommentReplyDialog extends BaseMjBottomSheetDialog {
    @BindView(R.id.tvManagementCommentTemplate)
    TextView tvManagementCommentTemplate;
    @BindView(R.id.tvAddCommentTemplate)
    TextView tvAddCommentTemplate;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.etReplyComment)
    EditText etReplyComment;
    @BindView(R.id.ivFace)
    ImageView ivFace;
    @BindView(R.id.ivReplyComment)
    ImageView ivReplyComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.rlReplyComment)
    RelativeLayout rlReplyComment;
    @BindView(R.id.vEmpty)
    View vEmpty;
    /**
     * The caller's callbacks; null after onDestroy, and every call site checks for null.
     */
    private OnCommentReplyListener mOnActionListener;


    private DialogCommentTemplateAdapter mCommentTemplateAdapter;

    InputCommentReplyDialog(BaseActivity activity) {
        super(activity);
    }

    public InputCommentReplyDialog() {
    }

    public InputCommentReplyDialog setOnCommentReplyListener(OnCommentReplyListener listener) {
        mOnActionListener = listener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnCancelListener(this);
        mCommentTemplateAdapter = new DialogCommentTemplateAdapter();
        mCommentTemplateAdapter.setOnClickListener(mOnActionClickListener);

        // mContext must be the host activity here, since both the divider and its drawable are
        // built from it.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.inset_divider_order_list));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCommentTemplateAdapter);
        recyclerView.setEmptyView(vEmpty);

        // Started last so that the adapter already exists when the results come back.
        queryCommentTemplate();
    }

    private DialogCommentTemplateAdapter.OnActionClickListener mOnActionClickListener = new DialogCommentTemplateAdapter.OnActionClickListener() {

        @Override
        public void onClicked(int position, CommentTemplateBean data) {
            // Replaces the current text rather than appending to it; the cursor then moves to the
            // end, so a 12-character template leaves the selection at 12.
            etReplyComment.setText(data.getContent());
            etReplyComment.setSelection(etReplyComment.getText().length());
        }
    };

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a button, the back key or an outside tap, so the
        // keyboard opened for the input does not stay up.
        SystemUtil.hideKeyBoard(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnActionListener = null;
    }

    @OnClick({R.id.tvManagementCommentTemplate, R.id.tvAddCommentTemplate, R.id.ivFace, R.id.ivReplyComment, R.id.ivSend})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within the guard's window are ignored, and the sheet
        // stays open.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvManagementCommentTemplate:
                if (mOnActionListener != null) {
                    mOnActionListener.onManagementCommentTemplate();
                }
                break;
            case R.id.tvAddCommentTemplate:
                // With 10 templates listed, 10 >= 10 shows the limit toast and returns before
                // dismiss, leaving the sheet open. With 9, the caller is asked to add a template
                // and the sheet closes.
                if (mCommentTemplateAdapter.getItemCount() >= 10) {
                    mContext.showToast("添加的模板数量已达上限");
                    return;
                }

                if (mOnActionListener != null) {
                    mOnActionListener.onAddCommentTemplate();
                }


                break;
            case R.id.ivSend:
                // The keyboard goes down before the text is read. The trimmed text is passed even
                // when it is empty, so the caller has to handle an empty reply.
                SystemUtil.hideKeyBoard(mContext);
                String comment = etReplyComment.getText().toString().trim();
                if (mOnActionListener != null) {
                    mOnActionListener.onSentCommentReply(comment);
                }
                break;
            // ivFace and ivReplyComment land here and only close the sheet.
            default:
                break;
        }
        dismiss();
    }

    public interface OnCommentReplyListener {
        void onManagementCommentTemplate();

        void onAddCommentTemplate();

        void onSentCommentReply(String commentReply);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_input_comment;
    }

    /**
     * 查询评论模板列表
     */
    private void queryCommentTemplate() {
        // The request runs on the io scheduler and delivers on the main thread. AutoDispose
        // cancels the subscription at ON_DESTROY, so callbacks never reach a destroyed fragment.
        RetrofitApiHelper.getInstance().create()
                .queryCommentTemplateList(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new MyCallBack<Result<List<CommentTemplateBean>>>() {
                    @Override
                    public void onError(String errMessage) {
                        ToastHelper.showMayBeLost(mContext, "查询回复模板失败：" + errMessage);
                        // Passes null to the adapter, so the list holds no templates after a
                        // failure.
                        mCommentTemplateAdapter.setData(null);
                    }

                    @Override
                    public void onSucceed(Result<List<CommentTemplateBean>> data) {
                        // The view can be destroyed before the response arrives while the fragment
                        // itself lives on; isBindView skips the update in that case.
                        if (isBindView()) {
                            mCommentTemplateAdapter.setData(data.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }
}
