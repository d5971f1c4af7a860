package com.mj.merchant.bean;

import androidx.annotation.DrawableRes;

/**
 * Entry of a page's icon menu: an icon resource and its label.
 */
public class PageMenuItemBean {

    @DrawableRes
    private int iconRes;
    private String text;

    public PageMenuItemBean(@DrawableRes int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
