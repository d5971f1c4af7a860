/*
 * Bottom sheet that lists the activities from ActivityBean.getActivityBeans in a
 * StoreActivityAdapter. Choosing to create one forwards the bean to the caller's
 * OnHotActivityActionListener and closes the sheet. Setup happens in onViewCreated, once the
 * binding has filled recyclerView, and the caller's listener is dropped in onDestroy. The down
 * arrow also closes the sheet, and the transparent background removes the dim behind it.
 */
package com.mj.merchant.dialog.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.StoreActivityAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.ActivityBean;

public class HotActivityDialog extends BaseMjBottomSheetDialog {
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OnHotActivityActionListener mOnActionListener;
    private StoreActivityAdapter mStoreActivityAdapter;

    HotActivityDialog(BaseActivity activity) {
        super(activity);
    }

    public HotActivityDialog() {
    }

    public HotActivityDialog setOnHotActivityActionListener(OnHotActivityActionListener listener) {
        mOnActionListener = listener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the fragment itself as the cancel listener, so a back press or an outside tap
        // reaches onCancel.
        getDialog().setOnCancelListener(this);
        mStoreActivityAdapter = new StoreActivityAdapter(true);
        mStoreActivityAdapter.setOnStoreActivityActionListener(mListener);
        mStoreActivityAdapter.setData(ActivityBean.getActivityBeans());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mStoreActivityAdapter);
    }

    /**
     * Created along with the fragment, so it already exists when onViewCreated hands it to the
     * adapter. The caller is notified before dismiss runs, and selecting an item does nothing
     * here.
     */
    private StoreActivityAdapter.OnStoreActivityActionListener mListener = new StoreActivityAdapter.OnStoreActivityActionListener() {
        @Override
        public void onCreateActivity(ActivityBean bean) {
            if (mOnActionListener != null) {
                mOnActionListener.onCreateActivity(bean);
            }
            dismiss();
        }

        @Override
        public void onSelect(ActivityBean bean) {

        }
    };

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the caller's listener stops the fragment from holding it past its own life; a
        // later create callback then finds null and only dismisses.
        mOnActionListener = null;
    }

    @OnClick(R.id.ivDown)
    public void onViewClicked() {
        dismiss();
    }

    public interface OnHotActivityActionListener {
        void onCreateActivity(ActivityBean bean);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_hot_activity_selector;
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

}
