// Stand-in for the Hyphenate (Easemob) chat SDK's EMVideoMessageBody: the URLs and duration of a received video.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
    private final String remoteUrl;
    private final String thumbnailUrl;
    private final int duration;

    public EMVideoMessageBody(String remoteUrl, String thumbnailUrl, int duration) {
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.VIDEO;
    }
}
