/*
 * Switches between the order-handling and order-history fragments in one container, using the same
 * scheme as the main menu bar but without tab views. The constructor takes any fragment manager,
 * reuses fragments found under their class-name tags and hides them. bindViews only sets the
 * container id and should run before the first selectFragment. selectFragment hides the current
 * page and shows or adds the requested one, with ORDER_HANDLE and ORDER_HISTORY as the valid
 * indices.
 */
package com.mj.merchant.viewhepler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.ui.fragment.OrderHandleFragment;
import com.mj.merchant.ui.fragment.OrderHistoryFragment;

public class OrderBarHelper {
    public static final int ORDER_HANDLE = 0;
    public static final int ORDER_HISTORY = 1;

    private final Class<? extends BaseFragment>[] mFragmentClasses;
    private final BaseFragment[] mFragments;
    private final FragmentManager mFragmentManager;

    private int mFragmentContentViewId = R.id.mainFragmentContent;
    private int mCurrentIndex;

    @SuppressWarnings("unchecked")
    public OrderBarHelper(FragmentManager fragmentManager) {
        mCurrentIndex = -1;
        mFragmentClasses = new Class[]{OrderHandleFragment.class, OrderHistoryFragment.class};
        mFragments = new BaseFragment[mFragmentClasses.length];
        mFragmentManager = fragmentManager;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = (BaseFragment) mFragmentManager.findFragmentByTag(mFragmentClasses[i].getName());
            if (mFragments[i] != null) {
                fragmentTransaction.hide(mFragments[i]);
            }
        }
        // This is a plain commit, so the constructor must run before the owner's state is saved.
        fragmentTransaction.commit();
    }

    public void bindViews(int containerId) {
        mFragmentContentViewId = containerId;
    }

    public void selectFragment(int toIndex) {
        if (mCurrentIndex == toIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // A fragment found by tag or created earlier is shown; only one built right here is added,
        // tagged with its class name so a rebuilt helper can find it.
        boolean created = mFragments[toIndex] == null;
        if (mFragments[toIndex] == null) {
            try {
                mFragments[toIndex] = mFragmentClasses[toIndex].newInstance();
            } catch (Exception e) {
                // On reflection failure nothing is committed and the previous page stays current.
                return;
            }
        }
        // The old page was handed to the manager by an earlier switch, so it is hidden even if that
        // add has not been executed yet.
        if (mCurrentIndex != -1 && mFragments[mCurrentIndex] != null) {
            fragmentTransaction.hide(mFragments[mCurrentIndex]);
        }
        if (mFragments[toIndex].isAdded() || !created) {
            fragmentTransaction.show(mFragments[toIndex]);
        } else {
            fragmentTransaction.add(mFragmentContentViewId, mFragments[toIndex], mFragmentClasses[toIndex].getName());
        }
        fragmentTransaction.commit();
        mCurrentIndex = toIndex;
    }
}
