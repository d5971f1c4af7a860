package com.mj.merchant.hx;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the chat database. MySQLiteOpenHelper calls onCreate for a new database and
 * onUpgrade when the version grows; subclasses call super and then build their own table.
 */
public abstract class BaseTable {

    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * The chat store is a local cache of the server's messages, so an upgrade drops the table and
     * builds it again through onCreate.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
        onCreate(db);
    }

    public abstract String getTableName();
}
