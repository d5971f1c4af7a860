package com.mj.merchant.bean.cityBean;

import com.mj.merchant.view.indexBar.BaseIndexPinyinBean;

import java.util.List;

/**
 * Header block of the area list: a titled grid of city names. Its section title is its own tag,
 * not a pinyin letter.
 */
public class CityHeaderBean extends BaseIndexPinyinBean {

    private List<String> cityList;
    private String suspensionTag;

    public CityHeaderBean(List<String> cityList, String suspensionTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
    }

    public List<String> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return suspensionTag;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
