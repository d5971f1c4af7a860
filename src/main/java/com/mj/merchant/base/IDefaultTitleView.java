/*
 * Contract between a title bar owner and DefaultTitleHolder: the owner supplies the colour, texts,
 * image ids, a display mode for each area and click handling, and it exposes the area views and
 * visibility setters.
 */
package com.mj.merchant.base;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题操作部分的复写接口
 */
public interface IDefaultTitleView {
    /**
     * Display modes returned by the onShow* methods; the holder accepts
     * VIEW_IMAGE_AND_TEXT_VISIBLE only for the left area.
     */
    int VIEW_TEXT_VISIBLE = 0;
    int VIEW_IMAGE_VISIBLE = 1;
    int VIEW_IMAGE_AND_TEXT_VISIBLE = 2;
    int VIEW_GONE = 3;

    int getTitleBackgroundColor();

    TextView getTextViewOnTitleLeft();

    ImageView getImageViewOnTitleLeft();

    TextView getTextViewOnTitleCenter();

    ImageView getImageViewOnTitleCenter();

    TextView getTextViewOnTitleRight();

    TextView getTextViewOnTitleRight2();

    ImageView getImageViewOnTitleRight();

    ImageView getImageViewOnTitleRight2();

    void setLeftViewVisibility(int type);

    void setCenterViewVisibility(int type);

    void setRightViewVisibility(int type);

    void setRight2ViewVisibility(int type);

    int onShowLeftView();

    int onShowCenterView();

    int onShowRightView();

    int onShowRight2View();

    /**
     * An image id of 0 makes the holder clear that image instead of loading one.
     */
    int getTitleLeftImage();

    int getTitleRightImage();

    int getTitleCenterImage();

    int getTitleRight2Image();

    String getTitleLeftText();

    String getTitleRight2Text();

    String getTitleRightText();

    String getTitleCenterText();

    void onTitleLeftClick();

    void onTitleRight2Click();

    void onTitleRightClick();

}
