// Stand-in for the Hyphenate (Easemob) chat SDK's EMVoiceMessageBody: the URL and length of a received voice clip.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String remoteUrl;
    private final int length;

    public EMVoiceMessageBody(String remoteUrl, int length) {
        this.remoteUrl = remoteUrl;
        this.length = length;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.VOICE;
    }
}
