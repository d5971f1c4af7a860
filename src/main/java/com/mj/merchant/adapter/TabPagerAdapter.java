/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, one page per list entry
 * in list order. It also supplies a small helper that inflates a custom tab view.
 * TabCustomViewHolder inflates the tab layout, keeps its root, title and count views, and exposes
 * them so a caller can place the root in a tab and update its texts.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given. getCount reads its size on each call.
     */
    private final List<? extends BaseFragment> mFragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance. FragmentPagerAdapter asks for it only when it holds no
        // fragment for that position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    public static class TabCustomViewHolder {
        private View root;
        private TextView tv;
        private TextView countTv;

        public TabCustomViewHolder(Context context) {
            // Delegates with null text, which leaves the title empty.
            this(context, null);
        }

        public TabCustomViewHolder(Context context, String text) {
            // Wrap-content size in both directions, applied to the title below, replacing the
            // layout params it had from the layout file.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);

            // Inflated with no parent, so the root gets no layout params here; whatever container
            // the caller adds it to supplies them.
            root = LayoutInflater.from(context).inflate(R.layout.item_good_page_tab, null);
            countTv = root.findViewById(R.id.countTv);
            tv = root.findViewById(R.id.tvText);
            tv.setText(text);
            // Forces the default normal typeface on the title, whatever style the layout sets.
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setLayoutParams(params);
        }

        public View getView() {
            return root;
        }

        public TextView getTv() {
            return tv;
        }

        public TextView getCountTv() {
            return countTv;
        }
    }
}
