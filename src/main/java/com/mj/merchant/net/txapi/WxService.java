/*
 * Retrofit endpoint that exchanges an OAuth authorization code for an access token. The helper
 * fills appid, secret and code and fixes grant_type to "authorization_code".
 */
package com.mj.merchant.net.txapi;

import com.mj.merchant.bean.WxTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WxService {
    String BASE_URL = "https://api.weixin.qq.com/";
    @GET("sns/oauth2/access_token")
    Observable<WxTokenBean> getAccessToken(@QueryMap Map<String, String> params);

    static Map<String,String> getAccessTokenParamsMap(String appId,String secret,String code){
        Map<String,String> map = new HashMap<>();
        map.put("appid",appId);
        map.put("secret",secret);
        map.put("code",code);
        map.put("grant_type","authorization_code");
        return map;
    }
}
