/*
 * Defines the four fixed goods categories as shared instances, each pairing an int type code with
 * a display name, and hands them out as one lazily built list in code order 0 to 3.
 */
package com.mj.merchant.bean;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class GoodsClassifyBean {

    public static final int TYPE_BARRELLED_WATER = 0;  //桶装水
    public static final int TYPE_BOTTLED_WATER = 1;    //瓶装水
    public static final int TYPE_LIFE = 2;             //生活类
    public static final int TYPE_GRAIN_AND_OIL = 3;    //粮油

    public static final GoodsClassifyBean BARRELLED_WATER = new GoodsClassifyBean(TYPE_BARRELLED_WATER, "桶装水");
    public static final GoodsClassifyBean BOTTLED_WATER = new GoodsClassifyBean(TYPE_BOTTLED_WATER, "瓶装水");
    public static final GoodsClassifyBean LIFE = new GoodsClassifyBean(TYPE_LIFE, "生活类");
    public static final GoodsClassifyBean GRAIN_AND_OIL = new GoodsClassifyBean(TYPE_GRAIN_AND_OIL, "粮油");

    /**
     * Built on the first call to getGoodsClassifyBeans and returned by every later call, so all
     * callers share one list and the same four instances.
     */
    private static List<GoodsClassifyBean> mGoodsClassifyBeanList;

    public static List<GoodsClassifyBean> getGoodsClassifyBeans() {
        if (mGoodsClassifyBeanList == null) {
            GoodsClassifyBean[] goodsClassifyBeans = {BARRELLED_WATER, BOTTLED_WATER, LIFE, GRAIN_AND_OIL};
            // Arrays.asList gives a fixed-size view over the array: set works, but add or remove
            // throws UnsupportedOperationException.
            mGoodsClassifyBeanList = Arrays.asList(goodsClassifyBeans);
        }
        return mGoodsClassifyBeanList;
    }

    /**
     * type : 0
     * name : 桶装水
     */
    private int type;
    private String name;

    public GoodsClassifyBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * The constants are shared, so calling this on one of them changes it for every holder of the
     * list.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The string form is the name alone, e.g. "粮油" for GRAIN_AND_OIL.
     */
    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
