package com.mj.merchant.ui.fragment;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the one-argument constructor, so the framework cannot recreate it from saved state.
 */
public class HistotyOrderFragment extends BaseFragment {
    private int type;

    /**
     * Creates the fragments for types 0 and 1.
     */
    public static List<HistotyOrderFragment> getHistotyOrderFragments() {
        List<HistotyOrderFragment> list = new ArrayList<>();
        list.add(new HistotyOrderFragment(0));
        list.add(new HistotyOrderFragment(1));
        return list;
    }
    public HistotyOrderFragment(int type){
        this.type = type;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_history;
    }

}
