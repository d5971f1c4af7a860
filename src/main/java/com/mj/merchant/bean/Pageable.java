package com.mj.merchant.bean;

import java.util.List;

/**
 * One page of a list response.
 * <p>
 * list : []
 * currPage : 1 (1-based; a fresh Pageable holds 0, so the next page to load is currPage + 1)
 * pageSize : 10
 * totalPage : 3
 * totalCount : 25
 */
public class Pageable<T> {

    private List<T> list;
    private int currPage;
    private int pageSize;
    private int totalPage;
    private int totalCount;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
