/*
 * Creates the Chats table that ChatUtil reads and writes, plus an index on the owner column that
 * ChatUtil's conversation queries filter by.
 */
package com.mj.merchant.hx.table;

import android.database.sqlite.SQLiteDatabase;

import com.mj.merchant.hx.BaseTable;

public class ChatTable extends BaseTable {

	public static final String TABLE_NAME = "Chats";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		StringBuilder sql = new StringBuilder("CREATE TABLE ");
		sql.append(TABLE_NAME).append(" (");
		// AUTOINCREMENT means ids only grow and deleted ids are not reused, and ChatUtil's paging
		// compares _id values. msgId uses ON CONFLICT REPLACE, so inserting a duplicate msgId
		// deletes the old row and adds one with a new _id.
		sql.append(ChatConstants._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
		.append(ChatConstants.MSG_ID).append(" TEXT UNIQUE ON CONFLICT REPLACE,")
		.append(ChatConstants.CONTENT).append(" INTEGER,")
		.append(ChatConstants.CHAT_TYPE).append(" INTEGER,")
		.append(ChatConstants.STATUS).append(" INTEGER,")
		.append(ChatConstants.OWNER).append(" TEXT,")
		.append(ChatConstants.DIRECT).append(" INTEGER,")
		.append(ChatConstants.TYPE).append(" INTEGER,")
		.append(ChatConstants.READ_STATE).append(" INTEGER,")
		.append(ChatConstants.THUMBNAIL).append(" TEXT,")
		.append(ChatConstants.OPPOSITE_ID).append(" TEXT,")
		.append(ChatConstants.OPPOSITE_USER).append(" TEXT,")
		.append(ChatConstants.FILE_PATH).append(" TEXT,")
		.append(ChatConstants.FILE_REMOTE_URL).append(" TEXT,")
		.append(ChatConstants.TIME).append(" INTEGER,")
		.append(ChatConstants.VOICE_TIME).append(" INTEGER,")
		.append(ChatConstants.VOICE_PLAY).append(" INTEGER,")
		.append(ChatConstants.WIDTH).append(" INTEGER,")
		.append(ChatConstants.HEIGHT).append(" INTEGER,")
		.append(ChatConstants.FILE_LENGTH).append(" INTEGER,")
		.append(ChatConstants.PROGRESS).append(" INTEGER");
	
		sql.append(");");
		// The table must exist before the index statement below runs.
		db.execSQL(sql.toString());
		sql = new StringBuilder("CREATE INDEX ");
		sql.append("idx_chat_jap").append(" ON ").append(TABLE_NAME).append(" (");
		sql.append(ChatConstants.OWNER)
		.append(")");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
