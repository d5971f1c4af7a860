/*
 * Checks the screen a merchant sees while the shop's entry awaits audit. Refreshing before
 * approval shows a not-yet-approved toast and keeps the store-page button hidden. After the stub
 * server approves, refreshing shows a success toast and hint, and the button leads to the main
 * screen. Backing out offers a dialog whose confirm clears the saved login and opens the login
 * screen. alert is package-visible because other login tests use it to find dialogs.
 */
package com.mj.merchant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.data.SPData;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.ui.activity.AuditResultActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MainActivity;

import org.junit.Test;

import backend.StubServer;
import host.Host;

/** AuditResultActivity: the refresh re-queries the entry; approved, it opens the main screen; or log out. */
public class AuditResultActivityTest extends AppTestBase {

    /** The view of the alert dialog showing {@code text} (subject or content) on the screen, or null. */
    static View alert(FragmentActivity activity, String text) {
        // Idling first runs pending fragment transactions, so a dialog that was just shown is
        // already listed.
        Host.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Dialogs whose view is not yet created are skipped, because requireView would throw
            // for them.
            if (f instanceof CommonAlertDialog && f.getView() != null) {
                for (int id : new int[]{R.id.tvSubject, R.id.tvContent}) {
                    if (text.equals(((TextView) f.requireView().findViewById(id)).getText().toString())) {
                        return f.requireView();
                    }
                }
            }
        }
        // Callers that wait for a dialog poll this with waitFor until it stops being null.
        return null;
    }

    @Test
    public void refreshSeesApprovalAndOpensMainScreen() {
        AuditResultActivity audit = (AuditResultActivity) login(StubServer.REVIEWING_PHONE);
        Host.click(audit, R.id.rlRight);
        waitForToast("提交的信息还未审核通过");
        assertEquals(View.GONE, audit.findViewById(R.id.btnViewStorePage).getVisibility());

        host.server.approveEntry(StubServer.REVIEWING_PHONE);
        Host.click(audit, R.id.rlRight);
        waitForToast("恭喜，审核已通过");
        assertEquals(audit.getString(R.string.audit_succeed_hint), ((TextView) audit.findViewById(R.id.tvHint)).getText().toString());
        Host.click(audit, R.id.btnViewStorePage);
        assertTrue(follow(audit) instanceof MainActivity);
        // Approval also updates the saved login, not only the screen.
        assertTrue(SPData.getLoginInfo().isPassTheAudit());
    }

    @Test
    public void logoutWhileWaiting() {
        Activity audit = login(StubServer.REVIEWING_PHONE);
        Host.click(audit, R.id.rlLeft);
        View dialog = alert((FragmentActivity) audit, audit.getString(R.string.wait_audit_back_hint));
        // Calls performClick on the view directly, then idles so the logout and the next start
        // run.
        dialog.findViewById(R.id.tvPositive).performClick();
        Host.idle();
        assertTrue(follow(audit) instanceof LoginActivity);
        assertNull(SPData.getLoginInfo());
        assertTrue(audit.isFinishing());
    }
}
