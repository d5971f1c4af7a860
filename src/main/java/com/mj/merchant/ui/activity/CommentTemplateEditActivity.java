/*
 * Lets the user write a new reply template or change an existing one, and sends it to the server.
 * The mode comes from the launch extras, and so does the template when editing; editing also
 * pre-fills the text box. A text watcher shows the live length and turns it orange at 80
 * characters. The title-right button trims the text, rejects an empty result, and sends an add or
 * update request. On success the activity returns RESULT_OK and finishes, which makes the list
 * screen reload.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加模板和编辑模板界面
 */

public class CommentTemplateEditActivity extends BaseActivity {

    /**
     * Extra key for the mode; its value is TYPE_ADD or TYPE_EDIT, and a missing value reads as 0,
     * which means add.
     */
    public static final String TYPE = "type";
    /**
     * 添加类型
     */
    public static final int TYPE_ADD = 0;
    /**
     * 修改类型
     */
    public static final int TYPE_EDIT = 1;

    /**
     * Extra key for the parcelable template being edited; it is read in both modes but used only
     * when editing.
     */
    public static final String COMMENT_TEMPLATE_BEAN = "commentTemplateBean";

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.etContent)
    EditText etContent;

    private int type;

    private CommentTemplateBean mCommentTemplateBean;

    /**
     * Updates the length counter after every change: 79 characters show in the subject color, and
     * 80 or more show in the theme orange.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length counts the raw text, including spaces that the save step would trim away.
            tvCount.setText(String.valueOf(s.length()));
            if (s.length() >= 80) {
                tvCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));
            } else {
                tvCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_subject));
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_comment_template_edit;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Depends on type, which onCreate sets before super.onCreate.
     */
    @Override
    public String getTitleCenterText() {
        if (isAddType()) {
            return "新增模板";
        } else {
            return "编辑模板";
        }
    }

    @Override
    public String getTitleRightText() {
        return "完成";
    }

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }


    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Both branches trim first, so input made only of spaces counts as empty; the box is then
        // cleared and a toast explains why nothing was saved.
        if (isAddType()) {
            String s = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                etContent.setText("");
                showToast("不能添加空模板");
            } else {
                addCommentTemplate(s);
            }
        } else {
            String s = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                etContent.setText("");
                showToast("不能修改为空模板");
            } else {
                editCommentTemplate(mCommentTemplateBean, s);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the activity is recreated, a saved-state bundle takes priority over the launch
        // extras.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            type = bundle.getInt(TYPE, 0);
            mCommentTemplateBean = bundle.getParcelable(COMMENT_TEMPLATE_BEAN);
        }
        // The extras are read before this call, so type is already set for anything that asks for
        // the title during base-class creation.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        etContent.addTextChangedListener(mTextWatcher);
        // Pre-fills only when editing and a template was passed; the watcher is already attached,
        // so setting the text also starts the counter at the template's length.
        if (!isAddType() && mCommentTemplateBean != null) {
            etContent.setText(mCommentTemplateBean.getContent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, type);
        outState.putParcelable(COMMENT_TEMPLATE_BEAN, mCommentTemplateBean);
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    private boolean isAddType() {
        return type == TYPE_ADD;
    }

    /**
     * 添加评论模板
     *
     * @param content 模板内容
     */
    private void addCommentTemplate(String content) {
        // The non-cancelable dialog blocks further taps, including a second tap on the done
        // button, while the request runs.
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.adding)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .addCommentTemplate(RetrofitApiHelper.addCommentTemplate(getWaterSiteOperationId(), content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("添加成功");
                        // RESULT_OK is what CommentTemplateActivity checks before it reloads its
                        // list.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 编辑评论模板
     *
     * @param commentTemplateBean 模板信息
     * @param content             模板内容
     */
    private void editCommentTemplate(CommentTemplateBean commentTemplateBean, String content) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .updateCommentTemplate(RetrofitApiHelper.updateCommentTemplate(commentTemplateBean.getTemplateAppraisesOperationId(), content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the activity stays open with the text intact, so the user can
                        // tap done again.
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
