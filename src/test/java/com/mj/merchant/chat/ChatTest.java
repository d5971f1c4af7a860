/*
 * Drives the merchant's chat end to end under Robolectric. A customer message is recorded by
 * host.server and delivered to the EMClient chat manager. The test then walks the message tab, the
 * session list and ChatActivity as a user would. Replies are checked in two places: in the
 * server's recorded chat messages, found newest-first by sender and type, and in the screen's rows
 * or in ChatUtil's stored chats. Gallery picks are simulated by setting Media.picked and then
 * answering the chat screen's pending activity-for-result.
 */
package com.mj.merchant.chat;

import static com.mj.merchant.money.Views.rowTexts;
import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.money.Media;
import com.mj.merchant.money.Views;
import com.mj.merchant.ui.activity.ChatActivity;
import com.mj.merchant.ui.fragment.MsgFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import host.Host;

public class ChatTest extends AppTestBase {
    /**
     * CUSTOMER is the customer's chat id. SHOP_CHAT_ID is the account the app's chat client must
     * log in as after the merchant login, and the sender that sent() matches.
     */
    private static final String CUSTOMER = "C3001", SHOP_CHAT_ID = "U1001";

    @Before
    public void grantChatPermissions() {
        // Storage and recording are granted before any screen opens, so the picture and voice
        // steps do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Media.install();
    }

