/*
 * Carries one session-list row: the other party, the last message with its time, and the unread
 * count. Parcelable lets it travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor handle the seven fields in one fixed order, and CREATOR is how Android rebuilds an
 * instance from a parcel.
 */
package com.mj.merchant.hx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话列表的一项：与某个对方的最近一条消息、未读数和对方资料。
 * type 为对方用户类型，发送消息时作为会话类型传给服务端。
 */
public class SessionBean implements Parcelable {

    private String oppositeId;
    private String name;
    private String avatar;
    private int type;
    private String content;
    private String time;
    /**
     * Starts at 0 when built with the no-argument constructor.
     */
    private int unreadCount;

    public SessionBean() {
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no special contents flag is reported.
        return 0;
    }

    /**
     * The write order is the wire format; SessionBean(Parcel) reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oppositeId);
        dest.writeString(name);
        dest.writeString(avatar);
        // int fields use writeInt and String fields use writeString. Changing one field's type or
        // position without changing the constructor shifts every field read after it.
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeInt(unreadCount);
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through CREATOR
     * rather than this constructor.
     */
    protected SessionBean(Parcel in) {
        oppositeId = in.readString();
        name = in.readString();
        avatar = in.readString();
        type = in.readInt();
        content = in.readString();
        time = in.readString();
        unreadCount = in.readInt();
    }

    /**
     * Parcelable requires a public static field with exactly this name; Android finds it by
     * reflection when unparcelling.
     */
    public static final Parcelable.Creator<SessionBean> CREATOR = new Parcelable.Creator<SessionBean>() {
        @Override
        public SessionBean createFromParcel(Parcel source) {
            return new SessionBean(source);
        }

        @Override
        public SessionBean[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework fills itself.
            return new SessionBean[size];
        }
    };
}
