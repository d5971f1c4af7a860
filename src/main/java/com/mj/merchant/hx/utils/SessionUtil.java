package com.mj.merchant.hx.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mj.merchant.hx.MySQLiteOpenHelper;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SessionUtil extends Util {
    private static String getUserTableName() {
        return "Users";
    }

    private static String getChatTableName() {
        return "Chats";
    }

    /**
     * Builds one session per opposite party from the latest chat row of each oppositeId for this
     * owner, newest first. A null or empty users list still yields sessions, only without name,
     * avatar or type.
     */
    public static List<SessionBean> getSessionBeanList(String owner, List<User> users) {
        String[] selectionArgs = {owner};
        // Picks rows whose time equals some per-oppositeId maximum. The time filter is not tied to
        // the same oppositeId, so a row of one party sharing another party's latest time also
        // matches.
        String selection1 = "time"
                + " in (select max(" + "time"
                + ") from " + getChatTableName() + " where " + "owner" + " = ? "
                + "group by " + "oppositeId" + " having count(*)>0)";
        String orderBy = "time" + " DESC";

        SQLiteDatabase db = MySQLiteOpenHelper.getInstance().getReadableDatabase();
        // If this query throws, nothing below runs and the exception reaches the caller.
        Cursor cursor = db.query("Chats", null, selection1, selectionArgs, null, null, orderBy);
        List<SessionBean> sessionBeanList = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                Chat chat = ChatUtil.getChatByCursor(cursor);
                //找出对方的用户信息
                User targetUser = null;
                if(users != null && !users.isEmpty()) {
                    for(User user : users) {
                        // There is no break, so when several users share an oppositeId the last
                        // one in the list wins.
                        if(TextUtils.equals(user.getOppositeId(), chat.getOppositeId())) {
                            targetUser = user;
                        }
                    }
                }
                //获取未读信息条数
                int unReadCount = ChatUtil.getUnReadMessageCount(owner, chat.getOppositeId());

                SessionBean sessionBean = new SessionBean();
                sessionBean.setTime(DateUtil.getDateFormat(chat.getTime()));
                sessionBean.setUnreadCount(unReadCount);
                sessionBean.setOppositeId(chat.getOppositeId());
                if(targetUser != null) {
                    sessionBean.setName(targetUser.getNickname());
                    sessionBean.setAvatar(targetUser.getAvatar());
                    sessionBean.setType(targetUser.getType());
                }
                // Type codes 0, 4, 1 and 2 map to text, voice, image and video. Any other code
                // gets the unsupported-type label.
                if(chat.getType() == 0) {
                    sessionBean.setContent(chat.getContent());
                } else if(chat.getType() == 4) {
                    sessionBean.setContent("[语音]");
                } else if(chat.getType() == 1) {
                    sessionBean.setContent("[图片]");
                } else if(chat.getType() == 2) {
                    sessionBean.setContent("[视频]");
                }else {
                    sessionBean.setContent("[暂未支持的消息类型]");
                }
                sessionBeanList.add(sessionBean);
            }
            // The close sits inside the try, so an exception while reading leaves the cursor open,
            // and the rows built so far are still returned.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionBeanList;
    }

}
