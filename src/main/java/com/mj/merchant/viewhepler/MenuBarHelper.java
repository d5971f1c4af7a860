/*
 * Drives a bottom tab bar whose taps switch fragments inside one container of MainActivity, with
 * five pages for admins and three (order, message, mine) otherwise. The constructor collects any
 * fragments the manager already holds under their class-name tags and hides them. bindViews then
 * attaches the bar's views, and it must run before selectPage because each switch redraws the tab
 * icons. selectPage maps a MENU_ constant to a page index, and selectFragment hides the current
 * page and shows or adds the target in one transaction. mCurrentIndex ties the visible page to the
 * checked icon, and setMsgFlag sets the message badge count.
 */
package com.mj.merchant.viewhepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.fragment.MineFragment;
import com.mj.merchant.ui.fragment.MoneyFragment;
import com.mj.merchant.ui.fragment.MsgFragment;
import com.mj.merchant.ui.fragment.OrderFragment;
import com.mj.merchant.ui.fragment.StoreFragment;

public class MenuBarHelper {
    /**
     * These values are page indices in the admin layout and match the order of mFragmentClasses
     * there; the three-page layout shares only the order (0) and message (1) values.
     */
    public static final int MENU_MSG = 1;
    public static final int MENU_ORDER = 0;
    public static final int MENU_MONEY = 2;
    public static final int MENU_STORE = 3;
    public static final int MENU_MINE = 4;

    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.ivMenuMsg)
    ImageView ivMenuMsg;
    @BindView(R.id.tvMenuMsg)
    TextView tvMenuMsg;
    @BindView(R.id.tvFlagMenuMsg)
    TextView tvFlagMenuMsg;
    @BindView(R.id.rlMenuMsg)
    RelativeLayout rlMenuMsg;
    @BindView(R.id.ivMenuOrder)
    ImageView ivMenuOrder;
    @BindView(R.id.tvMenuOrder)
    TextView tvMenuOrder;
    @BindView(R.id.tvFlagMenuOrder)
    TextView tvFlagMenuOrder;
    @BindView(R.id.rlMenuOrder)
    RelativeLayout rlMenuOrder;
    @BindView(R.id.ivMenuMoney)
    ImageView ivMenuMoney;
    @BindView(R.id.tvMenuMoney)
    TextView tvMenuMoney;
    @BindView(R.id.tvFlagMenuMoney)
    TextView tvFlagMenuMoney;
    @BindView(R.id.rlMenuMoney)
    RelativeLayout rlMenuMoney;
    @BindView(R.id.ivMenuStore)
    ImageView ivMenuStore;
    @BindView(R.id.tvMenuStore)
    TextView tvMenuStore;
    @BindView(R.id.tvFlagMenuStore)
    TextView tvFlagMenuStore;
    @BindView(R.id.rlMenuStore)
    RelativeLayout rlMenuStore;
    @BindView(R.id.ivMenuMine)
    ImageView ivMenuMine;
    @BindView(R.id.tvMenuMine)
    TextView tvMenuMine;
    @BindView(R.id.tvFlagMenuMine)
    TextView tvFlagMenuMine;
    @BindView(R.id.rlMenuMine)
    RelativeLayout rlMenuMine;
    @BindView(R.id.menuBar)
    LinearLayout menuBar;

    /**
     * Set by bindViews; destroy calls unbind on it, so destroy must come after bindViews.
     */
    private Unbinder mBinder;

    /**
     * Container that new fragments are added to; bindViews overwrites it, so that call must
     * precede the first add.
     */
    private int mFragmentContentViewId = R.id.mainFragmentContent;
    private final Class<? extends BaseFragment>[] mFragmentClasses;
    /**
     * Parallel to mFragmentClasses: slot i holds the instance for class i, or null until it is
     * found by tag or created on first selection.
     */
    private final BaseFragment[] mFragments;
    private final FragmentManager mFragmentManager;
    private boolean isAdmin;
    /**
     * -1 means no page is shown yet, so the first selection never returns early.
     */
    private int mCurrentIndex;

    @SuppressWarnings("unchecked")
    public MenuBarHelper(MainActivity activity, boolean isAdmin) {
        this.isAdmin = isAdmin;
        mCurrentIndex = -1;
        if (isAdmin) {
            mFragmentClasses = new Class[]{OrderFragment.class, MsgFragment.class, MoneyFragment.class, StoreFragment.class, MineFragment.class};
        } else {
            mFragmentClasses = new Class[]{OrderFragment.class, MsgFragment.class, MineFragment.class};
        }
        mFragments = new BaseFragment[mFragmentClasses.length];
        mFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Each fragment is added with its class name as tag, so fragments the manager already
            // holds, for example after the activity is rebuilt, are picked up here instead of
            // being added a second time.
            mFragments[i] = (BaseFragment) mFragmentManager.findFragmentByTag(mFragmentClasses[i].getName());
            if (mFragments[i] != null) {
                fragmentTransaction.hide(mFragments[i]);
            }
        }
        // Hiding every restored page leaves none visible until selectPage picks one;
        // commitAllowingStateLoss lets this commit go through even if the activity state has
        // already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void bindViews(View view, int containerId) {
        mFragmentContentViewId = containerId;
        mBinder = ButterKnife.bind(this, view);
        hideViews();
    }

    public void destroy() {
        mBinder.unbind();
    }

    /**
     * Admins use toIndex directly. In the three-page layout MENU_MONEY and MENU_STORE do nothing
     * and MENU_MINE (4) becomes index 2, while MENU_ORDER (0) and MENU_MSG (1) already match.
     */
    public void selectPage(int toIndex) {
        if (isAdmin) {
            selectFragment(toIndex);
        } else {
            switch (toIndex) {
                case MENU_MONEY:
                case MENU_STORE: {
                    break;
                }
                case MENU_MINE: {
                    // non-admin users only have three pages; "mine" sits at index 2
                    selectFragment(2);
                    break;
                }
                default: {
                    selectFragment(toIndex);
                    break;
                }
            }
        }
    }

    public void setOrderFlag() {
    }

    public void setMoneyFlag() {
    }

    public void setStoreFlag() {
    }

    public void setMineFlag() {
    }

    /**
     * Reselecting the shown page does nothing. Otherwise one transaction hides the current page
     * and either shows the target or, if it was just created, adds it under its class-name tag;
     * afterwards the tab icons are redrawn.
     */
    private void selectFragment(int toIndex) {
        if (mCurrentIndex == toIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // created records whether the instance is built here; a fragment restored by tag or made
        // by an earlier switch was already handed to the manager and is shown, not added again.
        boolean created = mFragments[toIndex] == null;
        if (mFragments[toIndex] == null) {
            try {
                mFragments[toIndex] = mFragmentClasses[toIndex].newInstance();
            } catch (Exception e) {
                // If reflection cannot build the fragment, the transaction is dropped uncommitted,
                // mCurrentIndex is kept and the bar stays as it was.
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
        // Updated after the commit and before setTabChecked, which reads it to choose the checked
        // icon.
        mCurrentIndex = toIndex;
        resetMenuBarTabs();
        setTabChecked();
    }

    /**
     * Puts every icon back to its unchecked image so that only the new page's icon ends up
     * checked.
     */
    private void resetMenuBarTabs() {
        ivMenuMsg.setImageResource(R.mipmap.icon_menu_msg);
        ivMenuOrder.setImageResource(R.mipmap.icon_menu_order);
        ivMenuMoney.setImageResource(R.mipmap.icon_menu_money);
        ivMenuStore.setImageResource(R.mipmap.icon_menu_store);
        ivMenuMine.setImageResource(R.mipmap.icon_menu_mine);
    }

    private void setTabChecked() {
        if (isAdmin) {
            switch (mCurrentIndex) {
                case MENU_MSG: {
                    ivMenuMsg.setImageResource(R.mipmap.icon_menu_msg_checked);
                    break;
                }
                case MENU_ORDER: {
                    ivMenuOrder.setImageResource(R.mipmap.icon_menu_order_checked);
                    break;
                }
                case MENU_MONEY: {
                    ivMenuMoney.setImageResource(R.mipmap.icon_menu_money_checked);
                    break;
                }
                case MENU_STORE: {
                    ivMenuStore.setImageResource(R.mipmap.icon_menu_store_checked);
                    break;
                }
                case MENU_MINE: {
                    ivMenuMine.setImageResource(R.mipmap.icon_menu_mine_checked);
                    break;
                }
            }
        } else {
            switch (mCurrentIndex) {
                case MENU_MSG: {
                    ivMenuMsg.setImageResource(R.mipmap.icon_menu_msg_checked);
                    break;
                }
                case MENU_ORDER: {
                    ivMenuOrder.setImageResource(R.mipmap.icon_menu_order_checked);
                    break;
                }
                // "mine" page index for non-admin users
                case 2: {
                    ivMenuMine.setImageResource(R.mipmap.icon_menu_mine_checked);
                    break;
                }
            }
        }
    }

    private void hideViews() {
        tvFlagMenuMsg.setVisibility(View.GONE);
        tvFlagMenuOrder.setVisibility(View.GONE);
        tvFlagMenuMoney.setVisibility(View.GONE);
        tvFlagMenuStore.setVisibility(View.GONE);
        tvFlagMenuMine.setVisibility(View.GONE);
        if (!isAdmin) {
            rlMenuMoney.setVisibility(View.GONE);
            rlMenuStore.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or negative counts hide the badge; otherwise the count is shown, capped as text, e.g. 5
     * shows "5" and 150 shows "99+".
     */
    public void setMsgFlag(int number) {
        if (number <= 0) {
            tvFlagMenuMsg.setVisibility(View.GONE);
        } else {
            String temp = String.valueOf(number);
            if (number > 99) {
                temp = "99+";
            }
            tvFlagMenuMsg.setText(temp);
            tvFlagMenuMsg.setVisibility(View.VISIBLE);
        }
    }
}
