/*
 * Keeps one open-helper for the chat database and passes create and upgrade to each table object
 * in mTables, in array order. getInstance uses double-checked locking on a volatile field. It
 * builds a new helper whenever App.getInstance() is no longer the context the current helper was
 * built with.
 */
package com.mj.merchant.hx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mj.merchant.App;
import com.mj.merchant.hx.table.ChatTable;
import com.mj.merchant.hx.table.UserTable;

/**
 * 聊天本地数据库（单例）：聊天记录表 Chats 和聊天用户表 Users。
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "hx_chat.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade. With BaseTable's default, that drops
     * each table and builds it again empty.
     */
    private static final int DATABASE_VERSION = 1;

    private static volatile MySQLiteOpenHelper mInstance;

    /**
     * Chats comes before Users, in both creation and upgrade.
     */
    private final BaseTable[] mTables = {new ChatTable(), new UserTable()};

    private final Context mContext;

    private MySQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Bound to the current Application; a new Application (as in a fresh test run) gets a new
     * helper.
     */
    public static MySQLiteOpenHelper getInstance() {
        // The unlocked check skips the lock on the usual path. The second check inside the lock
        // stops two threads that both saw a stale helper from each building one.
        if (mInstance == null || mInstance.mContext != App.getInstance()) {
            synchronized (MySQLiteOpenHelper.class) {
                if (mInstance == null || mInstance.mContext != App.getInstance()) {
                    mInstance = new MySQLiteOpenHelper(App.getInstance());
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseTable table : mTables) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseTable table : mTables) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
