// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener: told when the chat connection
// is made (after a successful login) or lost.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
