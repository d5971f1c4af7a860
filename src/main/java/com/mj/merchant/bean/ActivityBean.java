/*
 * Models one marketing activity and carries it between Android components as a Parcelable. Most
 * fields are plain string or int codes, and the nested constant holders ActivityState, Mode,
 * ActivityType, MemberLevel and OrderTypeAstrict list the values the matching fields take. The
 * static helpers turn an activity type code into a display label or icon, and build two blank
 * template activities, one per type. Full-reduction tiers travel inside the bean as a list of
 * nested FullReductionBean objects, which are parcelled with it and can be sorted by threshold.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mj.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 营销活动
 * <p>
 */
public class ActivityBean implements Parcelable {

    private String activityOperationId;
    /**
     * This per-instance name is separate from the static getActivityName(String), which derives a
     * fixed label from the type code and never reads this field.
     */
    private String activityName;
    /**
     * 活动状态
     */
    private String activityState;
    /**
     * 活动优惠方式
     */
    private String activityMode;
    /**
     * 降价金额
     */
    private String dropWalleAmount;
    /**
     * 活动有效期
     */
    private String activityStartTime;
    /**
     * Start and end times are kept as raw strings; nothing in this class parses them or checks
     * their format or order.
     */
    private String activityEndTime;
    /**
     * 新用户到账奖励时间
     */
    private String enableTime;
    /**
     * 活动适用人员种类  0无限制 1新用户， 2老用户
     */
    private int memberLevel;
    /**
     * 活动适用订单种类 0无限制 1快递单，2自提单
     */
    private int orderType;
    /**
     * 活动种类
     */
    private String activityType;

    /**
     * 优惠卷额度
     */
    private String couponAmount;

    /**
     * 活动规则列表
     */
    private List<FullReductionBean> reduceRuleList;


    /**
     * 活动状态
     */
    public static class ActivityState {
        /**
         * Values for activityState; they are strings, so a match needs content equality such as
         * TextUtils.equals rather than reference comparison.
         */
        public static final String NOT_OPEN = "0";//活动未开始
        public static final String OPENED = "1";//活动已开启
        public static final String FINISHED = "2";//活动已结束
    }

    /**
     * 优惠方式
     */
    public static class Mode {
        /**
         * Values for activityMode, again string codes compared by content.
         */
        public static final String DISCOUNT_COUPON = "0";//优惠卷
        public static final String WATER_DROP = "1";//送水滴
        public static final String SUBTRACT_MONEY = "2";//减现金
    }

    /**
     * Values for activityType; getActivityName, getActivityIcon and getActivityBeans all key on
     * these two codes.
     */
    public static class ActivityType {
        public static final String NEW_USER_REWARD = "0";//新用户奖励
        public static final String FULL_REDUCTION = "1";//满减
    }

    /**
     * Int values for memberLevel; NONE equals the default of an unset int, so a bean never given a
     * member level reads as NONE.
     */
    public static class MemberLevel {
        public static final int NONE = 0;
        public static final int NEW_USER = 1;//新用户
        public static final int OLD_USER = 2;//老用户
    }

    /**
     * Int values for orderType; as with MemberLevel, an unset orderType reads as 0, which is NONE.
     */
    public static class OrderTypeAstrict {
        public static final int NONE = 0;
        public static final int EXPRESSAGE_ORDER = 1;//送货上门
        public static final int PICK_UP_ORDER = 2;//自提
    }

    /**
     * Matches the literals "0" and "1", the same values as ActivityType.NEW_USER_REWARD and
     * FULL_REDUCTION, and returns a fixed label. TextUtils.equals accepts null, so a null type
     * does not throw. Any other code, including null, returns null, so callers must handle a
     * missing label.
     */
    public static String getActivityName(String type) {
        if (TextUtils.equals(type, "0")) {
            return "新用户奖励";
        }
        if (TextUtils.equals(type, "1")) {
            return "订购桶装水“满减”";
        }
        return null;
    }

    /**
     * Both known types resolve to the same R.mipmap.logo resource; an unknown or null code returns
     * 0, which is not a valid resource id.
     */
    public static int getActivityIcon(String type) {
        if (TextUtils.equals(type, ActivityType.NEW_USER_REWARD)) {
            return R.mipmap.logo;
        }
        if (TextUtils.equals(type, ActivityType.FULL_REDUCTION)) {
            return R.mipmap.logo;
        }
        return 0;
    }

