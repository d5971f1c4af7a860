/*
 * Pairs an int region code with a display name. Its toString returns just the name, so a list of
 * preset areas can be shown by any view that renders items through toString.
 */
package com.mj.merchant.bean;

import java.util.Arrays;
import java.util.List;

public class AreaBean {

    private int region;
    private String regionName;

    private static final AreaBean TONGREN = new AreaBean(0, "铜仁");
    private static final AreaBean GUIYANG = new AreaBean(1, "贵阳");
    private static final AreaBean SONGTAO = new AreaBean(2, "松桃");

    public static List<AreaBean> getAreaBeans() {
        // Arrays.asList returns a fixed-size list backed by the shared static instances, so add or
        // remove throws, and a setter called on an element changes that preset for every caller.
        return Arrays.asList(TONGREN, GUIYANG);
    }

    public AreaBean() {
    }

    public AreaBean(int region, String regionName) {
        this.region = region;
        this.regionName = regionName;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String toString() {
        return regionName;
    }
}
