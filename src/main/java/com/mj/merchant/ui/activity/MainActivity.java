package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.viewhepler.MenuBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the bottom menu bar and one fragment per tab. The merchant (the store owner) gets
 * orders, messages, money, store and mine; other employees get orders, messages and mine. The
 * messages tab shows the number of unread chat messages, refreshed on every HxMessageChangedMsg.
 */
public class MainActivity extends BaseActivity {

    private MenuBarHelper mMenuBarHelper;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab fragments bind MerchantService without creating it, so it must be running.
        startService();
        // The login decides the role; the service reads the same RetrofitApiHelper instance.
        mMenuBarHelper = new MenuBarHelper(this, RetrofitApiHelper.getInstance().isMerchant());
        mMenuBarHelper.bindViews(getContentView(), R.id.mainFragmentContent);
        for (int id : new int[]{R.id.rlMenuOrder, R.id.rlMenuMsg, R.id.rlMenuMoney, R.id.rlMenuStore, R.id.rlMenuMine}) {
            findViewById(id).setOnClickListener(mOnMenuClickListener);
        }
        mMenuBarHelper.selectPage(MenuBarHelper.MENU_ORDER);
    }

    private final View.OnClickListener mOnMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            switch (v.getId()) {
                case R.id.rlMenuOrder:
                    mMenuBarHelper.selectPage(MenuBarHelper.MENU_ORDER);
                    break;
                case R.id.rlMenuMsg:
                    mMenuBarHelper.selectPage(MenuBarHelper.MENU_MSG);
                    break;
                case R.id.rlMenuMoney:
                    mMenuBarHelper.selectPage(MenuBarHelper.MENU_MONEY);
                    break;
                case R.id.rlMenuStore:
                    mMenuBarHelper.selectPage(MenuBarHelper.MENU_STORE);
                    break;
                case R.id.rlMenuMine:
                    mMenuBarHelper.selectPage(MenuBarHelper.MENU_MINE);
                    break;
            }
        }
    };

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected boolean isCheckGPS() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        refreshMsgFlag();
        // the shop's position is reported while the main screen is up and someone is logged in
        if (!mService.isUploadLocation()) {
            mService.startUploadLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHxMessageChangedMsg(HxMessageChangedMsg msg) {
        refreshMsgFlag();
    }

    /**
     * Counts the unread messages off the main thread and shows the count on the messages tab.
     * Nothing happens before the service is connected or when there is no chat account.
     */
    private void refreshMsgFlag() {
        if (mService == null || mService.isEmptyForHxname()) {
            return;
        }
        final String owner = mService.getHxname();
        MyLooper.runOnBackgroundThread(() -> {
            final int unread = ChatUtil.getUnReadMessageCount(owner);
            MyLooper.runOnUiThread(() -> {
                if (mMenuBarHelper != null) mMenuBarHelper.setMsgFlag(unread);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMenuBarHelper != null) {
            mMenuBarHelper.destroy();
            mMenuBarHelper = null;
        }
    }
}
