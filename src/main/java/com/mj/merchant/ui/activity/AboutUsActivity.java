/*
 * Shows a static "about us" page. The layout and the title-bar text come from the hooks that
 * BaseActivity calls.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {


    /**
     * This overload runs only when the activity is declared with persistable mode. The
     * single-argument onCreate below is the usual entry point, and both bind the views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }



    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }


    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "关于我们";
    }

}
