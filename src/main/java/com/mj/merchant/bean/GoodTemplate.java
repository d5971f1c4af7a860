/*
 * Holds a product template: identifiers, name, prices, deposit, barcode, images and inspection
 * reports, an enable flag, pH value and spec. Images and reports are stored as comma-separated
 * strings, which the two list getters turn into lists on demand. Unlike Good it is not Parcelable,
 * carries no stock or state fields, and stores barrelDeposit as a long.
 */
package com.mj.merchant.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every field is filled through setters; only the implicit default constructor exists.
 */
public class GoodTemplate {
    /**
     * 商品模版ID
     */
    private int templateId;
    /**
     * 商品模版唯一编码
     */
    private String templateOperationId;
    /**
     * 品牌ID
     */
    private String brandOperationId;
    /**
     * 商品编号
     */
    private String templateSn;
    /**
     * 商品标题
     */
    private String templateName;
    /**
     * 商品图片列表
     */
    private String templateImg;
    /**
     * 商品市场价
     */
    private long marketPrice;
    /**
     * 商品网店价
     */
    private long waterSitePrice;
    /**
     * 商品描述
     */
    private String templateDesc;
    /**
     * 商品桶押金
     */
    private long barrelDeposit;
    /**
     * 商品条码
     */
    private String barCode;
    /**
     * 水检测报告列表
     */
    private String waterInspectionReport;
    /**
     * 备注
     */
    private String remark;
    /**
     * 商品状态(Y-有效,N-无效)
     */
    private String enable;
    /**
     * pH值
     */
    private String phValue;
    /**
     * 商品规格
     */
    private String spec;

    /**
     * templateId is an int kept apart from the string templateOperationId; nothing here links or
     * checks the two.
     */
    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateOperationId() {
        return templateOperationId;
    }

    public void setTemplateOperationId(String templateOperationId) {
        this.templateOperationId = templateOperationId;
    }

    public String getBrandOperationId() {
        return brandOperationId;
    }

    public void setBrandOperationId(String brandOperationId) {
        this.brandOperationId = brandOperationId;
    }

    public String getTemplateSn() {
        return templateSn;
    }

    public void setTemplateSn(String templateSn) {
        this.templateSn = templateSn;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateImg() {
        return templateImg;
    }

    public void setTemplateImg(String templateImg) {
        this.templateImg = templateImg;
    }

    /**
     * Splits templateImg on commas the same way Good does. It returns a fixed-size Arrays.asList
     * view when the string is set, a growable empty ArrayList when it is null, and a single empty
     * entry when it is "".
     */
    public List<String> getGoodImageList() {
        if (templateImg != null) {
            return Arrays.asList(templateImg.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getWaterSitePrice() {
        return waterSitePrice;
    }

    /**
     * Stored independently of marketPrice; no ordering between the two prices is enforced.
     */
    public void setWaterSitePrice(long waterSitePrice) {
        this.waterSitePrice = waterSitePrice;
    }

    public String getTemplateDesc() {
        return templateDesc;
    }

    public void setTemplateDesc(String templateDesc) {
        this.templateDesc = templateDesc;
    }

    /**
     * Being a long, this value widens to double implicitly when passed to Good.setBarrelDeposit,
     * so no cast is needed.
     */
    public long getBarrelDeposit() {
        return barrelDeposit;
    }

    public void setBarrelDeposit(long barrelDeposit) {
        this.barrelDeposit = barrelDeposit;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getWaterInspectionReport() {
        return waterInspectionReport;
    }

    public void setWaterInspectionReport(String waterInspectionReport) {
        this.waterInspectionReport = waterInspectionReport;
    }

    /**
     * Same rules as getGoodImageList, applied to waterInspectionReport: "r1.png,r2.png" gives two
     * entries.
     */
    public List<String> getReportImageList() {
        if (waterInspectionReport != null) {
            return Arrays.asList(waterInspectionReport.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnable() {
        return enable;
    }

    /**
     * Any string is accepted; nothing checks it against Y or N, and comparisons should use equals.
     */
    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getPhValue() {
        return phValue;
    }

    public void setPhValue(String phValue) {
        this.phValue = phValue;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
