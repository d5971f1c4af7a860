package com.mj.merchant.bean.cityBean;

/**
 * Topmost header of the area list showing one line of text (e.g. the current city).
 */
public class CityTopHeaderBean extends CityHeaderBean {

    private String txt;

    public CityTopHeaderBean(String txt, String suspensionTag) {
        super(null, suspensionTag);
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}
