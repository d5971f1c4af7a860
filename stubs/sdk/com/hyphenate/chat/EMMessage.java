/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: a received chat message. The other side
 * builds one with createReceiveMessage(from, to, body), which gives it a new msgId and the current
 * time, and hands it in through EMChatManager.deliverIncoming. The type follows the body.
 */
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, VOICE}

    private final String msgId;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime;

    private EMMessage(String from, String to, EMMessageBody body) {
        this.msgId = UUID.randomUUID().toString();
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createReceiveMessage(String from, String to, EMMessageBody body) {
        return new EMMessage(from, to, body);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return body.type();
    }

    public EMMessageBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "EMMessage{msgId=" + msgId + ", from=" + from + ", to=" + to + ", type=" + getType() + ", msgTime=" + msgTime + "}";
    }
}
