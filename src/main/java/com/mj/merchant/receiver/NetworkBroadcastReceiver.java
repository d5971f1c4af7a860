/*
 * Turns every connectivity broadcast into an empty NetworkStateChanged event on the default
 * EventBus. Subscribers must query the network state themselves, because the event carries no data
 * from the intent.
 */
package com.mj.merchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mj.merchant.bean.bus.NetworkStateChanged;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络广播接收者
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    // 网络广播广播类型
    public static final String NETWORK_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private final String TAG = NetworkBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkStateChanged());
    }

}
