/*
 * Exercises withdrawing from the wallet: a withdrawal booked on host.server, the amount checks,
 * and the account checks that open dialogs instead of the password pad. Each test reaches
 * WithdrawActivity from MyWalletActivity through openWithdraw, and changes the merchant's data
 * under host.server's lock before opening the screen that should see it. MiniProgram, registered
 * in the last test, records the mini-program path that the bind tap asks for, so that request can
 * be checked.
 */
package com.mj.merchant.money;

import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.MyWalletActivity;
import com.mj.merchant.ui.activity.PayPwdSettingActivity;
import com.mj.merchant.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Host;

public class WithdrawTest extends AppTestBase {

    /** WeChat's side of a mini-program launch, which the WeChat SDK asks for through this provider. */
    public static class MiniProgram extends ContentProvider {
        /**
         * Set by query to the path of the latest launch request; stays null until one arrives.
         */
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only launch requests are recorded, taking the path from args[2]; every other query
            // is ignored and each query returns no cursor.
            if (uri.getPath().equals("/launchWXMiniprogram")) path = args[2];
            return null;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as created; it keeps no storage of its own.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Holds no lock itself, so each caller wraps it in synchronized on host.server.
     */
    private JSONObject merchant() {
        return host.server.data().getJSONArray("merchants").getJSONObject(0);
    }

    /** WithdrawActivity as the wallet opens it, once the balance has loaded. */
    private Activity openWithdraw(Activity wallet) {
        Host.click(wallet, R.id.btnWithdraw);
        Activity withdraw = follow(wallet);
        assertTrue(withdraw instanceof WithdrawActivity);
        // Waits for the 可提现 label so the caller never types before the balance is shown.
        waitFor("balance", () -> text(withdraw.findViewById(android.R.id.content), R.id.tvUsableBalanceMoney).startsWith("可提现"));
        return withdraw;
    }

    private static void withdraw(Activity withdraw, String amount) {
        // Types the amount and taps the button; callers then wait for the toast or dialog that
        // follows.
        Host.type(withdraw, R.id.etWithdrawMoney, amount);
        Host.click(withdraw, R.id.btnWithdraw);
    }

    /** Amount and reason, then the 6-digit password on the pad: the stand-in books the withdrawal and the wallet shows the lower balance. */
    @Test
    public void withdrawLowersTheWalletOnTheStandIn() {
        login(MERCHANT_PHONE);
        Activity wallet = host.start(MyWalletActivity.class);
        Activity withdraw = openWithdraw(wallet);
        assertEquals("可提现：¥93.8", text(withdraw.findViewById(android.R.id.content), R.id.tvUsableBalanceMoney));
        Host.click(withdraw, R.id.tvWithdrawDesc);
        Host.type(withdraw, R.id.etWithdrawReason, "进货周转");
        withdraw(withdraw, "10");
        // split("") yields the six one-digit strings, each tapped as a key on the password pad
        // dialog.
        for (String digit : "123456".split("")) Views.tapInDialog(digit);

        // The screen finishing with RESULT_OK is the sign the withdrawal went through.
        waitFor("withdrawal done", withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        synchronized (host.server) {
            // Finds the booked bill by its remark; get() throws, failing the test, if no bill
            // carries it.
            JSONObject bill = (JSONObject) host.server.data().getJSONArray("bills").stream()
                    .filter(b -> "进货周转".equals(((JSONObject) b).getString("withdrawalRemark"))).findFirst().get();
            // 10 yuan is stored as 10000, amounts being in thousandths of a yuan; transStatus "1"
            // marks the withdrawal, the value the next test removes to get a shop with none.
            assertEquals(10000, bill.getIntValue("transAmount"));
            assertEquals("1", bill.getString("transStatus"));
        }
        // Hands the withdraw screen's result back to the wallet by hand; the wallet then shows
        // 93.8 - 10 = 83.8.
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor("lower balance", () -> "¥83.8".equals(text(wallet.findViewById(android.R.id.content), R.id.tvUsableBalanceMoney)));
    }

    /** The amount checks: empty, 0, above the withdrawable balance, and a first withdrawal other than exactly 1 yuan. */
    @Test
    public void amountChecksGiveTheirMessages() {
        login(MERCHANT_PHONE);
        Activity wallet = host.start(MyWalletActivity.class);
        Activity withdraw = openWithdraw(wallet);
        withdraw(withdraw, "");
        waitForToast("请输入提现金额");
        withdraw(withdraw, "0");
        waitForToast("提现金额不能为0");
        // 100 is above the 93.8 that can be withdrawn.
        withdraw(withdraw, "100");
        waitForToast("输入金额不能大于可提现金额");

        synchronized (host.server) { // a shop that never withdrew
            // Dropping every withdrawal bill makes the next screen treat this as a first
            // withdrawal, which must be exactly 1 yuan.
            host.server.data().getJSONArray("bills").removeIf(b -> "1".equals(((JSONObject) b).getString("transStatus")));
        }
        Activity first = openWithdraw(wallet);
        withdraw(first, "2");
        waitForToast("为了您的账户安全，首次提现只能提现1元，用来验证您绑定的提现账户是否正确");
        withdraw(first, "1");
        // An accepted amount brings up the password pad, known by its forgot-password text.
        waitFor("password pad", () -> Views.inDialogs("忘记密码?") != null);
    }

    /** No pay password: its dialog leads to PayPwdSettingActivity; WeChat not bound or another WeChat: their dialogs. */
    @Test
    public void accountChecksGiveTheirDialogs() {
        login(MERCHANT_PHONE);
        Activity wallet = host.start(MyWalletActivity.class);
        synchronized (host.server) {
            // 0 means no pay password is set; it goes back to 1 before the next check.
            merchant().put("_passwordStatus", 0);
        }
        Activity noPassword = openWithdraw(wallet);
        waitFor("set-password dialog", () -> Views.inDialogs("请设置支付密码") != null);
        Views.tapInDialog("设置");
        // The 设置 button starts PayPwdSettingActivity for a result, with type 0.
        Intent set = shadowOf(noPassword).getNextStartedActivityForResult().intent;
        assertEquals(PayPwdSettingActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(0, set.getIntExtra("type", -1));

        synchronized (host.server) {
            merchant().put("_passwordStatus", 1);
            merchant().remove("_wechat"); // no withdrawal account bound, as an unbind leaves it
        }
        Activity unbound = openWithdraw(wallet);
        withdraw(unbound, "1");
        waitFor("not-bound dialog", () -> Views.inDialogs("未绑定微信") != null);
        // the 未绑定 row hands the bind request, with the merchant's id, to WeChat's mini program
        MiniProgram wechat = Robolectric.setupContentProvider(MiniProgram.class, "com.tencent.mm.sdk.comm.provider");
        // With MiniProgram registered under that authority just before, tapping rlState reaches
        // its query instead of a WeChat app.
        Host.click(unbound, R.id.rlState);
        // The path must open the bind page and carry merchant id B1001; the message shows the path
        // when it does not.
        assertTrue(wechat.path, wechat.path.startsWith("pages/bind/bind?") && wechat.path.contains("&businessOperationId=B1001"));

        synchronized (host.server) {
            // A bound WeChat with bindingStatus 2 gives the mismatch dialog instead of the
            // not-bound one.
            merchant().put("_wechat", new JSONObject().fluentPut("miniNickName", "建国").fluentPut("bindingStatus", 2));
        }
        Activity other = openWithdraw(wallet);
        withdraw(other, "1");
        waitFor("mismatch dialog", () -> Views.inDialogs("当前微信与绑定的不一致") != null);
    }
}
