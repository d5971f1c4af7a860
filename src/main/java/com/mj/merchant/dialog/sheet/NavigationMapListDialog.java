/*
 * Lets the user pick a map app for navigation from a bottom sheet. show() fetches the installed
 * map list first. With none it calls the listener's onNotMap, and with exactly one it reports that
 * map directly, so in neither case does the sheet appear. Only with two or more does it display.
 * onViewCreated then fills a RecyclerView from that same list, and tapping a row reports the map
 * name and dismisses. The listener must be set before show(), since show uses it to decide.
 */
package com.mj.merchant.dialog.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NavigationMapListAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MapNavigationUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class NavigationMapListDialog extends BaseMjBottomSheetDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_navigation_map_selector;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivDown)
    ImageView ivDown;

    private NavigationMapListAdapter mNavigationMapListAdapter;

    private OnNavigationMapActionListener mOnActionListener;
    /**
     * Filled only by show(). onViewCreated and the row click both read this list.
     */
    private List<String> mMapList;
    /**
     * Package-private; callers outside the package go through MJSheetFactory.
     */
    NavigationMapListDialog(BaseActivity activity) {
        super(activity);
    }

    public NavigationMapListDialog() {
    }

    public NavigationMapListDialog setOnNavigationMapActionListener(OnNavigationMapActionListener onActionListener) {
        mOnActionListener = onActionListener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends back-press and outside-touch cancellation to onCancel.
        getDialog().setOnCancelListener(this);
        mNavigationMapListAdapter = new NavigationMapListAdapter();
        mNavigationMapListAdapter.setData(mMapList);
        // A row tap reports the name at that position from mMapList, not from the adapter item.
        // Without a listener the tap does nothing and the sheet stays open.
        mNavigationMapListAdapter.setOnClickListener((position, item) -> {
            if (mOnActionListener != null){
                mOnActionListener.onSelectMap(this,mMapList.get(position));
                dismiss();
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.inset_divider_order_list));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mNavigationMapListAdapter);

        // Closes a sheet whose view was created without a list to show, for example when show()
        // was not the path that opened it.
        if (mMapList == null || mMapList.isEmpty()){
            Logger.d("不能显示空的dialog");
            dismiss();
        }
    }

    @Override
    public void show() {
        // The list is fetched again on every show, so apps installed since the last call are
        // picked up.
        mMapList = MapNavigationUtil.getMapList(mContext);

        if (mMapList == null || mMapList.isEmpty()){
            if (mOnActionListener != null){
                mOnActionListener.onNotMap();
            }
        }else{
            // Example: if getMapList returns one name, onSelectMap gets that name together with
            // this never-shown dialog, and nothing is displayed.
            if (mMapList.size() == 1){
                if (mOnActionListener != null){
                    mOnActionListener.onSelectMap(this,mMapList.get(0));
                }
            }else{
                super.show();
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is dropped so the destroyed dialog no longer holds the caller.
        mOnActionListener = null;
    }

    @OnClick(R.id.ivDown)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * onNotMap is called when no map app is found. onSelectMap is called with the chosen name,
     * either from a row tap or automatically when only one exists.
     */
    public interface OnNavigationMapActionListener{
        void onNotMap();
        void onSelectMap(NavigationMapListDialog dialog,String mapName);
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }
}
