/*
 * Holds one saved reply template, its text in content plus three string identifiers, and parcels
 * those four strings so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the strings in the same fixed order.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentTemplateBean implements Parcelable {

    private String templateAppraisesOperationId;
    private String businessOperationId;
    private String waterSiteOperationId;
    /**
     * The template text itself; the three other fields only identify it and its owners.
     */
    private String content;

    public String getTemplateAppraisesOperationId() {
        return templateAppraisesOperationId;
    }

    public void setTemplateAppraisesOperationId(String templateAppraisesOperationId) {
        this.templateAppraisesOperationId = templateAppraisesOperationId;
    }

    public String getBusinessOperationId() {
        return businessOperationId;
    }

    public void setBusinessOperationId(String businessOperationId) {
        this.businessOperationId = businessOperationId;
    }

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is templateAppraisesOperationId, businessOperationId, waterSiteOperationId,
        // content; the Parcel constructor reads them back in exactly this sequence.
        dest.writeString(this.templateAppraisesOperationId);
        dest.writeString(this.businessOperationId);
        dest.writeString(this.waterSiteOperationId);
        dest.writeString(this.content);
    }

    public CommentTemplateBean() {
    }

    /**
     * Any of the four may come back null, since writeString of a null field writes a marker that
     * readString returns as null.
     */
    protected CommentTemplateBean(Parcel in) {
        this.templateAppraisesOperationId = in.readString();
        this.businessOperationId = in.readString();
        this.waterSiteOperationId = in.readString();
        this.content = in.readString();
    }

    /**
     * Parcel finds this by the field name CREATOR; newArray only allocates.
     */
    public static final Parcelable.Creator<CommentTemplateBean> CREATOR = new Parcelable.Creator<CommentTemplateBean>() {
        @Override
        public CommentTemplateBean createFromParcel(Parcel source) {
            return new CommentTemplateBean(source);
        }

        @Override
        public CommentTemplateBean[] newArray(int size) {
            return new CommentTemplateBean[size];
        }
    };
}
