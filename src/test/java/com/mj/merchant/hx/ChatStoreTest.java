package com.mj.merchant.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.hx.utils.SessionUtil;
import com.mj.merchant.hx.utils.UserUtil;
import com.mj.merchant.service.MerchantService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Chat messages arrive through MerchantService's listener and are read back as the message tab does. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    private static final String OWNER = "merchant1";

    private MerchantService service;

    @After
    public void logout() {
        service.setLoginInfo(null);
    }

    private static void receive(String from, String text) throws InterruptedException {
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(
                EMMessage.createReceiveMessage(from, OWNER, new EMTextMessageBody(text))));
        Thread.sleep(5); // each message its own timestamp, as on a real server
    }

    @Test
    public void receivedMessagesMakeSessionsWithUnreadCountsAndDeleteRemovesOne() throws Exception {
        service = Robolectric.buildService(MerchantService.class).create().get();
        LoginInfo login = new LoginInfo();
        login.setUsername(OWNER);
        service.setLoginInfo(login);
        User buyer = new User();
        buyer.setSysUserOperationId("op-buyer1");
        buyer.setOppositeId("buyer1");
        buyer.setNickname("张三");
        buyer.setOwner(OWNER);
        UserUtil.saveUserInfoToDB(buyer);

        receive("buyer1", "first");
        receive("buyer1", "second");
        receive("buyer2", "hello");

        List<SessionBean> sessions = SessionUtil.getSessionBeanList(OWNER, UserUtil.getAllUserList(OWNER));
        assertEquals(2, sessions.size());
        assertEquals("buyer2", sessions.get(0).getOppositeId()); // newest first
        assertEquals(1, sessions.get(0).getUnreadCount());
        SessionBean first = sessions.get(1);
        assertEquals("buyer1", first.getOppositeId());
        assertEquals("second", first.getContent());
        assertEquals("张三", first.getName());
        assertEquals(2, first.getUnreadCount());
        assertEquals(3, ChatUtil.getUnReadMessageCount(OWNER)); // the tab badge

        // opening the chat marks it read (ChatActivity), a long press deletes it (MsgFragment)
        assertEquals(2, ChatUtil.updateChatAllToRead(OWNER, "buyer1"));
        assertEquals(1, ChatUtil.getUnReadMessageCount(OWNER));
        assertEquals(2, ChatUtil.deleteChatsByRoster(OWNER, "buyer1"));
        UserUtil.deleteByOppositeId(OWNER, "buyer1");
        sessions = SessionUtil.getSessionBeanList(OWNER, UserUtil.getAllUserList(OWNER));
        assertEquals(1, sessions.size());
        assertEquals("buyer2", sessions.get(0).getOppositeId());
        assertTrue(UserUtil.getAllUserList(OWNER).isEmpty());
    }
}
