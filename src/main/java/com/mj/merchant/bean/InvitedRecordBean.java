/*
 * Carries one row of the invitation record list as four plain strings with getters and setters;
 * nothing here validates or converts them.
 */
package com.mj.merchant.bean;

/**
 * One entry of the invitation record list.
 */
public class InvitedRecordBean {

    /**
     * Each field stays null when the parsed data omits it, so a view binding it has to tolerate
     * null.
     */
    private String name;
    private String avatar;
    private String content;
    private String note;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
