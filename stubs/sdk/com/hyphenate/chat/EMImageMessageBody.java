// Stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody: the URLs and size of a received picture.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String remoteUrl;
    private final String thumbnailUrl;
    private final int width;
    private final int height;

    /**
     * Built here from URLs and size, unlike the Hyphenate SDK's constructor, which takes a local
     * image File.
     */
    public EMImageMessageBody(String remoteUrl, String thumbnailUrl, int width, int height) {
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.width = width;
        this.height = height;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.IMAGE;
    }
}
