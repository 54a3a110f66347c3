// Stand-in for the EaseMob chat SDK's EMMessage: a chat message kept in memory (a received one unread).
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The send time is set when the message is created, and attributes are stored but cannot be read
 * back, unlike the SDK, which has attribute getters.
 */
public class EMMessage {
    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    public Direct direct;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    boolean unread;

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public Type getType() {
        return type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
