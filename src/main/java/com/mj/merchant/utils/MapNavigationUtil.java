/*
 * Opens an installed map app on a destination by building that app's custom URI and starting it
 * with an Intent. toNavigationActivity compares mapName with the three display-name constants and
 * hands the destination to one of three private builders. getMapList checks which of the three
 * packages is installed and returns the matching names, and getAllMapList returns all three
 * unchecked; the returned strings are the keys toNavigationActivity expects back. The builders do
 * not check installation themselves; getMapList is where that happens.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationUtil {
    /**
     * These display names are both what the list methods return and what toNavigationActivity
     * matches with equals.
     */
    public static final String BAIDU_MAP = "百度地图";
    public static final String GAODE_MAP = "高德地图";
    public static final String TENCENT_MAP = "腾讯地图";

    /**
     * Prefix for the Tencent route-plan URI only; the other two builders write their own scheme
     * inline.
     */
    private final static String BASE_URL = "qqmap://map/";

    /**
     * 调取地图导航
     *
     * @param context
     * @param mapName   地图类型
     * @param poiName   目的地名称
     * @param latitude  目的地纬度
     * @param longitude 目的地经度
     */
    public static void toNavigationActivity(Context context, String mapName, String poiName,
                                            String latitude, String longitude) {
        // Because equals is called on the constant, a null or unknown mapName falls through to the
        // Tencent branch. The Gaode call passes a fixed source name, dev "0" (coordinates already
        // offset, per its javadoc) and style "2" (shortest route). The Tencent call passes drive
        // mode, coord type "2", no start point or policy, and builds tocoord as "lat,lon", e.g.
        // "30.5,114.3".
        if (BAIDU_MAP.equals(mapName)) {
            //  打开百度地图
            toBaiduNavigationActivity(context, latitude, longitude);
        } else if (GAODE_MAP.equals(mapName)) {
            //  打开高德地图
            toGaoDeNavigationActivity(context, "17送水商家端", poiName, latitude, longitude, "0", "2");
        } else {
            //  打开腾讯地图
            toTencentNavigationActivity(context,
                    "drive",
                    "2",
                    null,
                    null,
                    poiName,
                    latitude + "," + longitude,
                    null,
                    "17送水商家端");
        }
    }

    /**
     * 唤起百度地图APP界面
     *
     * @param context
     * @param latitude
     * @param longitude
     */
    private static void toBaiduNavigationActivity(Context context, String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * 唤起腾讯地图APP界面
     *
     * @param context
     * @param type
     * @param coordType 坐标的类型，1：GPS原始坐标（GPS定位结果）；2：搜狗坐标（sogou定位结果）；
     *                  3：百度坐标（百度定位结果）；4：火星坐标（google地图、soso地图、aliyun地图、mapabc地图和amap地图所用坐标）
     * @param from
     * @param fromCoord
     * @param to
     * @param toCoord
     * @param policy
     * @param referer
     */
    private static void toTencentNavigationActivity(Context context,
                                                    @NonNull String type, String coordType, String from, String fromCoord, @NonNull String to,
                                                    @NonNull String toCoord, String policy, @NonNull String referer) {
        // type, to, tocoord and referer are always appended. Each optional parameter is added only
        // when TextUtils.isEmpty is false, which treats null and "" alike. From
        // toNavigationActivity, from, fromcoord and policy are null, so the URI ends
        // "&referer=...&coord_type=2". Values are appended as given, without URL encoding.
        StringBuffer buffer = new StringBuffer(BASE_URL);
        buffer.append("routeplan?");
        buffer.append("type=");
        buffer.append(type);

        buffer.append("&to=");
        buffer.append(to);
        buffer.append("&tocoord=");
        buffer.append(toCoord);
        buffer.append("&referer=");
        buffer.append(referer);

        if (!TextUtils.isEmpty(from)) {
            buffer.append("&from=");
            buffer.append(from);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            buffer.append("&fromcoord=");
            buffer.append(fromCoord);
        }
        if (!TextUtils.isEmpty(policy)) {
            buffer.append("&policy=");
            buffer.append(policy);
        }
        if (!TextUtils.isEmpty(coordType)) {
            buffer.append("&coord_type=");
            buffer.append(coordType);
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(buffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 唤起高德地图APP界面
     *
     * @param context           上下文
     * @param sourceApplication 第三方APP应用的名称 具体根据自身App填写
     * @param poiname           终点名称 应该是必前项
     * @param lat               纬度  经度 和 名称 二者至少传一，建议都传
     * @param lon               经度
     * @param dev               是否偏移（0:lat 和 lon 是已经加密后的,不需要国测加密；1:需要国测加密) 默认0
     * @param style             导航方式(0 速度快; 1 费用少; 2 路程短; 3 不走高速；4 躲避拥堵；5 不走高速且避免收费；6 不走高速且躲避拥堵；8 躲避收费和拥堵；9 不走高速躲避收费和拥堵) 默认0
     */
    private static void toGaoDeNavigationActivity(Context context, String sourceApplication, String poiname,
                                                  String lat, String lon, String dev, String style) {
        // poiname is skipped when empty, but lat, lon, dev and style are always appended;
        // StringBuilder writes a null argument as "null".
        StringBuilder stringBuilder = new StringBuilder("androidamap://navi?sourceApplication=");
        stringBuilder.append(sourceApplication);
        if (!TextUtils.isEmpty(poiname)) {
            stringBuilder.append("&poiname=");
            stringBuilder.append(poiname);
        }
        stringBuilder.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the Intent to this package, the same one getMapList checks for GAODE_MAP,
        // means only that app receives the URI.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 判断 用户是否安装了指定包名的应用
     */
    private static boolean isAvilible(Context mContext, String packageName) {
        // Flag 0 asks for basic package info only; the names are copied into a list and membership
        // is tested with contains. A null result leaves the list empty, so the answer is false.
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断是否已安装该应用
    }

    /**
     * 获取当前用户手机安装了哪些地图
     *
     * @param context
     * @return
     */
    public static List<String> getMapList(Context context) {
        // The order of the checks fixes the result order: GAODE_MAP, BAIDU_MAP, TENCENT_MAP. The
        // list is empty when none of the three is installed.
        List<String> list = new ArrayList<>();
        if (isAvilible(context, "com.autonavi.minimap")) {
            list.add(GAODE_MAP);
        }
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            list.add(BAIDU_MAP);
        }
        if (isAvilible(context, "com.tencent.map")) {
            list.add(TENCENT_MAP);
        }
        return list;
    }

    /**
     * 添加需要的地图
     *
     * @param context
     * @return
     */
    public static List<String> getAllMapList(Context context) {
        // Same order as getMapList, but with no install check. A new list is built on each call,
        // so callers may modify it.
        List<String> list = new ArrayList<>();
        list.add(GAODE_MAP);
        list.add(BAIDU_MAP);
        list.add(TENCENT_MAP);
        return list;
    }
}
