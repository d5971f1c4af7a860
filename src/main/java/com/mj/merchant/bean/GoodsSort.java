/*
 * Pairs a goods operation id with its sort value, both kept as strings exactly as set; the
 * no-argument constructor leaves both null.
 */
package com.mj.merchant.bean;

public class GoodsSort {

    /**
     * goodsOperationId : 10001
     * goodsSort : 1
     */

    private String goodsOperationId;
    /**
     * Held as text; the sample value 1 is stored as "1", so numeric use needs parsing.
     */
    private String goodsSort;

    public GoodsSort() {
    }

    public GoodsSort(String goodsOperationId, String goodsSort) {
        this.goodsOperationId = goodsOperationId;
        this.goodsSort = goodsSort;
    }

    public String getGoodsOperationId() {
        return goodsOperationId;
    }

    public void setGoodsOperationId(String goodsOperationId) {
        this.goodsOperationId = goodsOperationId;
    }

    public String getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(String goodsSort) {
        this.goodsSort = goodsSort;
    }
}
