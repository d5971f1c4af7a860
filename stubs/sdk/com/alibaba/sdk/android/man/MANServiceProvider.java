// Stand-in for the Alibaba mobile analytics (MAN) SDK's MANServiceProvider: hands out the one
// MANService.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
