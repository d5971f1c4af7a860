/*
 * Names the columns of the Chats table and the integer codes stored in its chatType, status,
 * direct, type and readState columns. _ID comes from BaseColumns. ChatTable builds its schema from
 * these names, and ChatUtil uses them in queries and when reading a Cursor by column name.
 * Renaming a constant here therefore renames the column in both places.
 */
package com.mj.merchant.hx.table;

import android.provider.BaseColumns;

public class ChatConstants implements BaseColumns {
	public static final String MSG_ID = "msgId";
	public static final String CONTENT = "content";
	public static final String OWNER = "owner";
	public static final String OPPOSITE_ID = "oppositeId";
	public static final String OPPOSITE_USER = "oppositeUser";
	public static final String TIME = "time";
	/**
	 * 缩略图
	 */
	public static final String THUMBNAIL = "thumbnail";
	public static final String FILE_PATH = "filePath";
	public static final String FILE_REMOTE_URL = "fileRemoteUrl";
	public static final String PROGRESS = "progress";
	/**
	 * 单聊 OR 群聊
	 */
	public static final String CHAT_TYPE = "chatType";
	/**
	 * 消息状态：发送和接收（成功，失败，发送/接收中）
	 */
	public static final String STATUS = "status";
	/**
	 * 消息方向：发出的消息或收到的消息 0:发送，1收到
	 */
	public static final String DIRECT = "direct";
	public static final String TYPE = "type";
	public static final String READ_STATE = "readState";
	public static final String VOICE_TIME = "voiceTime";
	/**
	 * voicePlay:0.没播放 1.播放
	 */
	public static final String VOICE_PLAY = "voicePlay";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String FILE_LENGTH = "fileLength";

	/**
	 * 接收方向常量
	 */
	public static class Direct {
		/**
		 * ChatUtil counts and marks as read only rows whose direct equals RECEIVE.
		 */
		public static final int SEND = 0;
		public static final int RECEIVE = 1;

	}

	/**
	 * 消息类型
	 */
	public static class Type {
		/**
		 * These are stored in the type column; NO_SUPPORT is -1, so it cannot clash with the
		 * non-negative codes.
		 */
		public static final int TXT = 0;
		public static final int IMAGE = 1;
		public static final int VIDEO = 2;
		public static final int LOCATION = 3;
		public static final int VOICE = 4;
		public static final int FILE = 5;
		public static final int CMD = 6;
		public static final int CUSTOM = 7;
		public static final int NO_SUPPORT = -1;
	}

	/**
	 * 消息发送和接收状态
	 */
	public static class Status {
		public static final int SUCCESS = 0;
		public static final int FAIL = 1;
		public static final int INPROGRESS = 2;
		public static final int CREATE = 3;
	}

	public static class ChatType {
		public static final int CHAT = 0;
		public static final int GROUP_CHAT = 1;
		public static final int CHAT_ROOM = 2;
	}

	public static class ReadState {
		/**
		 * updateVoiceMessageStatusToRead also stores READED in the voicePlay column, where 1 means
		 * played.
		 */
		public static final int UNREAD = 0;
		public static final int READED = 1;
	}
}
