/*
 * Holds one chat counterpart's profile. Identity is the pair of owner and oppositeId: equals
 * compares only those two fields and hashCode mixes only them. The profile can therefore be
 * refreshed in a HashSet or as a HashMap key without being counted as a new user.
 */
package com.mj.merchant.hx.bean;

import android.text.TextUtils;

/**
 * 聊天对方的用户信息：来自 queryHxUserInfo 接口，并按 owner 存在 Users 表里。
 * type 存在表的 identity 列。
 */
public class User {

    private String sysUserOperationId;
    /**
     * 当前登录的聊天账号，这条记录属于它
     */
    private String owner;
    /**
     * 对方的聊天账号
     */
    private String oppositeId;
    private String nickname;
    private String avatar;
    private int type;

    public String getSysUserOperationId() {
        return sysUserOperationId;
    }

    public void setSysUserOperationId(String sysUserOperationId) {
        this.sysUserOperationId = sysUserOperationId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    /**
     * The same opposite party of the same owner is the same user, whatever its name or avatar.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User user = (User) o;
        // TextUtils.equals counts two nulls as equal, so two records with null owners and the same
        // oppositeId are equal.
        return TextUtils.equals(owner, user.owner) && TextUtils.equals(oppositeId, user.oppositeId);
    }

    @Override
    public int hashCode() {
        // Equal users have equal owner and oppositeId strings, so their hashes match. For example,
        // owner "a" (97) and oppositeId "b" (98) give 31*97+98 = 3105; two null fields give 0.
        return 31 * (owner == null ? 0 : owner.hashCode()) + (oppositeId == null ? 0 : oppositeId.hashCode());
    }
}
