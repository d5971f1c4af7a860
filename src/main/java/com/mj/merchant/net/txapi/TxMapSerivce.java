/*
 * Declares the Retrofit endpoints for place search and suggestion. Each endpoint returns an RxJava
 * Observable of POIBean. The static helpers build and sign query maps: getSuggestionParamsMap
 * fills the suggestion parameters, and appendSig adds the signature. appendSig goes through
 * signForGet, which sorts and joins the map with formatUrlMap, appends SECRET_KEY, hashes the
 * result with Md5Util and stores it under "sig". Add every other parameter before appendSig,
 * because the signature covers only what the map holds at that moment.
 */
package com.mj.merchant.net.txapi;

import anet.channel.util.StringUtils;

import com.mj.merchant.bean.POIBean;
import com.mj.merchant.utils.Md5Util;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TxMapSerivce {
    String BASE_URL = "https://apis.map.qq.com/";

    /**
     * 附近; the boundary is "nearby(lat,lng,range)", for example "nearby(30.65,104.07,1000)".
     */
    @GET("ws/place/v1/search?orderby=_distance")
    Observable<POIBean> searchLatLng(@Query("boundary") String boundary, @Query("keyword") String keyword, @Query("page_size") int pageSize,
                                     @Query("page_index") int pageIndex, @Query("key") String key);

    /**
     * 城市; the boundary is "region(city,0)", for example "region(成都市,0)".
     */
    @GET("ws/place/v1/search?page_size=20&orderby=_distance")
    Observable<POIBean> searchForKeyword(@Query("boundary") String boundary, @Query("keyword") String keyword,
                                         @Query("page_index") int pageIndex,
                                         @Query("key") String key);

    /**搜索地址
     */
    @GET("ws/place/v1/suggestion")
    Observable<POIBean> suggestion(@QueryMap Map<String, String> map);

    /**
     * The map is a mutable HashMap, so appendSig can later add to it. policy is always "1". The
     * value -1 for either coordinate means "no location", so the location entry is left out. For
     * example, lan 30.65 and lng 104.07 give location "30.65,104.07".
     */
    static Map<String, String> getSuggestionParamsMap(String region, String keyword, double lan, double lng,
                                                      String key) {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("keyword", keyword);
        map.put("key", key);
        map.put("policy","1");
        if (lan != -1 && lng != -1){
            map.put("location", lan + "," + lng);
        }
        return map;
    }


    String SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * 按key排序后拼接成key=value&key=value的格式
     *
     * @return
     */
    static String formatUrlMap(Map<String, String> paraMap, boolean urlEncode, boolean keyToLower) {
        String buff = "";
        Map<String, String> tmpMap = paraMap;
        try {
            // Copies the entries into a list so they can be sorted. The caller's map is not
            // reordered.
            List<Map.Entry<String, String>> infoIds = new ArrayList<>(tmpMap.entrySet());
            // 将所有的参数排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    // String.compareTo orders keys by UTF-16 code units, so uppercase sorts before
                    // lowercase. For example, the order is "key" < "keyword" < "location" <
                    // "policy" < "region".
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });
            // 构造URL 键值对的格式
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                if (StringUtils.isNotBlank(item.getKey())) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (urlEncode) {
                        // URLEncoder.encode throws NullPointerException on a null value, and the
                        // catch below then returns null. Without encoding, a null value is
                        // appended as the text "null".
                        val = URLEncoder.encode(val, "utf-8");
                    }
                    if (keyToLower) {
                        buf.append(key.toLowerCase() + "=" + val);
                    } else {
                        buf.append(key + "=" + val);
                    }
                    buf.append("&");
                }

            }
            buff = buf.toString();
            if (!buff.isEmpty()) {
                // Drops the trailing "&". For example, {b=2, a=1} builds "a=1&b=2&" and becomes
                // "a=1&b=2". An empty map, or one with only blank keys, yields "".
                buff = buff.substring(0, buff.length() - 1);
            }
        } catch (Exception e) {
            // On any failure the caller gets null rather than a partly built string.
            return null;
        }
        return buff;
    }

    /**
     * 生成GET方式的签名
     */
    static String signForGet(String url, Map<String, String> map) {
        // The signature uses raw values and the keys' original case. For example, url
        // "/ws/place/v1/suggestion" with {keyword=x, key=K} signs
        // "/ws/place/v1/suggestion?key=K&keyword=x" followed by SECRET_KEY.
        String formatUrlMap = formatUrlMap(map, false, false);
        String signSrc;
        if (!url.endsWith("?"))
            url = url + "?";
        signSrc = url + formatUrlMap + SECRET_KEY;
        String sig = Md5Util.MD5Encode(signSrc);
        return sig;
    }

    static Map<String, String> appendSig(String url, Map<String, String> map) {
        //添加签名字符串
        String sig = signForGet(url, map);
        // Mutates and returns the same map. Call it once per map: a second call would fold the
        // earlier "sig" entry into the new signature.
        map.put("sig", sig);
        return map;
    }

}
