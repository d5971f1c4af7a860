/*
 * Holds one water site's settings: its id and name, whether ordering runs automatically, whether
 * reservations are taken and at what interval, the delivery range, and two pairs of delivery-time
 * strings. copy() returns a field-by-field duplicate; since every field is an int or an immutable
 * String, changes to the duplicate never show in the source.
 */
package com.mj.merchant.bean;

public class SiteConfig implements Cloneable {
    /**
     * waterSiteOperationId : 3
     * waterSiteName
     * automaticStatus : 0
     * reserveStatus : 0
     * reserveTimeInterval : 60
     * distributionScope : 5000
     * startDeliveryTime : 08:00
     * endDeliveryTime : 20:00
     * siteStartDeliveryTime : null
     * siteEndDeliveryTime : null
     */

    private String waterSiteOperationId;
    private String waterSiteName;
    //自动化
    private int automaticStatus;
    //可预约
    private int reserveStatus;
    private int reserveTimeInterval;
    /**
     * A String, not a number; the sample 5000 arrives as text.
     */
    private String distributionScope;
    /**
     * The sample values are HH:mm strings such as "08:00", the form
     * TimeRangeBean.parseTimeRangeBean reads.
     */
    private String startDeliveryTime;
    private String endDeliveryTime;
    /**
     * May be null, as in the sample.
     */
    private String siteStartDeliveryTime;
    private String siteEndDeliveryTime;
    private String automaticRemarks;

    /**
     * AUTO and SUPPROT are both 0, and MANUAL_OPERATION and NO_SUPPROT are both 1, so an equality
     * test against either name of a pair gives the same result.
     */
    public static final int SUPPROT = 0;
    public static final int AUTO = 0;

    public static final int NO_SUPPROT = 1;
    public static final int MANUAL_OPERATION = 1;

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getWaterSiteName() {
        return waterSiteName;
    }

    public void setWaterSiteName(String waterSiteName) {
        this.waterSiteName = waterSiteName;
    }

    public int getAutomaticStatus() {
        return automaticStatus;
    }

    public void setAutomaticStatus(int automaticStatus) {
        this.automaticStatus = automaticStatus;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public int getReserveTimeInterval() {
        return reserveTimeInterval;
    }

    public void setReserveTimeInterval(int reserveTimeInterval) {
        this.reserveTimeInterval = reserveTimeInterval;
    }

    public String getDistributionScope() {
        return distributionScope;
    }

    public void setDistributionScope(String distributionScope) {
        this.distributionScope = distributionScope;
    }

    public String getStartDeliveryTime() {
        return startDeliveryTime;
    }

    public void setStartDeliveryTime(String startDeliveryTime) {
        this.startDeliveryTime = startDeliveryTime;
    }

    public String getEndDeliveryTime() {
        return endDeliveryTime;
    }

    public void setEndDeliveryTime(String endDeliveryTime) {
        this.endDeliveryTime = endDeliveryTime;
    }

    public String getSiteStartDeliveryTime() {
        return siteStartDeliveryTime;
    }

    public void setSiteStartDeliveryTime(String siteStartDeliveryTime) {
        this.siteStartDeliveryTime = siteStartDeliveryTime;
    }

    public String getSiteEndDeliveryTime() {
        return siteEndDeliveryTime;
    }

    public void setSiteEndDeliveryTime(String siteEndDeliveryTime) {
        this.siteEndDeliveryTime = siteEndDeliveryTime;
    }

    /**
     * Uses Object.clone, which is reachable because the call is inside the class, and Cloneable
     * makes it succeed; if it did throw, the stack trace is printed and null is returned, so
     * callers get either a full copy or null.
     */
    public SiteConfig copy() {
        SiteConfig config = null;
        try {
            config = (SiteConfig) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return config;
    }

    public String getAutomaticRemarks() {
        return automaticRemarks;
    }

    public void setAutomaticRemarks(String automaticRemarks) {
        this.automaticRemarks = automaticRemarks;
    }
}
