/*
 * Shows one page of the guide. The page index from the arguments picks the matching title and body
 * text from two string-array resources.
 */
package com.mj.merchant.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;

/**
 * One page of the first-start guide; the page index travels in the arguments.
 */
public class GuideFragment extends BaseFragment {

    private static final String INDEX = "index";

    /**
     * The index is stored in the arguments bundle, so the page survives the fragment being
     * recreated.
     */
    public static GuideFragment getGuideFragment(int index) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both give page 0.
        int index = arguments == null ? 0 : arguments.getInt(INDEX, 0);
        String[] titles = getResources().getStringArray(R.array.guide_titles);
        String[] contents = getResources().getStringArray(R.array.guide_contents);
        // The index is clamped to the titles array: with three titles, 7 becomes 2 and -1 becomes
        // 0. contents is read with the same index, so it needs at least as many entries as titles.
        index = Math.max(0, Math.min(index, titles.length - 1));
        ((TextView) getView().findViewById(R.id.tvTitle)).setText(titles[index]);
        ((TextView) getView().findViewById(R.id.tvContent)).setText(contents[index]);
    }
}
