/*
 * Shows a full-screen guide of three pages in a ViewPager, one GuideFragment each for indexes 0, 1
 * and 2. The skip button records agreement through VersionManager and then replaces this screen
 * with LoginActivity. Views are bound in onCreate after super.onCreate, and the Unbinder is kept
 * in the inherited unbinder field.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.BaseFragmentViewPageAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.ui.fragment.GuideFragment;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnSkip)
    Button btnSkip;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isShowSplashActEnable() {
        return false;
    }
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window and throws if one is missing, so it must run after
        // super.onCreate has set up the screen.
        unbinder = ButterKnife.bind(this);

        // Page order follows the index passed to getGuideFragment, so the first page shown is
        // index 0.
        List<Fragment> list = Arrays.asList(GuideFragment.getGuideFragment(0)
            , GuideFragment.getGuideFragment(1)
            , GuideFragment.getGuideFragment(2));

        BaseFragmentViewPageAdapter adapter = new BaseFragmentViewPageAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    private void toLoginAct() {
        startActivity(new Intent(this, LoginActivity.class));

        // Finishing removes the guide from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.btnSkip)
    public void onViewClicked() {
        // Fast repeated taps return early, so login cannot be started twice.
        if (MultiClickPrecautionUtils.isFastDoubleClick()) {
            return;
        }

        // Agreement is stored before navigating, so it is saved even though this activity finishes
        // right after.
        VersionManager.getInstance(this).setAgreement(true);

        //进入app
        toLoginAct();
    }
}
