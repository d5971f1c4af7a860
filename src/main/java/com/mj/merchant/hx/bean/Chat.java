/*
 * Holds one chat message as a mutable record. It carries the local row id, message id, text, owner
 * and peer ids, the kind, status, direction and read codes, media paths, size and voice length.
 * ChatUtil copies it field by field to and from the Chats table. The Parcelable methods write the
 * fields in one fixed order and read them back in that same order.
 */
package com.mj.merchant.hx.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Chat implements Parcelable {
	/**
	 * Local row id; it stays 0 until saveChatInfoToDB stores the insert result or getChatByCursor
	 * reads it back.
	 */
	private long _id;
	private long time;
	private long fileLength;
	/**
	 * One of the ChatConstants.ChatType codes: 0 single, 1 group, 2 room.
	 */
	private int chatType;
	/**
	 * A ChatConstants.Status code; updateStatus changes only the stored row, not this object.
	 */
	private int status;
	/**
	 * 0 for sent and 1 for received, per ChatConstants.Direct; the unread counts look only at
	 * received rows.
	 */
	private int direct;
	private int type;
	private int readState;
	private int progress;
	private int width;
	private int height;
	private int voiceTime;
	/**
	 * 0 means not played and 1 played; updateVoiceMessageStatusToRead writes ReadState.READED (1)
	 * here.
	 */
	private int voicePlay;
	/**
	 * The Chats table keeps this unique, so saving a second Chat with the same value replaces the
	 * stored row.
	 */
	private String msgId;
	private String content;
	private String owner;
	private String oppositeId;
	private String oppositeUser;
	private String thumbnail;
	private String filePath;
	private String fileRemoteUrl;

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getVoicePlay() {
		return voicePlay;
	}

	public void setVoicePlay(int voicePlay) {
		this.voicePlay = voicePlay;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOppositeId() {
		return oppositeId;
	}

	public void setOppositeId(String oppositeId) {
		this.oppositeId = oppositeId;
	}

	public String getOppositeUser() {
		return oppositeUser;
	}

	public void setOppositeUser(String oppositeUser) {
		this.oppositeUser = oppositeUser;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileRemoteUrl() {
		return fileRemoteUrl;
	}

	public void setFileRemoteUrl(String fileRemoteUrl) {
		this.fileRemoteUrl = fileRemoteUrl;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDirect() {
		return direct;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getReadState() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format, and the Parcel constructor reads the same sequence.
		// Adding or moving a field means changing both in step, or every later value lands in the
		// wrong field.
		dest.writeLong(this._id);
		dest.writeString(this.msgId);
		dest.writeString(this.content);
		dest.writeString(this.owner);
		dest.writeString(this.oppositeId);
		dest.writeString(this.oppositeUser);
		dest.writeLong(this.time);
		dest.writeString(this.thumbnail);
		dest.writeString(this.filePath);
		dest.writeString(this.fileRemoteUrl);
		dest.writeInt(this.progress);
		dest.writeInt(this.chatType);
		dest.writeInt(this.status);
		dest.writeInt(this.direct);
		dest.writeInt(this.type);
		dest.writeInt(this.readState);
		dest.writeInt(this.voiceTime);
		dest.writeInt(this.voicePlay);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeLong(this.fileLength);
	}

	/**
	 * getChatByCursor uses this constructor and then sets each field.
	 */
	public Chat() {
	}

	/**
	 * Reads in exactly the order writeToParcel wrote; a String written as null comes back null.
	 */
	protected Chat(Parcel in) {
		this._id = in.readLong();
		this.msgId = in.readString();
		this.content = in.readString();
		this.owner = in.readString();
		this.oppositeId = in.readString();
		this.oppositeUser = in.readString();
		this.time = in.readLong();
		this.thumbnail = in.readString();
		this.filePath = in.readString();
		this.fileRemoteUrl = in.readString();
		this.progress = in.readInt();
		this.chatType = in.readInt();
		this.status = in.readInt();
		this.direct = in.readInt();
		this.type = in.readInt();
		this.readState = in.readInt();
		this.voiceTime = in.readInt();
		this.voicePlay = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
		this.fileLength = in.readLong();
	}

	/**
	 * The framework finds this public static field by the name CREATOR to rebuild Chat objects and
	 * arrays from a parcel.
	 */
	public static final Parcelable.Creator<Chat> CREATOR = new Parcelable.Creator<Chat>() {
		@Override
		public Chat createFromParcel(Parcel source) {
			return new Chat(source);
		}

		@Override
		public Chat[] newArray(int size) {
			return new Chat[size];
		}
	};
}
