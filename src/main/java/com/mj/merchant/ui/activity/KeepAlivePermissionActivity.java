/*
 * Guides the user through settings that let the app keep running in the background. The screen
 * shows a horizontal list of permission descriptions supplied by an OS-compat plugin. On first
 * resume it prompts for the battery-optimization exemption. It also offers two buttons: one opens
 * the device's auto-start settings through another plugin, and the other requests the exemption or
 * reports that it is already granted.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.SelfStartPermissionAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.PermissionDesc;
import com.mj.merchant.oscompat.SelfStartPermissionResousePlugin;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.osutil.OSCompatLauncher;
import com.mj.osutil.ShowAutoSelfStartSettingActPluginOS;

import java.util.ArrayList;

public class KeepAlivePermissionActivity extends BaseActivity {

    @BindView(R.id.btnWhiteList)
    Button btnWhiteList;
    @BindView(R.id.tvBackgroundRunning)
    TextView tvBackgroundRunning;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBackgroundRunning)
    Button btnBackgroundRunning;

    private SelfStartPermissionAdapter mAdapter = new SelfStartPermissionAdapter();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_keep_alive_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        ArrayList<PermissionDesc> list = new ArrayList<>();
        // The empty list is passed to the plugin as its tag, and the same list goes to the adapter
        // after doCompat, so the adapter shows whatever the plugin put into it, possibly nothing.
        OSCompatLauncher.get().plugin(new SelfStartPermissionResousePlugin(this))
                .tag(list).doCompat();
        mAdapter.setPermissionDescs(list);
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        //免电池优化
        if (!SystemUtil.isIgnoringBatteryOptimizations(this)) {
            SystemUtil.requestIgnoreBatteryOptimizations(this);
        }
    }

    @OnClick({R.id.btnBackgroundRunning, R.id.btnWhiteList})
    public void onViewClicked(View view) {
        // A fast repeat on the same button id is dropped before the switch, on top of the
        // binding's own debouncing.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.btnBackgroundRunning:
                // Opens the auto-start settings via the plugin, with this activity as its tag.
                OSCompatLauncher.get().plugin(new ShowAutoSelfStartSettingActPluginOS()).tag(KeepAlivePermissionActivity.this).doCompat();
                break;
            case R.id.btnWhiteList:
                // The request is made only when the exemption is missing; otherwise a toast says
                // the app is already whitelisted.
                if(!SystemUtil.isIgnoringBatteryOptimizations(this))
                    SystemUtil.requestIgnoreBatteryOptimizations(this);
                else{
                    Toast.makeText(this,"APP已在白名单中",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
