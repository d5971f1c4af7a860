/*
 * Fragment that inflates the order history layout; getHistotyOrderFragments builds two instances,
 * of types 0 and 1.
 */
package com.mj.merchant.ui.fragment;

import android.os.Bundle;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its type in the arguments, so the framework can recreate it from saved state.
 */
public class HistotyOrderFragment extends BaseFragment {
    private int type;

    public static List<HistotyOrderFragment> getHistotyOrderFragments() {
        List<HistotyOrderFragment> list = new ArrayList<>();
        list.add(new HistotyOrderFragment(0));
        list.add(new HistotyOrderFragment(1));
        return list;
    }
    /**
     * Used by the framework on recreation; type is then filled in when the saved arguments are
     * passed to setArguments.
     */
    public HistotyOrderFragment(){
    }

    public HistotyOrderFragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Reads type back whenever arguments are set, which covers both the typed constructor and
     * restoration by the framework.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Uses the current field value as the default, so a Bundle without "type" leaves type
            // unchanged.
            type = args.getInt("type", type);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_history;
    }

}
