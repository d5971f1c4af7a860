/*
 * Creates the Users table, one row per sysUserOperationId, with owner, peer id, identity, nickname
 * and avatar columns named in UserConstants.
 */
package com.mj.merchant.hx.table;

import android.database.sqlite.SQLiteDatabase;

import com.mj.merchant.hx.BaseTable;

public class UserTable extends BaseTable {
	public static final String TABLE_NAME = "Users";

	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		StringBuilder sql = new StringBuilder("CREATE TABLE ");
		sql.append(TABLE_NAME).append(" (");
		// sysUserOperationId is UNIQUE ON CONFLICT REPLACE, so inserting an existing value drops
		// the old row and adds a new one with a fresh _id.
		sql.append(UserConstants._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append(UserConstants.SYS_USER_OPERATION_ID).append(" TEXT UNIQUE ON CONFLICT REPLACE,")
				.append(UserConstants.IDENTITY).append(" INTEGER,")
				.append(UserConstants.OWNER).append(" TEXT,")
				.append(UserConstants.OPPOSITE_ID).append(" TEXT,")
				.append(UserConstants.NICKNAME).append(" TEXT,")
				.append(UserConstants.AVATAR).append(" TEXT");
		sql.append(");");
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
