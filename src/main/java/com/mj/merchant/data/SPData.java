/*
 * Persists app state in the "data" SharedPreferences file through SPUtil. Plain long and string
 * values are passed straight through, while bean objects are written as JSON strings with fastjson
 * and parsed back on read. Each getter and setter pair shares one key constant, so a value is only
 * found by the method that uses the same key. Passing null to an object setter writes a null
 * string under its key. Object getters return null when nothing readable is stored, and long
 * getters return 0 when the key is absent.
 */
package com.mj.merchant.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mj.merchant.bean.AreaBean;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.OrderRingConfig;
import com.mj.merchant.bean.WaterSite;

public class SPData {

    /**
     * Every key below lives in this one preferences file, so key strings must stay distinct across
     * the class or values overwrite each other.
     */
    private static final String DEF_NAME_SPACE = "data";

    private static final String APP_MAX_KEEP_ALIVE = "maxKeepAlive";
    private static final String APP_CURRENT_KEEP_ALIVE = "currentKeepAlive";
    private static final String SP_LOGIN_INFO = "loginInfo";
    private static final String APP_LAST_REQUEST_VERIFICATION_CODE_TIME = "lastRequestCodeTime";
    private static final String SP_MERCHANT_ENTER_INFO = "merchantEnterInfo";
    private static final String SP_EXIT_APP_TIMESTAMP = "exitAppTimestamp";
    private static final String SP_EMAS_PUSH_CHANNEL_DEVICE_ID = "emasPushChannelPushDeviceId";
    /**
     * Despite the name, getWaterSite and setWaterSite store a whole serialized WaterSite object
     * under this key.
     */
    private static final String SP_WATER_SITE_OPERATIONID = "waterSiteOperationId";
    private static final String SP_ORDER_RING_CONFIG = "orderRingConfig";
    /**
     * getAreaBean and setAreaBean store a serialized AreaBean under this key.
     */
    private static final String SP_BUSINESS_MANAGER = "businessManager";
    private static final String SP_MERCHANT_ENTER_INFO_NEW_USER = "merchantEnterInfoNewUser";


    /**
     * 登录信息
     */
    public static void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            // Writing null through SharedPreferences putString removes the key, so a later
            // getLoginInfo returns null.
            SPUtil.put(DEF_NAME_SPACE, SP_LOGIN_INFO, (String) null);
        } else {
            SPUtil.put(DEF_NAME_SPACE, SP_LOGIN_INFO, JSON.toJSONString(loginInfo));
        }
    }

    /**
     * 获取本地存储的登录信息
     */
    public static LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;
        // Only null is checked here, not the empty string, unlike the other object getters, which
        // skip both before parsing.
        String loginInfoStr = SPUtil.get(DEF_NAME_SPACE, SP_LOGIN_INFO, null);
        if (loginInfoStr != null) {
            try {
                // A parse failure is logged and swallowed, so corrupt stored JSON reads back as
                // null instead of throwing.
                loginInfo = JSON.parseObject(loginInfoStr, LoginInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return loginInfo;
    }

    public static long getAppMaxKeepAlive() {
        // Returns 0 until setAppMaxKeepAlive has stored a value; the same default applies to the
        // current keep-alive value.
        return SPUtil.get(DEF_NAME_SPACE, APP_MAX_KEEP_ALIVE, 0L);
    }

    public static void setAppMaxKeepAlive(long value) {
        SPUtil.put(DEF_NAME_SPACE, APP_MAX_KEEP_ALIVE, value);
    }

    public static long getAppCurrentKeepAlive() {
        return SPUtil.get(DEF_NAME_SPACE, APP_CURRENT_KEEP_ALIVE, 0L);
    }

    public static void setAppCurrentKeepAlive(long value) {
        SPUtil.put(DEF_NAME_SPACE, APP_CURRENT_KEEP_ALIVE, value);
    }

    public static long getLastRequestVerificationCodeTime() {
        // Defaults to 0 when no time has been stored, so an elapsed time computed from it equals
        // the current time value itself and is always large.
        return SPUtil.get(DEF_NAME_SPACE, APP_LAST_REQUEST_VERIFICATION_CODE_TIME, 0L);
    }

    public static void setLastRequestVerificationCodeTime(long time) {
        SPUtil.put(DEF_NAME_SPACE, APP_LAST_REQUEST_VERIFICATION_CODE_TIME, time);
    }

    public static MerchantEnterInfo getMerchantEnterInfo() {
        String json = SPUtil.get(DEF_NAME_SPACE, SP_MERCHANT_ENTER_INFO, null);
        // TextUtils.isEmpty rejects both null and "" before fastjson sees the string.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseObject(json, MerchantEnterInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void setMerchantEnterInfo(MerchantEnterInfo merchantEnterInfo) {
        String json = null;
        if (merchantEnterInfo != null) {
            try {
                // If serialization throws, json stays null, so the key is cleared rather than
                // keeping the previous value.
                json = JSON.toJSONString(merchantEnterInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        SPUtil.put(DEF_NAME_SPACE, SP_MERCHANT_ENTER_INFO, json);
    }

    public static long getExitAppTimestamp() {
        return SPUtil.get(DEF_NAME_SPACE, SP_EXIT_APP_TIMESTAMP, 0L);
    }

    public static void setExitAppTimestamp(long timestamp) {
        SPUtil.put(DEF_NAME_SPACE, SP_EXIT_APP_TIMESTAMP, timestamp);
    }

    public static String getEmasPushChannelPushDeviceId() {
        // Returns null when no device id has been stored.
        return SPUtil.get(DEF_NAME_SPACE, SP_EMAS_PUSH_CHANNEL_DEVICE_ID, null);
    }

    public static void setEmasPushChannelPushDeviceId(String deviceId) {
        SPUtil.put(DEF_NAME_SPACE, SP_EMAS_PUSH_CHANNEL_DEVICE_ID, deviceId);
    }

    public static WaterSite getWaterSite() {
        String json = SPUtil.get(DEF_NAME_SPACE, SP_WATER_SITE_OPERATIONID, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Same read pattern as getMerchantEnterInfo: empty or unparsable data yields null.
                return JSON.parseObject(json, WaterSite.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void setWaterSite(WaterSite waterSite) {
        String json = null;
        if (waterSite != null) {
            try {
                json = JSON.toJSONString(waterSite);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A null waterSite or a failed serialization both clear the stored site.
        SPUtil.put(DEF_NAME_SPACE, SP_WATER_SITE_OPERATIONID, json);
    }

    public static OrderRingConfig getOrderRingConfig() {
        String json = SPUtil.get(DEF_NAME_SPACE, SP_ORDER_RING_CONFIG, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseObject(json, OrderRingConfig.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void setOrderRingConfig(OrderRingConfig orderRingConfig) {
        String json = null;
        if (orderRingConfig != null) {
            try {
                json = JSON.toJSONString(orderRingConfig);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Storing null here makes getOrderRingConfig return null until a new config is saved.
        SPUtil.put(DEF_NAME_SPACE, SP_ORDER_RING_CONFIG, json);
    }

    public static AreaBean getAreaBean() {
        String json = SPUtil.get(DEF_NAME_SPACE, SP_BUSINESS_MANAGER, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseObject(json, AreaBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void setAreaBean(AreaBean areaBean) {
        String json = null;
        if (areaBean != null) {
            try {
                json = JSON.toJSONString(areaBean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        SPUtil.put(DEF_NAME_SPACE, SP_BUSINESS_MANAGER, json);
    }
}
