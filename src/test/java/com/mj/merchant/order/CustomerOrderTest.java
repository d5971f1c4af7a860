/*
 * Checks the screen that lists one customer's orders, opened with that customer's id as the
 * userOperationId extra. Actions taken there change orders on host.server while the main screen's
 * pending count stays site-wide; its cancel question survives a rotation, and without an id it
 * closes at once.
 */
package com.mj.merchant.order;

import static com.mj.merchant.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.ui.activity.CustomerOrderActivity;
import com.mj.merchant.ui.fragment.OrderHandleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Host;

public class CustomerOrderTest extends AppTestBase {

    /**
     * Builds the launch intent by hand so the screen receives the customer's id.
     */
    private CustomerOrderActivity open(String customer) {
        return host.start(CustomerOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class).putExtra("userOperationId", customer));
    }

    /** A customer's orders are listed and can be acted on; the message action goes back to the chat. */
    @Test
    public void customerOrdersAreListedAndAccepted() {
        Fragment pages = pages((FragmentActivity) login(MERCHANT_PHONE), OrderHandleFragment.class);
        // Read first so the check after the customer's list loads shows the main screen's count
        // unchanged.
        waitFor("the site's pending count", () -> "2".equals(tabCount(pages, 0).getText().toString()));
        CustomerOrderActivity screen = open("C3001");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Also waits for every answer, so no late load changes the rows tapped next.
        waitFor("her four orders", () -> rows(list).size() == 4 && Host.answered());
        assertEquals("the main screen still counts the whole site", "2", tabCount(pages, 0).getText().toString());
        tapRow(list, 0, R.id.tvAcceptOrder);
        // 7 is the status accepting sets, the same value the live-order tests expect.
        waitFor("accepted", () -> order(host.server, "O5001").getIntValue("orderStatus") == 7);
        // Once accepted, the row's button turns into the confirm-delivery action.
        waitFor("row follows", () -> "确认送达".equals(text(rows(list).get(0), R.id.tvAcceptOrder)));
        tapRow(list, 0, R.id.ivMsg);
        // The message action finishes this screen rather than opening a new one.
        assertTrue(screen.isFinishing());
    }

    /** The cancel question, rebuilt after a rotation, closes for good when the user cancels it. */
    @Test
    public void restoredCancelQuestionClosesForGood() {
        login(MERCHANT_PHONE);
        CustomerOrderActivity screen = open("C3001");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("her four orders", () -> rows(list).size() == 4);
        tapRow(list, 0, R.id.tvCancelOrder);
        // Rebuilds the activity as a rotation would; the dialog comes back from the fragment
        // manager under its class-name tag.
        CustomerOrderActivity rotated = host.recreate(screen);
        CommonAlertDialog question = (CommonAlertDialog) rotated.getSupportFragmentManager().findFragmentByTag(CommonAlertDialog.class.getName());
        assertNotNull(question);
        // The check below requires the cancel to remove the dialog fragment itself, not only hide
        // its dialog.
        question.requireDialog().cancel();
        Host.idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag(CommonAlertDialog.class.getName()));
    }

    /** Without the customer's id the screen says so and closes. */
    @Test
    public void withoutCustomerTheScreenCloses() {
        // Started with no extra at all, so no customer id.
        assertTrue(host.start(CustomerOrderActivity.class).isFinishing());
        waitForToast("用户数据错误");
    }
}
