/*
 * Holds one customer appraisal of an order, along with the replies posted under it, and lets
 * Android pass both between components as Parcelable objects. Scores and the anonymity flag are
 * ints, identifiers and text are strings, and images arrive as one comma-joined string that
 * getImageList splits each time it is asked. The outer writeToParcel writes its own fields and
 * then hands the reply list to the nested ReplyAppraises type. ReplyAppraises keeps its own
 * writeToParcel and Parcel constructor in mirrored order, just as the outer pair does. Each
 * CREATOR rebuilds its type from a Parcel by calling the matching protected constructor.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentBean implements Parcelable {

    private String orderAppraisesOperationId;
    private String waterSiteOperationId;
    private String orderOperationId;
    private String orderNumber;
    private String userOperationId;
    private String userOperationName;
    private String userOperationAvatar;
    /**
     * Read through isAnonymousSate, which treats only 0 as true; the raw int is also parceled as
     * is, so any other stored value survives a round trip unchanged.
     */
    private int anonymousSate;
    private int speedScore;
    private int waterQualityScore;
    private int packScore;
    /**
     * Stored exactly as set; nothing here derives it from speedScore, waterQualityScore and
     * packScore, so it can disagree with them.
     */
    private int totalAvgScore;
    private String content;
    /**
     * One comma-joined string; getImageList gives the split view, and getImages returns it
     * untouched.
     */
    private String images;
    private String status;
    private String remark;
    private String createTime;
    /**
     * May be null, and null survives parceling, because writeTypedList records a null list and
     * createTypedArrayList turns that record back into null.
     */
    private List<ReplyAppraises> replyAppraisesEntityList;

    /**
     * True only when anonymousSate equals 0, so a bean made with the no-arg constructor reads as
     * true until setAnonymousSate stores another value.
     */
    public boolean isAnonymousSate() {
        return anonymousSate == 0;
    }

    public String getOrderAppraisesOperationId() {
        return orderAppraisesOperationId;
    }

    public void setOrderAppraisesOperationId(String orderAppraisesOperationId) {
        this.orderAppraisesOperationId = orderAppraisesOperationId;
    }

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getOrderOperationId() {
        return orderOperationId;
    }

    public void setOrderOperationId(String orderOperationId) {
        this.orderOperationId = orderOperationId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserOperationId() {
        return userOperationId;
    }

    public void setUserOperationId(String userOperationId) {
        this.userOperationId = userOperationId;
    }

    public String getUserOperationName() {
        return userOperationName;
    }

    public void setUserOperationName(String userOperationName) {
        this.userOperationName = userOperationName;
    }

    public String getUserOperationAvatar() {
        return userOperationAvatar;
    }

    public void setUserOperationAvatar(String userOperationAvatar) {
        this.userOperationAvatar = userOperationAvatar;
    }

    public int getAnonymousSate() {
        return anonymousSate;
    }

    public void setAnonymousSate(int anonymousSate) {
        this.anonymousSate = anonymousSate;
    }

    public int getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(int speedScore) {
        this.speedScore = speedScore;
    }

    public int getWaterQualityScore() {
        return waterQualityScore;
    }

    public void setWaterQualityScore(int waterQualityScore) {
        this.waterQualityScore = waterQualityScore;
    }

    public int getPackScore() {
        return packScore;
    }

    public void setPackScore(int packScore) {
        this.packScore = packScore;
    }

    public int getTotalAvgScore() {
        return totalAvgScore;
    }

    public void setTotalAvgScore(int totalAvgScore) {
        this.totalAvgScore = totalAvgScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Splits on commas on every call: "a.jpg,b.jpg" gives two entries, and trailing empty pieces
     * are dropped, so "a,b," also gives two. A null field yields a new empty ArrayList, while an
     * empty string yields a list holding one empty string. The split result is an Arrays.asList
     * view of fixed size, so add or remove on it throws UnsupportedOperationException, unlike the
     * ArrayList returned for null.
     */
    public List<String> getImageList() {
        if (images != null) {
            return Arrays.asList(images.split(","));
        }
        return new ArrayList<>();
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ReplyAppraises> getReplyAppraisesEntityList() {
        return replyAppraisesEntityList;
    }

    public void setReplyAppraisesEntityList(List<ReplyAppraises> replyAppraisesEntityList) {
        this.replyAppraisesEntityList = replyAppraisesEntityList;
    }

    /**
     * One reply under an appraisal; all eight fields are strings, so its Parcel layout is eight
     * writeString calls in declaration order.
     */
    public static class ReplyAppraises implements Parcelable {

        private String replyAppraisesOperationId;
        private String orderAppraisesOperationId;
        private String businessOperationId;
        private String waterSiteOperationId;
        private String createByType;
        private String content;
        private String createTime;
        private String createBy;

        /**
         * Compares createByType with the literal "2" through TextUtils.equals, so a null
         * createByType gives false instead of throwing.
         */
        public boolean isMerchantReply() {
            return TextUtils.equals("2", createByType);
        }

        public String getReplyAppraisesOperationId() {
            return replyAppraisesOperationId;
        }

        public void setReplyAppraisesOperationId(String replyAppraisesOperationId) {
            this.replyAppraisesOperationId = replyAppraisesOperationId;
        }

        public String getOrderAppraisesOperationId() {
            return orderAppraisesOperationId;
        }

        public void setOrderAppraisesOperationId(String orderAppraisesOperationId) {
            this.orderAppraisesOperationId = orderAppraisesOperationId;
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

        public String getCreateByType() {
            return createByType;
        }

        public void setCreateByType(String createByType) {
            this.createByType = createByType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * Leaves every field null; callers fill it through the setters.
         */
        public ReplyAppraises() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the wire format. The Parcel constructor reads the same
            // eight strings in the same sequence, so a field added or moved here must be changed
            // there too, or every later field lands in the wrong member.
            dest.writeString(this.replyAppraisesOperationId);
            dest.writeString(this.orderAppraisesOperationId);
            dest.writeString(this.businessOperationId);
            dest.writeString(this.waterSiteOperationId);
            dest.writeString(this.createByType);
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.createBy);
        }

        /**
         * Reads back in exactly the order writeToParcel wrote; reached through
         * CREATOR.createFromParcel, including when the outer bean calls createTypedArrayList.
         */
        protected ReplyAppraises(Parcel in) {
            this.replyAppraisesOperationId = in.readString();
            this.orderAppraisesOperationId = in.readString();
            this.businessOperationId = in.readString();
            this.waterSiteOperationId = in.readString();
            this.createByType = in.readString();
            this.content = in.readString();
            this.createTime = in.readString();
            this.createBy = in.readString();
        }

        /**
         * Parcel looks up this static field by its name CREATOR to rebuild replies; newArray only
         * allocates an array whose slots are all null.
         */
        public static final Creator<ReplyAppraises> CREATOR = new Creator<ReplyAppraises>() {
            @Override
            public ReplyAppraises createFromParcel(Parcel source) {
                return new ReplyAppraises(source);
            }

            @Override
            public ReplyAppraises[] newArray(int size) {
                return new ReplyAppraises[size];
            }
        };
    }


    /**
     * Leaves strings and the list null and every score 0; fields are filled through the setters.
     */
    public CommentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is seven strings, five ints, five more strings, then the reply list. The
        // Parcel constructor must read the same types in the same order, because reading an int
        // where a string was written shifts every field after it.
        dest.writeString(this.orderAppraisesOperationId);
        dest.writeString(this.waterSiteOperationId);
        dest.writeString(this.orderOperationId);
        dest.writeString(this.orderNumber);
        dest.writeString(this.userOperationId);
        dest.writeString(this.userOperationName);
        dest.writeString(this.userOperationAvatar);
        dest.writeInt(this.anonymousSate);
        dest.writeInt(this.speedScore);
        dest.writeInt(this.waterQualityScore);
        dest.writeInt(this.packScore);
        dest.writeInt(this.totalAvgScore);
        dest.writeString(this.content);
        dest.writeString(this.images);
        dest.writeString(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        // Writes the element count and then each reply through ReplyAppraises.writeToParcel; a
        // null list is written as a count of -1.
        dest.writeTypedList(this.replyAppraisesEntityList);
    }

    /**
     * Mirrors writeToParcel step by step, readString for each string field and readInt for each of
     * the five scores and flags.
     */
    protected CommentBean(Parcel in) {
        this.orderAppraisesOperationId = in.readString();
        this.waterSiteOperationId = in.readString();
        this.orderOperationId = in.readString();
        this.orderNumber = in.readString();
        this.userOperationId = in.readString();
        this.userOperationName = in.readString();
        this.userOperationAvatar = in.readString();
        this.anonymousSate = in.readInt();
        this.speedScore = in.readInt();
        this.waterQualityScore = in.readInt();
        this.packScore = in.readInt();
        this.totalAvgScore = in.readInt();
        this.content = in.readString();
        this.images = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
        this.createTime = in.readString();
        // Rebuilds each reply through ReplyAppraises.CREATOR and returns null when the written
        // count was -1, so getReplyAppraisesEntityList can still be null after a round trip.
        this.replyAppraisesEntityList = in.createTypedArrayList(ReplyAppraises.CREATOR);
    }

    /**
     * Used by Parcel and Intent extras to recreate beans; newArray only sizes an array and fills
     * nothing.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
