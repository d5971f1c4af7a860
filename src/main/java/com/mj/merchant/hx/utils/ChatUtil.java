/*
 * Stores and queries chat messages in the Chats table through static methods that map Chat objects
 * to columns and back. Saves build ContentValues from every Chat field except _id and insert them.
 * Reads filter by owner and peer id and turn each row into a Chat through getChatByCursor. Paging
 * keys on the autoincrement _id: getChatMaxIdByJidAndPort gives the newest id, older pages are
 * fetched below an id and new messages above one. Most updates and deletes target one _id or an
 * owner/peer pair and return the number of rows affected.
 */
package com.mj.merchant.hx.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mj.merchant.hx.MySQLiteOpenHelper;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.table.ChatConstants;
import com.mj.merchant.hx.table.ChatConstants.Direct;
import com.mj.merchant.hx.table.ChatConstants.ReadState;

import java.util.ArrayList;
import java.util.List;

public class ChatUtil extends Util {
	/**
	 * 把聊天内容保存到数据库。
	 * 
	 * @param resultList
	 */
	public static int saveChatInfoToDB(List<Chat> resultList) {
		// Saves each Chat in list order and writes the new row id into that same object, so
		// callers can keep using it. The result counts the successful saves: 3 chats with one
		// failed insert gives 2. A null list throws at the loop.
		int count = 0;

		for (Chat chat : resultList) {
			long _id = saveChatInfoToDB(chat);
			// Counts only rows with a positive id; a failed insert returns -1, which is skipped.
			if (_id > 0) {
				chat.set_id(_id);
				++count;
			}
		}
		return count;
	}

	/**
	 * SQLite assigns _id, so it is left out. The result is the new row id, or -1 if the insert
	 * fails. A msgId already stored is replaced by this row under the table's conflict rule, so
	 * the id differs from the old one. A null msgId never conflicts, since SQLite UNIQUE allows
	 * many NULLs.
	 */
	public static long saveChatInfoToDB(Chat chat) {
		ContentValues cv = new ContentValues();
		cv.put(ChatConstants.MSG_ID, chat.getMsgId());
		cv.put(ChatConstants.CONTENT, chat.getContent());
		cv.put(ChatConstants.CHAT_TYPE, chat.getChatType());
		cv.put(ChatConstants.OPPOSITE_USER, chat.getOppositeUser());
		cv.put(ChatConstants.OPPOSITE_ID, chat.getOppositeId());
		cv.put(ChatConstants.OWNER, chat.getOwner());
		cv.put(ChatConstants.STATUS, chat.getStatus());
		cv.put(ChatConstants.DIRECT, chat.getDirect());
		cv.put(ChatConstants.TYPE, chat.getType());
		cv.put(ChatConstants.READ_STATE, chat.getReadState());
		cv.put(ChatConstants.TIME, chat.getTime());
		cv.put(ChatConstants.THUMBNAIL, chat.getThumbnail());
		cv.put(ChatConstants.FILE_PATH, chat.getFilePath());
		cv.put(ChatConstants.FILE_REMOTE_URL, chat.getFileRemoteUrl());
		cv.put(ChatConstants.PROGRESS, chat.getProgress());
		cv.put(ChatConstants.VOICE_TIME, chat.getVoiceTime());
		cv.put(ChatConstants.VOICE_PLAY, chat.getVoicePlay());
		cv.put(ChatConstants.WIDTH, chat.getWidth());
		cv.put(ChatConstants.HEIGHT, chat.getHeight());
		cv.put(ChatConstants.FILE_LENGTH, chat.getFileLength());
		long _id = getReadableDatabase().insert(getTableName(), null, cv);
		return _id;
	}

