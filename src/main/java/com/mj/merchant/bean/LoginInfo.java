/*
 * Holds the session and account details from login and lets them travel between Android components
 * as a Parcelable. writeToParcel writes the eleven fields in one fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR is the entry point the platform
 * uses to rebuild an instance from a Parcel. Apart from that, every field is a plain getter and
 * setter pair with no checks.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {


    /**
     * Values for employeeStatus, matching the codes listed below: "0" shop owner, "1" staff, "2"
     * manager; being strings, they must be compared with equals, not ==.
     */
    public static final String MERCHANT = "0";
    public static final String STAFF = "1";
    public static final String MANAGER = "2";

    /**
     * token
     * createTime : 1563522082399
     * expireTime : 1564126882399
     * passTheAudit:true
     * newMerchant:false
     * employeeStatus:3
     * username
     * password
     * phone
     * imgLifePhoto
     * realName
     * <p>
     * employeeStatus:
     * 0普通店主/拥有商铺
     * 1员工
     * 2总店经理/区域经理
     */

    private String token;
    private long createTime;
    private long expireTime;
    private boolean passTheAudit;//true通过,false未通过或其他
    private boolean newMerchant;
    /**
     * Holds one of the MERCHANT, STAFF or MANAGER string codes.
     */
    private String employeeStatus;
    private String username;
    private String password;
    private String phone;
    private String imgLifePhoto;
    private String realName;

    public String getImgLifePhoto() {
        return imgLifePhoto;
    }

    public void setImgLifePhoto(String imgLifePhoto) {
        this.imgLifePhoto = imgLifePhoto;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isPassTheAudit() {
        return passTheAudit;
    }

    public void setPassTheAudit(boolean passTheAudit) {
        this.passTheAudit = passTheAudit;
    }

    public boolean isNewMerchant() {
        return newMerchant;
    }

    public void setNewMerchant(boolean newMerchant) {
        this.newMerchant = newMerchant;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Leaves every field at its default: null strings, zero times and false flags.
     */
    public LoginInfo() {
    }

    /**
     * Nothing here writes file descriptors, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the writes is the Parcel layout: adding, removing or reordering a field here
     * needs the same change in the Parcel constructor, or each later field is read from the wrong
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeLong(this.createTime);
        dest.writeLong(this.expireTime);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.passTheAudit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newMerchant ? (byte) 1 : (byte) 0);
        dest.writeString(this.employeeStatus);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.phone);
        dest.writeString(this.imgLifePhoto);
        dest.writeString(this.realName);
    }

    /**
     * Reads in exactly the write order: token, the two longs, the two flag bytes, then six
     * strings.
     */
    protected LoginInfo(Parcel in) {
        this.token = in.readString();
        this.createTime = in.readLong();
        this.expireTime = in.readLong();
        // Any non-zero byte reads back as true.
        this.passTheAudit = in.readByte() != 0;
        this.newMerchant = in.readByte() != 0;
        this.employeeStatus = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.phone = in.readString();
        this.imgLifePhoto = in.readString();
        this.realName = in.readString();
    }

    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            // Used when unparcelling arrays; the new array's entries start null.
            return new LoginInfo[size];
        }
    };
}
