// Stand-in for the Aliyun push SDK's CommonCallback: the result of a push-service call such as
// CloudPushService.register.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
