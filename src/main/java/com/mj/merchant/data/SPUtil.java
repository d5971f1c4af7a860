/*
 * Thin static wrapper over Android SharedPreferences. Each call looks up the named preferences
 * file in private mode through the App instance, then reads a typed value with a default or writes
 * one through a new editor. Overloads pick the typed accessor by the static type of the value or
 * default, so a key must be read with the same type it was written with.
 */
package com.mj.merchant.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.mj.merchant.App;

/**
 * @description: SharedPreferenceUtil
 */
public class SPUtil {


    /**
     * Uses the App singleton rather than a caller's context, so App.getInstance() must already
     * return the application before any helper here runs.
     */
    private static Context getContent() {
        return App.getInstance();
    }


    /**
     * 获取preference
     */
    public static SharedPreferences getSharedPreferences(String spName) {
        // MODE_PRIVATE limits the file to this app; the platform caches one SharedPreferences
        // instance per name, so repeated lookups are cheap.
        return getContent().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 存储
     *
     * @param preferencesName SharedPreferences 名称
     * @param key             键
     * @param value           值
     */
    public static void put(String preferencesName, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting failure, so a following get already sees the new value.
        getSharedPreferences(preferencesName).edit().putString(key, value).apply();
    }

    /**
     * 存储
     */
    public static void put(String preferencesName, String key, int value) {
        getSharedPreferences(preferencesName).edit().putInt(key, value).apply();
    }

    /**
     * 存储
     */
    public static void put(String preferencesName, String key, long value) {
        getSharedPreferences(preferencesName).edit().putLong(key, value).apply();
    }

    /**
     * 存储
     */
    public static void put(String preferencesName, String key, float value) {
        getSharedPreferences(preferencesName).edit().putFloat(key, value).apply();
    }

    /**
     * 存储
     */
    public static void put(String preferencesName, String key, boolean value) {
        getSharedPreferences(preferencesName).edit().putBoolean(key, value).apply();
    }

    /**
     * 获取保存的数据
     */
    public static String get(String preferencesName, String key, String defValue) {
        return getSharedPreferences(preferencesName).getString(key, defValue);
    }

    /**
     * 获取保存的数据
     */
    public static int get(String preferencesName, String key, int defValue) {
        return getSharedPreferences(preferencesName).getInt(key, defValue);
    }

    /**
     * 获取保存的数据
     */
    public static long get(String preferencesName, String key, long defValue) {
        // Reading a key stored with another type throws ClassCastException; for example, a key
        // written through the int overload cannot be read through this long overload.
        return getSharedPreferences(preferencesName).getLong(key, defValue);
    }

    /**
     * 获取保存的数据
     */
    public static float get(String preferencesName, String key, float defValue) {
        return getSharedPreferences(preferencesName).getFloat(key, defValue);
    }

    /**
     * 获取保存的数据
     */
    public static boolean get(String preferencesName, String key, boolean defValue) {
        return getSharedPreferences(preferencesName).getBoolean(key, defValue);
    }

}
