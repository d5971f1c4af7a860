/*
 * Shows a list of templates in a two-column grid with an optional preselected index, plus cancel
 * and OK. The list and index are set through chained calls, passed to the adapter in
 * onViewCreated, and the adapter keeps track of the selection afterwards. OK gives the listener
 * the adapter's selected template and index; both buttons then dismiss.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.adapter.GoodTemplateAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.GoodTemplate;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.List;

public class GoodTemplateDialog extends BaseMjDialog {

    private OnGoodTemplateActionListener mOnActionListener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    private GoodTemplateAdapter mGoodTemplateAdapter;
    private List<GoodTemplate> mGoodTemplates;
    /**
     * Default -1, passed unchanged to the adapter when selectIndex is never called.
     */
    private int mSelectItem = -1;

    GoodTemplateDialog(BaseActivity activity) {
        super(activity);
    }

    public GoodTemplateDialog setOnGoodTemplateActionListener(OnGoodTemplateActionListener onActionListener) {
        mOnActionListener = onActionListener;
        return this;
    }

    public GoodTemplateDialog list(List<GoodTemplate> goodTemplates) {
        mGoodTemplates = goodTemplates;
        return this;
    }

    public GoodTemplateDialog selectIndex(int selectIndex) {
        mSelectItem = selectIndex;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        mGoodTemplateAdapter = new GoodTemplateAdapter();
        mGoodTemplateAdapter.setSelectIndex(mSelectItem);
        mGoodTemplateAdapter.setData(mGoodTemplates);
        recyclerView.setAdapter(mGoodTemplateAdapter);
        // Button labels are set in code: cancel on the negative side, OK on the positive side.
        tvNegative.setText(R.string.cancel);
        tvPositive.setText(R.string.ok);
    }

    @OnClick({R.id.tvNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        // A quick second click on the same view is ignored, including the dismiss.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Cancel sends no callback and falls through to the dismiss below.
            case R.id.tvNegative:
                break;
            case R.id.tvPositive:
                // Both the template and its position come from the adapter, so they match what the
                // user last selected, not the initial index.
                GoodTemplate item = mGoodTemplateAdapter.getSelected();
                if (mOnActionListener != null) {
                    mOnActionListener.onGoodTemplateSelected(item, mGoodTemplateAdapter.getSelectIndex());
                }
                break;
        }
        // Runs for both buttons, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_good_template_layout;
    }

    @Override
    public boolean isWidthWithRatio() {
        return true;
    }

    /**
     * Called only when OK is clicked and a listener is set.
     */
    public interface OnGoodTemplateActionListener {
        /**
         * 点击确定按钮后回调已选择的模板
         *
         * @param template 已选择的模板
         * @param pos      已选择的位置
         */
        void onGoodTemplateSelected(GoodTemplate template, int pos);
    }
}
