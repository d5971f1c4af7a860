/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's EMClient. No chat server exists here: the client
 * keeps the options, the logged-in user and the connection listeners. login(user, pwd, callback)
 * answers asynchronously on the main thread: onSuccess (then onConnected to every connection
 * listener) for a non-empty account and password, onError(ERROR_EMPTY_ACCOUNT, ...) otherwise.
 * Incoming messages are played in by EMClient.getInstance().chatManager().deliverIncoming(List<EMMessage>)
 * (see EMChatManager).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** onError code for an empty account or password. */
    private static final int ERROR_EMPTY_ACCOUNT = 101;
    private static final EMClient INSTANCE = new EMClient();

    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private EMOptions mOptions;
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        mOptions = options;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(ERROR_EMPTY_ACCOUNT, "account or password is empty");
                    return;
                }
                mCurrentUser = username;
                callback.onSuccess();
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        mCurrentUser = null;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }
}
