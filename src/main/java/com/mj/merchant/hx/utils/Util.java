/*
 * Base class for the database helpers. It gives static access to the application context and to
 * the readable and writable databases of the MySQLiteOpenHelper singleton. It also offers a debug
 * dump that writes every row of a cursor to the logger.
 */
package com.mj.merchant.hx.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mj.merchant.App;
import com.mj.merchant.hx.MySQLiteOpenHelper;
import com.orhanobut.logger.Logger;

public class Util {

    static Context getContext() {
        return App.getInstance();
    }

    static SQLiteDatabase getReadableDatabase() {
        return MySQLiteOpenHelper.getInstance().getReadableDatabase();
    }

    static SQLiteDatabase getWritableDatabase() {
        return MySQLiteOpenHelper.getInstance().getWritableDatabase();
    }

    static void notifyDataChanged(int type, Object object) {
    }

    /**
     * Builds one text line per row in the form "name=value,name=value". For example, columns _id
     * and owner over two rows give "_id=1,owner=a\n_id=2,owner=b\n". A null cursor gives an empty
     * string.
     */
    private static String getCursorContent(Cursor cursor, boolean close) {
        StringBuilder sb = new StringBuilder();
        if (cursor != null) {
            int total = cursor.getColumnCount();
            String[] row = new String[total];
            for (int i = 0; i < total; i++) {
                row[i] = cursor.getColumnName(i);
            }
            // Moves to before the first row so that every row is printed, whatever position the
            // caller left the cursor in.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                for (int i = 0; i < row.length; i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append(row[i]).append("=").append(cursor.getString(cursor.getColumnIndexOrThrow(row[i])));
                }
                sb.append("\n");
            }
            if (close) {
                cursor.close();
            } else {
                // When the cursor stays open, it is rewound again so that the caller's next
                // moveToNext starts at the first row.
                cursor.moveToPosition(-1);
            }
        }
        return sb.toString();
    }

    /**
     * 数据库打印
     *
     * @param close  打印后是否关闭
     */
    public static void printCursor(Cursor cursor, boolean close) {
        Logger.e("数据库表的数：%s",getCursorContent(cursor, close));
    }
}
