/*
 * Edits one text and hands it back to the caller. The SHOW_TYPE extra picks the announcement mode
 * or the rules mode. Announcement mode limits input to 200 characters, shows a live counter, and
 * shows a right title button that returns the text. Rules mode hides the counter. The screen opens
 * already editable with that button labelled complete; in announcement mode, pressing it puts the
 * text in CONTENT, sets RESULT_OK and finishes.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.SystemUtil;

public class StoreAnnouncementActivity extends BaseActivity {

    /**
     * Intent extra keys: CONTENT carries the text in and the result out; SHOW_TYPE selects the
     * mode.
     */
    public static final String CONTENT = "content";
    public static final String SHOW_TYPE = "showType";

    public static final int SHOW_TYPE_ANNOUNCEMENT = 0;
    public static final int SHOW_TYPE_RULES = 1;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvContentCount)
    TextView tvContentCount;

    private int mShowType;
    /**
     * Shared by the input filter and the counter text; only used in announcement mode.
     */
    private int mMaxLength = 200;
    private boolean isEditMode;

    @Override
    public String getTitleCenterText() {
        return mShowType == SHOW_TYPE_ANNOUNCEMENT ? getString(R.string.store_notice) : getString(R.string.act_rule);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public int onShowRightView() {
        // The right title button is forced visible only for announcements; the rules mode keeps
        // the parent's choice.
        if (mShowType == SHOW_TYPE_ANNOUNCEMENT) {
            return View.VISIBLE;
        } else {
            return super.onShowRightView();
        }
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.edit);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // saveContent returns a result only in announcement mode; in the rules mode the button
        // just hides the keyboard.
        saveContent();
        SystemUtil.hideKeyBoard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mShowType is set before super.onCreate, so a title lookup during the base class setup
        // already sees the requested mode. With no extras it stays 0, which is the announcement
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mShowType = bundle.getInt(SHOW_TYPE, SHOW_TYPE_ANNOUNCEMENT);
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        if (bundle != null) {
            // A missing CONTENT extra gives null, and setText(null) leaves the editor empty.
            String content = bundle.getString(CONTENT, null);
            etContent.setText(content);
        }
        if (mShowType == SHOW_TYPE_ANNOUNCEMENT) {
            mMaxLength = 200;
            tvSubject.setText(R.string.announcement_content);
            tvContentCount.setVisibility(View.VISIBLE);
            // The filter caps later edits at mMaxLength characters. The text set from the extra
            // just above was placed before the filter was added.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
            resetContentCountView();
            etContent.addTextChangedListener(mTextWatcher);
        } else {
            tvSubject.setText(R.string.act_rule_content);
            tvContentCount.setVisibility(View.GONE);
        }
        // Replaces the edit label from getTitleRightText with complete, since the screen starts in
        // edit mode.
        getTextViewOnTitleRight().setText(R.string.complete);
        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.blue_theme));
        etContent.setEnabled(true);
        isEditMode = true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_announcement;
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
            resetContentCountView();
        }
    };

    /**
     * Redraws the counter from the current length. For example, 57 characters shows "(57/200)" in
     * the hint colour, and 200 characters shows "(200/200)" in orange because length reached
     * mMaxLength.
     */
    private void resetContentCountView() {
        int length = etContent.getText().length();
        tvContentCount.setText("(" + length + "/" + mMaxLength + ")");
        if (length >= mMaxLength) {
            tvContentCount.setTextColor(ContextCompat.getColor(this, R.color.orange_theme));
        } else {
            tvContentCount.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
        }
    }

    private void saveContent() {
        if (mShowType == SHOW_TYPE_ANNOUNCEMENT) {
            resultContent();
        }
    }

    /**
     * Packs the current text under CONTENT with RESULT_OK, then closes the screen.
     */
    private void resultContent() {
        Intent intent = new Intent();
        intent.putExtra(CONTENT, etContent.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
        SystemUtil.hideKeyBoard(this);
    }
}
