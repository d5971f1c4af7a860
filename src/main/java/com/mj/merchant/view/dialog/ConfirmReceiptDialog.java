/*
 * A dialog that takes an optional remark before a receipt is confirmed. A remark passed to the
 * constructor is held until onCreate, which inflates the layout, wires both buttons and keeps a
 * live character count of the remark box. Confirm hands the trimmed remark to the listener and
 * leaves the dialog open. Cancel first runs the optional cancel callback, then closes the dialog.
 */
package com.mj.merchant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.merchant.R;

public class ConfirmReceiptDialog extends Dialog implements View.OnClickListener {

    /**
     * Called on confirm without a null check, so setConfirmReceiptListenner must run before the
     * confirm button can be tapped.
     */
    private ConfirmReceiptListenner listenner;
    private TextView configBtn, cancleBtn;

    private TextView countTv;
    private EditText remakerEdt;
    /**
     * The prefill remark, read only in onCreate; null leaves the box empty and the counter
     * untouched.
     */
    private String remaker;

    /**
     * Optional; checked for null before the cancel button calls it.
     */
    private OnCancelLis onCancelLis;

    public interface OnCancelLis{
        void lis();
    }

    public ConfirmReceiptDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmReceiptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmReceiptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The views do not exist until onCreate, so the remark is only stored here.
     */
    public ConfirmReceiptDialog(Context context,String remaker) {
        super(context);
        this.remaker = remaker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_receipt);
        cancleBtn = findViewById(R.id.cancleBtn);
        configBtn = findViewById(R.id.configBtn);
        countTv = findViewById(R.id.countTv);
        remakerEdt = findViewById(R.id.remakerEdt);
        configBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);

        // Prefill runs before the watcher is attached, so the counter is set here for the
        // initial remark.
        if (remaker != null){
            remakerEdt.setText(remaker);
            countTv.setText(String.valueOf(remakerEdt.getText().toString().length()));
        }

        remakerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the untrimmed text, so "ok " shows 3 while confirm sends "ok".
                String valueStr = remakerEdt.getText().toString();
                int count = valueStr.length();
                countTv.setText(String.valueOf(count));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.configBtn:
                // The dialog is not dismissed here; the listener decides when to close it.
                listenner.onConfirmReceipt(remakerEdt.getText().toString().trim());
                break;
            case R.id.cancleBtn:
                if (onCancelLis != null){
                    // Runs before the dialog closes, so the callback still sees the dialog as
                    // showing.
                    onCancelLis.lis();
                }
                dismiss();
                // cancel() also triggers any OnCancelListener set on the dialog, which dismiss()
                // alone would not.
                cancel();
                break;
        }
    }

    public void setConfirmReceiptListenner(ConfirmReceiptListenner lis) {
        this.listenner = lis;
    }

    public void setOnCancelLis(OnCancelLis onCancelLis){
        this.onCancelLis = onCancelLis;
    }

    public interface ConfirmReceiptListenner {
        public void onConfirmReceipt(String remaker);
    }

}
