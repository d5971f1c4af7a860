/*
 * Screen with a list, a reply field, and face and send buttons. The views are bound after the base
 * class sets the layout. Both buttons route their clicks to onViewClicked, which drops rapid
 * repeats by view id before branching on which button was pressed.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class StoreHelperActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etReplyComment)
    EditText etReplyComment;
    @BindView(R.id.ivFace)
    ImageView ivFace;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_helper;
    }



    @OnClick({R.id.ivFace, R.id.ivSend})
    public void onViewClicked(View view) {
        // Taps that MultiClickPrecautionUtils reports as a fast double click on the same id are
        // ignored before any branch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivFace:
                break;
            case R.id.ivSend:
                if (TextUtils.isEmpty(etReplyComment.getText().toString())) {

                }
                break;
        }
    }
}