	public static int getUnReadMessageCount(String owner) {
		int count = 0;
		// count(_id) without GROUP BY always yields one row, so moveToFirst succeeds and a
		// match-free query reads 0.
		String[] columns = { "count(_id)" };
		String selection = ChatConstants.OWNER + " = ? and "
				+ ChatConstants.DIRECT + " = ? and " + ChatConstants.READ_STATE
				+ " = ?";
		// Direction and read state are bound as the strings "1" and "0". The INTEGER affinity of
		// these columns converts them before comparing, so they match the stored numbers.
		String[] args = new String[] { owner,
				String.valueOf(Direct.RECEIVE),
				String.valueOf(ReadState.UNREAD) };
		try {
			Cursor cursor = getReadableDatabase().query(getTableName(),
					columns, selection, args, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
				cursor.close();
				cursor = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static int getUnReadMessageCount(String owner, String jid) {
		int count = 0;
		// A null or empty peer id returns 0 without querying; otherwise this is the owner count
		// limited to one peer.
		if (TextUtils.isEmpty(jid)) {
			return 0;
		}
		String[] columns = { "count(_id)" };
		String selection = ChatConstants.OWNER + " = ? and "
				+ ChatConstants.DIRECT + " = ? and "
				+ ChatConstants.OPPOSITE_ID + " = ? and "
				+ ChatConstants.READ_STATE + " = ?";
		String[] args = new String[] { owner,
				String.valueOf(Direct.RECEIVE), jid,
				String.valueOf(ReadState.UNREAD) };
		try {
			Cursor cursor = getReadableDatabase().query(getTableName(),
					columns, selection, args, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
				cursor.close();
				cursor = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static int deleteAllChats() {
		// Removes the rows of every owner, not just one conversation.
		return getWritableDatabase().delete(getTableName(), null, null);
	}

	public static int deleteChatsByRoster(String owner, String oppositeId) {
		// Matches both sent and received messages of the owner/peer conversation.
		String selection = ChatConstants.OWNER + " = ? and "
				+ ChatConstants.OPPOSITE_ID + " = ? ";
		String[] args = new String[] { owner, oppositeId };
		return getWritableDatabase().delete(getTableName(), selection, args);
	}

	/**
	 * 更新消息状态
	 * 
	 * @param chatId
	 * @param status
	 */
	public static int updateStatus(long chatId, int status) {
		// Returns the number of rows changed, which is 0 when chatId matches no row.
		String selection = ChatConstants._ID + " = ? ";
		String[] args = new String[] { String.valueOf(chatId) };
		ContentValues values = new ContentValues();
		values.put(ChatConstants.STATUS, status);
		return getWritableDatabase().update(getTableName(), values, selection,
				args);
	}

	public static int updateVoiceStatus(long chatId, int status, String filePath) {
		String selection = ChatConstants._ID + " = ? ";
		String[] args = new String[] { String.valueOf(chatId) };
		ContentValues values = new ContentValues();
		// Status and local file path are set in one update, so the row never has one without the
		// other.
		values.put(ChatConstants.STATUS, status);
		values.put(ChatConstants.FILE_PATH, filePath);
		return getWritableDatabase().update(getTableName(), values, selection,
				args);
	}

	/**
	 * 更新文件发送和下载进度
	 * 
	 * @param chatId
	 * @param progress
	 */
	public static int updateProgress(long chatId, int progress) {
		String selection = ChatConstants._ID + " = ? ";
		String[] args = new String[] { String.valueOf(chatId) };
		ContentValues values = new ContentValues();
		values.put(ChatConstants.PROGRESS, progress);
		return getWritableDatabase().update(getTableName(), values, selection,
				args);
	}

	/**
	 * 将从oppositeId收到的聊天消息全部设置为已读状态
	 * 
	 * @param owner
	 * @param oppositeId
	 */
	public static int updateChatAllToRead(String owner, String oppositeId) {
		// Only received rows change; sent messages keep their readState.
		String selection = ChatConstants.OWNER + " = ? and "
				+ ChatConstants.OPPOSITE_ID + " = ? and "
				+ ChatConstants.DIRECT + " = ?";
		String[] args = new String[] { owner, oppositeId,
				String.valueOf(Direct.RECEIVE) };
		ContentValues values = new ContentValues();
		values.put(ChatConstants.READ_STATE, ReadState.READED);
		return getWritableDatabase().update(getTableName(), values, selection,
				args);
	}

	/**
	 * 语音消息播放状态为已读
	 * 
	 * @param chatId
	 */
	public static int updateVoiceMessageStatusToRead(long chatId) {
		String selection = ChatConstants._ID + " = ? ";
		String[] args = new String[] { String.valueOf(chatId) };
		ContentValues values = new ContentValues();
		// READED is 1, the value the voicePlay column uses for played.
		values.put(ChatConstants.VOICE_PLAY, ReadState.READED);
		return getWritableDatabase().update(getTableName(), values, selection,
				args);
	}

	public static void printAll() {
		// Opens its database from MySQLiteOpenHelper rather than the inherited helpers. The query
		// has no filter, so every owner's rows are passed to printCursor.
		SQLiteDatabase db = MySQLiteOpenHelper.getInstance()
				.getReadableDatabase();
		Cursor cursor = db.query(getTableName(), null, null, null, null, null,
				null);
		printCursor(cursor, true);
	}

	/**
	 * 获取本地_id大于maxId的所有聊天记录的条数
	 * 
	 * @param owner
	 * @param oppositeId
	 * @param maxId
	 */
	public static int getChatCountByJidAndPort(String owner, String oppositeId,
			int maxId) {
		// Counts the conversation's rows with _id above maxId: with ids 38 to 45 and maxId 40 it
		// counts 41 to 45, giving 5. Unlike the unread counts, query errors are not caught here.
		int count = 0;
		// A null peer id returns 0 before any query.
		if (oppositeId == null) {
			return 0;
		}
		String selection = ChatConstants.OWNER + " = ? and "
				+ ChatConstants.OPPOSITE_ID + " = ? and " + ChatConstants._ID
				+ " > ? ";
		String[] args = new String[] { owner, oppositeId, maxId + "" };
		String[] columns = { "count(" + ChatConstants._ID + ")" };
		Cursor cursor = getReadableDatabase().query(getTableName(), columns,
				selection, args, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
			cursor = null;
		}
		return count;
	}

	/**
	 * Returns the conversation's largest _id as an int, although the column holds longs.
	 */
	public static int getChatMaxIdByJidAndPort(String owner, String oppositeId) {
		int maxId = 0;
		String[] columns = { "max(" + ChatConstants._ID + ")" };
		String selections = ChatConstants.OPPOSITE_ID + " = ? and "
				+ ChatConstants.OWNER + " = ? ";
		// Bound in selection order: oppositeId first, then owner.
		String[] args = new String[] { oppositeId, owner };
		Cursor cursor = getReadableDatabase().query(getTableName(), columns,
				selections, args, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				maxId = cursor.getInt(0);
			}
			cursor.close();
			cursor = null;
		}
		return maxId;
	}

	/**
	 * 获得范围内的所有聊天记录
	 * 
	 * @param owner
	 * @param oppositeId
	 * @param startMessageId
	 * @param endMessageId
	 */
	public static List<Chat> getRangeChats(String owner, String oppositeId,
			long startMessageId, long endMessageId) {
		List<Chat> list = null;
		SQLiteDatabase db = MySQLiteOpenHelper.getInstance()
				.getReadableDatabase();
		// startMessageId is the upper bound (_id <= ?) and endMessageId the lower (_id >= ?). So
		// start 50 and end 41 returns ids 41 to 50 sorted by time, and a start below end returns
		// an empty list.
		String sql = "SELECT * FROM " + getTableName()
				+ " WHERE owner = ? AND oppositeId = ? AND " + ChatConstants._ID
				+ " <= ? AND " + ChatConstants._ID
				+ " >= ? order by time ASC ";
		Cursor cursor = db.rawQuery(
				sql,
				new String[] { owner, oppositeId,
						String.valueOf(startMessageId),
						String.valueOf(endMessageId) });
		if (cursor != null) {
			list = new ArrayList<Chat>(cursor.getCount());
			while (cursor.moveToNext()) {
				Chat chat = getChatByCursor(cursor);
				if (chat != null) {
					list.add(chat);
				}
			}
			cursor.close();
		}
		// The result is null only if rawQuery gave no cursor.
		return list;
	}

	/**
	 * 消息列表初始化显示的消息
	 * 
	 * @param owner
	 * @param oppositeId
	 */
	public static List<Chat> getInitializedChats(String owner,
			String oppositeId, long lastId, int pageSize) {
		// include is true, so the row with lastId itself is part of the page.
		return getPreviousPageChats(owner, oppositeId, lastId, pageSize, true);
	}

	public static List<Chat> getPreviousPageChats(String owner,
			String oppositeId, long lastMessageId, int pageSize) {
		// The bound is strict here: passing the oldest shown id returns the page before it without
		// repeating that row.
		return getPreviousPageChats(owner, oppositeId, lastMessageId, pageSize,
				false);
	}

	private static List<Chat> getPreviousPageChats(String owner,
			String oppositeId, long lastMessageId, int pageSize,
			boolean include) {
		SQLiteDatabase db = MySQLiteOpenHelper.getInstance()
				.getReadableDatabase();
		// The offset is always 0 and the limit equals pageSize; paging moves through
		// lastMessageId, not the offset.
		int offset = 0 * pageSize;
		int pageSize_temp = 1 * pageSize;
		String appendStr = include ? " <=" : " <";
		// Rows are filtered by _id but sorted by time, so newest first with LIMIT keeps the latest
		// rows below the bound. With pageSize 20 and lastMessageId 100 this gives up to 20 rows
		// under id 100 with the latest times.
		String sql = "SELECT * FROM " + getTableName()
				+ " WHERE owner = ? AND oppositeId = ? AND "
				+ ChatConstants._ID + appendStr
				+ " ? order by time DESC LIMIT ?,? ";
		Cursor cursor = db.rawQuery(
				sql,
				new String[] { owner, oppositeId,
						String.valueOf(lastMessageId), String.valueOf(offset),
						String.valueOf(pageSize_temp) });// 倒序排列
		List<Chat> list = new ArrayList<Chat>(cursor.getCount());
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Chat chat = getChatByCursor(cursor);
				if (chat != null) {
					list.add(chat);
				}
			}
			cursor.close();
		}

		// Reverses the newest-first rows so the caller receives them oldest first.
		return upside(list);
	}

	public static List<Chat> getNewChats(String owner, String oppositeId,
			long lastMessageId) {
		List<Chat> list = null;
		SQLiteDatabase db = MySQLiteOpenHelper.getInstance()
				.getReadableDatabase();
		// Returns every row above lastMessageId, oldest time first, with no page limit; the result
		// is null only if rawQuery gave no cursor.
		String sql = "SELECT * FROM " + getTableName()
				+ " WHERE owner = ? AND oppositeId = ? AND " + ChatConstants._ID
				+ " > ? " + " ORDER BY time ASC ";
		Cursor cursor = db.rawQuery(
				sql,
				new String[] { owner, oppositeId,
						String.valueOf(lastMessageId) });
		if (cursor != null) {
			list = new ArrayList<Chat>(cursor.getCount());
			while (cursor.moveToNext()) {
				Chat chat = getChatByCursor(cursor);
				if (chat != null) {
					list.add(chat);
				}
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 反序显示
	 * 
	 * @param src
	 */
	private static List<Chat> upside(List<Chat> src) {
		// Builds a new reversed list and leaves src unchanged; an empty list gives an empty list.
		List<Chat> dest = new ArrayList<Chat>(src.size());
		for (int i = src.size() - 1; i >= 0; i--) {
			dest.add(src.get(i));
		}
		return dest;
	}

	/**
	 * Reads the row the cursor is on without moving it, so callers advance it.
	 * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the cursor
	 * must select every Chats column, as SELECT * does.
	 */
	public static Chat getChatByCursor(Cursor cursor) {
		if (cursor == null)
			return null;
		int _id = cursor.getInt(cursor.getColumnIndexOrThrow(ChatConstants._ID));
		String msgId = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.MSG_ID));
		String content = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.CONTENT));
		String owner = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.OWNER));
		String oppositeId = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.OPPOSITE_ID));
		String oppositeUser = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.OPPOSITE_USER));
		String thumbnail = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.THUMBNAIL));
		String filePath = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.FILE_PATH));
		String fileRemoteUrl = cursor.getString(cursor
				.getColumnIndexOrThrow(ChatConstants.FILE_REMOTE_URL));
		int progress = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.PROGRESS));
		int chatType = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.CHAT_TYPE));
		int status = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.STATUS));
		int direct = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.DIRECT));
		int type = cursor.getInt(cursor.getColumnIndexOrThrow(ChatConstants.TYPE));
		int readState = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.READ_STATE));
		long time = cursor.getLong(cursor
				.getColumnIndexOrThrow(ChatConstants.TIME));
		int voiceTime = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.VOICE_TIME));
		int voicePlay = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.VOICE_PLAY));
		int width = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.WIDTH));
		int height = cursor.getInt(cursor
				.getColumnIndexOrThrow(ChatConstants.HEIGHT));
		long fileLength = cursor.getLong(cursor
				.getColumnIndexOrThrow(ChatConstants.FILE_LENGTH));

		Chat chat = new Chat();
		chat.set_id(_id);
		chat.setMsgId(msgId);
		chat.setContent(content);
		chat.setOwner(owner);
		chat.setOppositeId(oppositeId);
		chat.setOppositeUser(oppositeUser);
		chat.setThumbnail(thumbnail);
		chat.setFilePath(filePath);
		chat.setFileRemoteUrl(fileRemoteUrl);
		chat.setProgress(progress);
		chat.setChatType(chatType);
		chat.setStatus(status);
		chat.setDirect(direct);
		chat.setType(type);
		chat.setReadState(readState);
		chat.setTime(time);
		chat.setVoiceTime(voiceTime);
		chat.setVoicePlay(voicePlay);
		chat.setWidth(width);
		chat.setHeight(height);
		chat.setFileLength(fileLength);
		return chat;
	}

	/**
	 * Must stay equal to ChatTable.TABLE_NAME, which holds the same literal.
	 */
	private static String getTableName() {
		return "Chats";
	}
}
