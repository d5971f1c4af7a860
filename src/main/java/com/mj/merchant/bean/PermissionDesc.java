package com.mj.merchant.bean;

/**
 * One step of a permission guide: a screenshot (asset uri) and the caption shown under it.
 */
public class PermissionDesc {

    private String imgPath;
    private String desc;

    public PermissionDesc(String imgPath, String desc) {
        this.imgPath = imgPath;
        this.desc = desc;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getDesc() {
        return desc;
    }
}