    /** The customer's side: the stand-in relays the text and the chat server delivers it to the shop's chat client. */
    private void customerSays(String text) {
        // host.server records the message, which chatMessages() later returns, and hands back its
        // from, to and msg. The same fields build a received EMMessage, so the app sees it as
        // coming from the chat service.
        JSONObject m = host.server.customerChat(CUSTOMER, SHOP_CHAT_ID, text);
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(
                EMMessage.createReceiveMessage(m.getString("from"), m.getString("to"), new EMTextMessageBody(m.getString("msg")))));
        // Lets the app process the delivered message before the caller checks badges or rows.
        Host.idle();
    }

    /**
     * Returns the newest message of the given type, such as "txt" or "img", that the shop sent,
     * scanning the server's list from its end. Returns null when there is none, which the waits
     * below poll on.
     */
    private JSONObject sent(String type) {
        JSONArray all = host.server.chatMessages();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject m = all.getJSONObject(i);
            if (SHOP_CHAT_ID.equals(m.getString("from")) && type.equals(m.getString("type"))) return m;
        }
        return null;
    }

    /** The file picked in the gallery comes back to the chat, as the system's picker answers. */
    private void pick(Activity chat, int sourceButton, File file) {
        Host.click(chat, R.id.ivMore);
        // Gives the source dialog time to show before its button is tapped.
        Host.idleFor(300);
        Views.tapInDialog(sourceButton);
        // Media.picked must be set before the result arrives, because the fixed URI in the result
        // does not name the file.
        Media.picked = file.getAbsolutePath();
        // The intent the source button started; answering that same intent routes the result to
        // the request the chat screen made.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/file/1")));
    }

    /**
     * After login the chat client logs in with LoginResult's account; a customer's message is saved, listed with
     * its badge and shown in the chat; the merchant answers with text and a picture (upload with progress).
     */
    @Test
    public void customerMessageListedAndAnsweredWithTextAndPicture() throws Exception {
        // EMClient is shared across tests, so its current user is cleared by reflection. The wait
        // below can then only pass once this login sets it again.
        Field user = EMClient.class.getDeclaredField("mCurrentUser");
        user.setAccessible(true);
        user.set(EMClient.getInstance(), null); // the chat client is a process-wide singleton
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        // Polls until the chat client's current user is the shop's chat id. IllegalAccessException
        // cannot occur after setAccessible, but the lambda must still handle it.
        waitFor("chat login", () -> {
            try {
                return SHOP_CHAT_ID.equals(user.get(EMClient.getInstance()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        customerSays("你好，送两桶水");
        // The message tab's badge shows the unread count, here 1 after one incoming message.
        waitFor("tab badge", () -> "1".equals(text(main.findViewById(R.id.rlMenuMsg), R.id.tvFlagMenuMsg)));
        Host.click(main, R.id.rlMenuMsg);
        View list = Views.fragment(main, MsgFragment.class).getView();
        // Waits for the single session row by its name; its last message and unread count are
        // checked once it exists.
        waitFor("session row", () -> rowTexts(list, R.id.recyclerView, R.id.tvName).equals(Collections.singletonList("刘女士")));
        assertEquals(Collections.singletonList("你好，送两桶水"), rowTexts(list, R.id.recyclerView, R.id.tvContent));
        assertEquals(Collections.singletonList("1"), rowTexts(list, R.id.recyclerView, R.id.tvCount));

        Views.clickRow(list, R.id.recyclerView, 0);
        // Tapping the row starts ChatActivity; follow returns the activity that main started.
        Activity chat = follow(main);
        assertTrue(chat instanceof ChatActivity);
        View screen = chat.findViewById(android.R.id.content);
        // Incoming messages use the left-side text view and outgoing ones the right-side view (see
        // the "text in the chat" wait).
        waitFor("message in the chat", () -> rowTexts(screen, R.id.recyclerView, R.id.messageTypeLeftTextTV).contains("你好，送两桶水"));

        Host.type(chat, R.id.etReplyComment, "好的，马上送到");
        Host.click(chat, R.id.ivSend);
        // The reply counts as relayed once a "txt" message from the shop appears on the server;
        // its recipient and body are then checked.
        waitFor("text relayed", () -> sent("txt") != null);
        assertEquals(CUSTOMER, sent("txt").getString("to"));
        assertEquals("好的，马上送到", sent("txt").getString("msg"));
        waitFor("text in the chat", () -> rowTexts(screen, R.id.recyclerView, R.id.messageTypeRightTextTV).contains("好的，马上送到"));

        File picture = new File(chat.getCacheDir(), "bucket.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 64×48 PNG is written, so the upload path gets a decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(chat, R.id.btnOpAlbum, picture);
        waitFor("picture uploaded", () -> sent("img") != null);
        waitFor("picture sent with full progress", () -> {
            // The last chat stored for the shop and customer pair must reach progress 100 and
            // carry the type and status values the test expects for a finished picture.
            List<Chat> mine = ChatUtil.getNewChats(SHOP_CHAT_ID, CUSTOMER, 0);
            Chat last = mine.get(mine.size() - 1);
            return last.getType() == 1 && last.getProgress() == 100 && last.getStatus() == 0;
        });
    }

    /**
     * ChatActivity as the order screens open it (the orderId extra, a String): blank text is not sent, text carries
     * the order; a voice under 1 s and a video over 10 MB give their messages.
     */
    @Test
    public void chatChecksGiveTheirMessagesAndTextCarriesTheOrder() throws Exception {
        // Opens ChatActivity directly, with an intent built the way the order screens build it:
        // ORDER_ID as a String and a SessionBean whose opposite id is the customer.
        login(MERCHANT_PHONE);
        SessionBean session = new SessionBean();
        session.setType(0);
        session.setOppositeId(CUSTOMER);
        session.setName("刘女士");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.ORDER_ID, "O5004").putExtra("sessionBean", session);
        Activity chat = host.start(ChatActivity.class, intent);

        // A text of spaces is sent first, then a real text; only the second must reach the server.
        Host.type(chat, R.id.etReplyComment, "   ");
        Host.click(chat, R.id.ivSend);
        Host.type(chat, R.id.etReplyComment, "订单已出发");
        Host.click(chat, R.id.ivSend);
        waitFor("text relayed", () -> sent("txt") != null);
        // Exactly one recorded message proves the blank text was never sent.
        assertEquals(1, host.server.chatMessages().size());
        assertEquals("订单已出发", sent("txt").getString("msg"));
        // The ORDER_ID extra travels with the text as orderOperationId.
        assertEquals("O5004", sent("txt").getString("orderOperationId"));

        // Switches the input to the voice button.
        Host.click(chat, R.id.ibVoiceTextChange);
        View voice = chat.findViewById(R.id.btnVoice);
        long t = SystemClock.uptimeMillis();
        // Down and up share the downTime t and are 300 ms apart, which is a press under one
        // second.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 10, 0));
        waitForToast("说话时间太短");

        File video = new File(chat.getCacheDir(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            // setLength sizes the file at 10 × 1024 × 1024 + 1 = 10485761 bytes, one byte over the
            // limit, without writing its contents.
            f.setLength(10485760L + 1);
        }
        pick(chat, R.id.btnVideo, video);
        waitFor("video size dialog", () -> Views.inDialogs("上传视频最大为10MB") != null);
        // Still one message: the oversized video was not sent.
        assertEquals(1, host.server.chatMessages().size());
    }

    /** A long press on a session and the confirmation delete its messages. */
    @Test
    public void deleteSession() {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        customerSays("在吗");
        Host.click(main, R.id.rlMenuMsg);
        View list = Views.fragment(main, MsgFragment.class).getView();
        waitFor("session row", () -> rowTexts(list, R.id.recyclerView, R.id.tvContent).equals(Collections.singletonList("在吗")));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A long click on the first row's item view opens the delete confirmation. Host.idle lets
        // the dialog show before it is tapped.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Host.idle();
        Views.tapInDialog("确定");
        waitFor("no sessions", () -> rows.getAdapter().getItemCount() == 0);
        // Deleting the session also empties ChatUtil's stored chats for the pair, not only the
        // list row.
        assertTrue(ChatUtil.getNewChats(SHOP_CHAT_ID, CUSTOMER, 0).isEmpty());
    }
}
