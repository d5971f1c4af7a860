/*
 * Base class for API wrappers. Each subclass names a Retrofit service interface, and create()
 * builds that service against a base URL chosen by the current environment. The constructor reads
 * the saved login info from SPData once. Its accessors return null or false when no login is
 * stored, and its setters change the cached object and write it back to SPData. Static helpers
 * turn parameter maps into JSON with fastjson and wrap the result as a UTF-8 JSON request body.
 */
package com.mj.merchant.net.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppEnvironment;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.data.SPData;
import com.mj.merchant.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * 功  能：Api基类
 */

public abstract class BaseApi<T> {

    /**
     * Each subclass supplies the service interface that create() passes to Retrofit.
     */
    protected abstract Class<T> getServiceClass();

    /**
     * Read once in the constructor; the setters below update it and persist it to SPData.
     */
    private LoginInfo mLoginInfo;

    BaseApi() {
        mLoginInfo = SPData.getLoginInfo();
    }

    protected String getBaseUrl() {
        // Each environment maps to one base URL, and any environment not listed gives null.
        switch (getEnvironment()) {
            case DEV:
                return "http://192.168.17.35:8081/";
            case TEST:
                return "http://test-api.shop.example:8081/";
            case PRODUCT:
                return "https://api.shop.example/";
            default:
                return null;
        }
    }

    /**
     * The Retrofit instance comes from getRetrofit, which uses the base URL for the current
     * environment.
     */
    public T create() {
        //noinspection unchecked
        return getRetrofit().create(getServiceClass());
    }

    private String getRequestUrl(String method) {
        return getBaseUrl() + "/" + method;
    }

    public boolean isExpire() {
        // Expired when the milliseconds since createTime exceed expireTime, so expireTime acts as
        // a duration. For example, createTime 1,000,000, expireTime 600,000 and now 1,700,000 give
        // 700,000 > 600,000, which is expired. With no login stored, this reports not expired.
        return mLoginInfo != null && System.currentTimeMillis() - mLoginInfo.getCreateTime() > mLoginInfo.getExpireTime();
    }

    public String getPhone() {
        return mLoginInfo != null ? mLoginInfo.getPhone() : null;
    }

    public String getReName() {
        return mLoginInfo != null ? mLoginInfo.getRealName() : null;
    }
    public String getImgLifePhoto(){
        return mLoginInfo != null ? mLoginInfo.getImgLifePhoto() : null;
    }
    /*
     * 0=商家 2=店长
     */
    public boolean isMerchant() {
        if (mLoginInfo != null) {
            // TextUtils.equals accepts null, so a missing status gives false instead of throwing.
            return TextUtils.equals("0", mLoginInfo.getEmployeeStatus());
        }
        return false;

    }

    public boolean isManager() {
        if (mLoginInfo != null) {
            return TextUtils.equals("2", mLoginInfo.getEmployeeStatus());
        }
        return false;
    }
    /*
     * 是否有token
     */
    public boolean hasToken() {
        return mLoginInfo != null && mLoginInfo.getToken() != null;
    }
    /*
     * 是否通过了认证
     */
    public boolean isPassTheAudit() {
        return mLoginInfo != null && mLoginInfo.isPassTheAudit();
    }

    /**
     * The flag is written back to SPData, so instances built later read it in their constructors.
     */
    public void setPassTheAudit() {
        mLoginInfo.setPassTheAudit(true);
        SPData.saveLoginInfo(mLoginInfo);
    }

    /**
     * 是否是新店家
     *
     * @return true：是；false：不是
     */
    public boolean isNewMerchant() {
        return mLoginInfo != null && mLoginInfo.isNewMerchant();
    }

    /**
     * 获取环信的用户名
     */
    public String getHxName() {
        return mLoginInfo != null ? mLoginInfo.getUsername() : null;
    }

    public String getHxPwd() {
        return mLoginInfo != null ? mLoginInfo.getPassword() : null;
    }

    /**
     * 获取登录用户唯一凭证
     */
    public String getToken() {
        return mLoginInfo.getToken();
    }


    protected static String getStringParamsByJson(Map<String, Object> params) {
        // A null map becomes an empty JSON object, so the body is "{}" and not "null".
        JSONObject jsonObject = params == null ? new JSONObject() : new JSONObject(params);
        return jsonObject.toJSONString();
    }

    protected static RequestBody createRequestBody(Map<String, Object> params) {
        return createRequestBody(getStringParamsByJson(params));
    }

    protected static RequestBody createRequestBody(String content) {
        return createRequestBody(MediaType.parse("application/json; charset=utf-8"), content);
    }

    protected static RequestBody createRequestBody(MediaType mediaType, String content) {
        return RequestBody.create(mediaType, content);
    }


    /**
     * 当前运行环境
     *
     * @return DEV 开发环境<br/>
     * TEST 测试环境<br/>
     * PRODUCT 生产环境<br/>
     */
    protected AppEnvironment getEnvironment() {
        // Fixed to production here; a subclass can override this to select DEV or TEST.
        return AppEnvironment.valueOf("PRODUCT");
    }

    private Retrofit getRetrofit() {
        return RetrofitUtils.getRetrofit(getBaseUrl());
    }


    /**
     * 创建一个空的RequestBody对象
     */
    public static RequestBody emptyRequestBody() {
        return createRequestBody("{}");
    }

    /**
     * timeType is serialized as a JSON number, while regionId stays a string.
     */
    public static RequestBody storeRanking(String regionId, int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionId", regionId);
        map.put("timeType", timeType);
        return createRequestBody(map);
    }

    public static RequestBody pageableRequestBody(int limit, int page) {
        Map<String, Object> map = new HashMap<>();
        // limit and page are sent as strings, so limit 20 and page 1 become "limit":"20" and
        // "page":"1" in the body.
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));
        return createRequestBody(map);
    }

    /**
     * Holds the same string-valued pair as pageableRequestBody but returns the raw map, so callers
     * can add keys before building a body.
     */
    public static Map<String, Object> pageableMap(int limit, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));
        return map;
    }

    /**
     * 存储登录信息，<br/>
     * 可变通之后业务方法中使用
     *
     * @param loginInfo : 登录Model
     */
    public void setLoginInfo(LoginInfo loginInfo) {
        // 保存Token/Model
        this.mLoginInfo = loginInfo;
        // Persisted so that new BaseApi instances, which load login info in their constructors,
        // see this login.
        SPData.saveLoginInfo(loginInfo);
    }

    /**
     * 清除新店家标识
     */
    public void clearNewUserFlag() {
        // Storage is written only when the flag actually changes from true to false.
        if (mLoginInfo != null && mLoginInfo.isNewMerchant()) {
            mLoginInfo.setNewMerchant(false);
            SPData.saveLoginInfo(mLoginInfo);
        }
    }
}