    /**
     * Builds a fresh list on each call: the new-user reward bean first, then the full-reduction
     * bean. Each has only activityType set, so every other field is null or 0.
     */
    public static List<ActivityBean> getActivityBeans() {
        List<ActivityBean> list = new ArrayList<>();
        ActivityBean activityNewUser = new ActivityBean();
        activityNewUser.setActivityType("0");
        ActivityBean activityFR = new ActivityBean();
        activityFR.setActivityType("1");
        list.add(activityNewUser);
        list.add(activityFR);
        return list;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getActivityMode() {
        return activityMode;
    }

    public void setActivityMode(String activityMode) {
        this.activityMode = activityMode;
    }

    public String getDropWalleAmount() {
        return dropWalleAmount;
    }

    public void setDropWalleAmount(String dropWalleAmount) {
        this.dropWalleAmount = dropWalleAmount;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityOperationId() {
        return activityOperationId;
    }

    public void setActivityOperationId(String activityOperationId) {
        this.activityOperationId = activityOperationId;
    }

    public List<FullReductionBean> getReduceRuleList() {
        return reduceRuleList;
    }

    public void setReduceRuleList(List<FullReductionBean> reduceRuleList) {
        this.reduceRuleList = reduceRuleList;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public ActivityBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout. The Parcel constructor must read the same
        // fields with the same types in exactly this order, or every later field is read from the
        // wrong position. A new field must be added in both places.
        dest.writeString(this.activityOperationId);
        dest.writeString(this.activityName);
        dest.writeString(this.activityState);
        dest.writeString(this.activityMode);
        dest.writeString(this.dropWalleAmount);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.activityEndTime);
        dest.writeString(this.enableTime);
        dest.writeInt(this.memberLevel);
        dest.writeInt(this.orderType);
        dest.writeString(this.activityType);
        dest.writeString(this.couponAmount);
        // writeTypedList records a null list as a negative length, which createTypedArrayList
        // turns back into null, so a null rule list comes back as null rather than empty.
        dest.writeTypedList(this.reduceRuleList);
    }

    /**
     * Mirror of writeToParcel, reached through CREATOR when Android rebuilds the bean from a
     * Parcel.
     */
    protected ActivityBean(Parcel in) {
        this.activityOperationId = in.readString();
        this.activityName = in.readString();
        this.activityState = in.readString();
        this.activityMode = in.readString();
        this.dropWalleAmount = in.readString();
        this.activityStartTime = in.readString();
        this.activityEndTime = in.readString();
        this.enableTime = in.readString();
        this.memberLevel = in.readInt();
        this.orderType = in.readInt();
        this.activityType = in.readString();
        this.couponAmount = in.readString();
        // Each element is rebuilt through FullReductionBean.CREATOR, so the nested class must keep
        // its own write and read order in step.
        this.reduceRuleList = in.createTypedArrayList(FullReductionBean.CREATOR);
    }

    /**
     * Android looks up this field by the exact name CREATOR to unparcel the class; newArray lets
     * it build typed ActivityBean arrays.
     */
    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * 满减
     */
    public static class FullReductionBean implements Parcelable, Comparable<FullReductionBean> {
        /**
         * One tier holds two longs. compareTo looks only at minPoint, never at reducePrice.
         */
        private long minPoint;
        private long reducePrice;

        public long getMinPoint() {
            return minPoint;
        }

        public void setMinPoint(long minPoint) {
            this.minPoint = minPoint;
        }

        public long getReducePrice() {
            return reducePrice;
        }

        public void setReducePrice(long reducePrice) {
            this.reducePrice = reducePrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes minPoint, then reducePrice; the Parcel constructor reads them back in the
            // same order.
            dest.writeLong(this.minPoint);
            dest.writeLong(this.reducePrice);
        }

        public FullReductionBean() {
        }

        protected FullReductionBean(Parcel in) {
            this.minPoint = in.readLong();
            this.reducePrice = in.readLong();
        }

        public static final Creator<FullReductionBean> CREATOR = new Creator<FullReductionBean>() {
            @Override
            public FullReductionBean createFromParcel(Parcel source) {
                return new FullReductionBean(source);
            }

            @Override
            public FullReductionBean[] newArray(int size) {
                return new FullReductionBean[size];
            }
        };

        @Override
        public int compareTo(FullReductionBean o) {
            // Orders tiers ascending by minPoint. For example, comparing 200 with 100 gives 100, a
            // positive result, so after sorting the 100 tier comes first. Equal thresholds compare
            // as 0, whatever their reducePrice.
            return (int) (minPoint - o.minPoint);
        }
    }

}
