// Stand-in for the Alibaba mobile analytics (MAN) SDK's MANAnalytics. No analytics server exists
// here: each call is written to the log.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {
    private static final String TAG = "MANAnalyticsStub";

    public void init(Application application, Context context) {
        Log.i(TAG, "init " + application.getPackageName());
    }

    public void userRegister(String userNick) {
        Log.i(TAG, "userRegister " + userNick);
    }

    public void updateUserAccount(String userNick, String userId) {
        Log.i(TAG, "updateUserAccount " + userNick + " " + userId);
    }
}
