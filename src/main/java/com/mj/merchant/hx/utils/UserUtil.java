/*
 * Stores and reads User records in the SQLite table "Users", using the database handles inherited
 * from Util. saveUserInfoToDB maps a User's fields onto columns, and getUserByCursor maps one row
 * back into a User. getAllUserList runs a query for one owner and builds its list through
 * getUserByCursor. deleteByOppositeId and getUserCount act on the same table, so any column name
 * changed in one method must be changed in the others.
 */
package com.mj.merchant.hx.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mj.merchant.hx.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserUtil extends Util {
    private static String getTableName() {
        return "Users";
    }

    public static boolean saveUserInfoToDB(User user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sysUserOperationId", user.getSysUserOperationId());
        contentValues.put("oppositeId", user.getOppositeId());
        contentValues.put("nickname", user.getNickname());
        contentValues.put("avatar", user.getAvatar());
        // The User's type is written to the "identity" column, and getUserByCursor reads it back
        // with setType, so these two places must keep the same column.
        contentValues.put("identity", user.getType());
        contentValues.put("owner", user.getOwner());

        // Returns true only when insert reports a new row id, meaning any value other than -1.
        long result = getReadableDatabase().insert(getTableName(), null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure.
        return result != -1;
    }

    public static int deleteByOppositeId(String owner, String oppositeId) {
        // The oppositeId argument is matched against both id columns. For example, owner "a" and
        // id "x" deletes the rows where owner is "a" and either oppositeId or sysUserOperationId
        // is "x". The return value is the number of rows removed, which is 0 when nothing matches.
        String selection = "owner" + " = ? and " +
                "(" + "oppositeId" + " = ? or " + "sysUserOperationId" + " = ?)";
        //参数
        String[] selectionArgs = {owner, oppositeId, oppositeId};
        SQLiteDatabase db = getWritableDatabase();
        int result = db.delete(getTableName(), selection, selectionArgs);
        return result;
    }

    /**
     * 查询总条数
     */
    public static int getUserCount() {
        // count(column) skips rows whose sysUserOperationId is NULL. The count has no owner
        // filter, so it spans every owner in the table.
        String[] columns = {"count(" + "sysUserOperationId" + ")"};
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), columns, null, null, null, null, null);
        int result = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }

    public static List<User> getAllUserList(String owner) {
        String selection = "owner" + " = ? ";
        String[] args = {owner};
        Cursor cursor = getReadableDatabase().query(getTableName(), null, selection, args, null, null, null);
        // The list is presized from the row count, so an empty result gives an empty list. If an
        // exception is thrown partway through, it is printed and the rows mapped so far are still
        // returned, and the cursor is always closed in finally.
        List<User> userList = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                User result = getUserByCursor(cursor);
                userList.add(result);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            cursor.close();
        }
        return userList;
    }

    /**
     * Reads whichever row the cursor is on now, so the caller must have moved it to a valid row
     * first. getColumnIndexOrThrow throws if a column is missing from the query, which is why
     * getAllUserList selects all columns.
     */
    public static User getUserByCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        User user = null;
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String sysUserOperationId = cursor.getString(cursor.getColumnIndexOrThrow("sysUserOperationId"));
        String owner = cursor.getString(cursor.getColumnIndexOrThrow("owner"));
        String oppositeId = cursor.getString(cursor.getColumnIndexOrThrow("oppositeId"));
        String nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
        int identity = cursor.getInt(cursor.getColumnIndexOrThrow("identity"));

        user = new User();
        user.setSysUserOperationId(sysUserOperationId);
        user.setOppositeId(oppositeId);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        user.setType(identity);
        user.setOwner(owner);
        return user;
    }

}
