/*
 * Wraps one int flag with plain accessors; a new instance starts at 0.
 */
package com.mj.merchant.bean.bus;

public class CommentTabFlagChanged {
    //0表示没有未回复的评论
    private int noReply;

    public int getNoReply() {
        return noReply;
    }

    public void setNoReply(int noReply) {
        this.noReply = noReply;
    }
}
