/*
 * Drives the main screen after a login and checks which bottom-tab page is showing, which tabs
 * each role gets, and how the message-tab badge counts incoming chat. A page counts as showing
 * only when its fragment, found by its class name as tag, is added and not hidden. Chat arrives
 * through the chat client's deliverIncoming, and waitFor polls until the badge catches up. The
 * merchant test runs its taps in order, and the last tap decides the page under test. The manager
 * test reaches the pending list through the OrderScreens helpers before checking the hidden tabs.
 */
package com.mj.merchant.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.fragment.MineFragment;
import com.mj.merchant.ui.fragment.MoneyFragment;
import com.mj.merchant.ui.fragment.MsgFragment;
import com.mj.merchant.ui.fragment.OrderFragment;
import com.mj.merchant.ui.fragment.OrderHandleFragment;
import com.mj.merchant.ui.fragment.StoreFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StubServer;
import host.Host;

public class MainScreenTest extends AppTestBase {

    /**
     * Finds the page only if it was added under its class name as tag. A fragment that is attached
     * but hidden counts as not shown, because two pages can be added at the same time.
     */
    private static boolean shown(Activity a, Class<? extends Fragment> cls) {
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    /** The owner gets all five tabs; switching shows one page at a time; a customer's chat raises the badge. */
    @Test
    public void merchantTabsSwitchAndChatRaisesTheBadge() {
        // login returns the activity reached after signing in. For the owner phone this is
        // expected to be MainActivity with the orders page up first.
        Activity main = login(MERCHANT_PHONE);
        assertTrue(main instanceof MainActivity);
        assertTrue(shown(main, OrderFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlMenuMoney).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlMenuStore).getVisibility());

        Host.click(main, R.id.rlMenuMsg);
        assertTrue(shown(main, MsgFragment.class));
        assertTrue(!shown(main, OrderFragment.class));
        // Two taps before the first switch has run: only the last page shows, and going back works.
        main.findViewById(R.id.rlMenuMoney).performClick();
        main.findViewById(R.id.rlMenuStore).performClick();
        Host.idle();
        assertTrue(shown(main, StoreFragment.class));
        assertTrue(!shown(main, MoneyFragment.class));
        Host.click(main, R.id.rlMenuMoney);
        assertTrue(shown(main, MoneyFragment.class));
        Host.click(main, R.id.rlMenuMsg);

        // The badge is checked for GONE first, so the later VISIBLE state is caused by the
        // delivered message.
        TextView badge = main.findViewById(R.id.tvFlagMenuMsg);
        assertEquals(View.GONE, badge.getVisibility());
        // One incoming text message makes a single unread message, so the badge should read "1".
        EMClient.getInstance().chatManager().deliverIncoming(Collections.singletonList(
                EMMessage.createReceiveMessage("C3001", "U1001", new EMTextMessageBody("送两桶水"))));
        waitFor("message badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        List<EMMessage> many = new ArrayList<>();
        // Adding 99 more messages to the first makes 100 unread. That is past 99, so the badge
        // shows the capped text instead of a number.
        for (int i = 0; i < 99; i++) many.add(EMMessage.createReceiveMessage("C3001", "U1001", new EMTextMessageBody("第" + i + "条")));
        EMClient.getInstance().chatManager().deliverIncoming(many);
        waitFor("badge caps at 99+", () -> "99+".equals(badge.getText().toString()));
    }

    /** An employee (the shop manager) gets orders, messages and mine, and sees the shop's live orders; money and store stay hidden. */
    @Test
    public void managerGetsThreeTabs() {
        Activity main = login(StubServer.MANAGER_PHONE);
        assertTrue(main instanceof MainActivity);
        // Tab 0 of the handling pages is the pending list. Its rows come from the server data that
        // the manager's shop sees.
        RecyclerView pending = OrderScreens.openTab(OrderScreens.pages((FragmentActivity) main, OrderHandleFragment.class), 0);
        waitFor("pending orders", () -> OrderScreens.rows(pending).size() == 2);
        // The money and store menu entries are only hidden, not removed, so the check is on
        // visibility rather than on existence.
        assertEquals(View.GONE, main.findViewById(R.id.rlMenuMoney).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlMenuStore).getVisibility());
        Host.click(main, R.id.rlMenuMine);
        assertTrue(shown(main, MineFragment.class));
        assertTrue(!shown(main, OrderFragment.class));
    }
}
