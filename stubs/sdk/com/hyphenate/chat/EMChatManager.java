/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager. It keeps the message listeners.
 * The other side of the chat is played by deliverIncoming(List<EMMessage>): it hands the messages
 * (built with EMMessage.createReceiveMessage) to every registered listener's onMessageReceived,
 * synchronously on the caller's thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /** No conversations are stored on this side, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Plays the chat server: delivers incoming messages to the registered listeners. */
    public void deliverIncoming(List<EMMessage> messages) {
        for (EMMessageListener listener : mMessageListeners) {
            listener.onMessageReceived(messages);
        }
    }
}
