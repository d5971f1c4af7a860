// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody: common type of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    abstract EMMessage.Type type();
}
