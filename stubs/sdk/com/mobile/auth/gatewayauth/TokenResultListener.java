// Stand-in for the Aliyun number-auth SDK's TokenResultListener: gets the JSON result (see
// model.TokenRet) of the environment check and of the token requests.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
