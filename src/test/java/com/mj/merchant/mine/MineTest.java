/*
 * Exercises the mine tab and the screens it opens, logged in as the merchant or a manager against
 * the test server. It covers the profile rows by role, the about-us web link, dial intents for
 * customer service and business managers, and store and invite QR codes decoded both from their
 * image views and from the album files Media records. It also covers paged invite records and
 * logout checked on both server and device. Helpers open the tab and wait for the profile, send a
 * raw request to learn how the server treats a token, and read back the dial intent the last click
 * started.
 */
package com.mj.merchant.mine;

import static com.mj.merchant.money.Views.rowTexts;
import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.data.SPData;
import com.mj.merchant.money.Media;
import com.mj.merchant.money.Views;
import com.mj.merchant.ui.activity.ContactBusinessManagerActivity;
import com.mj.merchant.ui.activity.InviteQrCodeActivity;
import com.mj.merchant.ui.activity.InviteRecordActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MyStoreQrCodeActivity;
import com.mj.merchant.ui.activity.WebActivity;
import com.mj.merchant.ui.fragment.MineFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import host.Host;

/**
 * Native graphics give the QR bitmaps real pixels, which the decoder needs to read them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTestBase {

    /**
     * Switches to the mine tab and waits until the account label starts with its prefix, a sign
     * the profile has been filled in, so callers can read the profile rows at once.
     */
    private View openMine(FragmentActivity main) {
        Host.click(main, R.id.rlMenuMine);
        View mine = Views.fragment(main, MineFragment.class).getView();
        waitFor("profile", () -> text(mine, R.id.tvAccount).startsWith("账号："));
        return mine;
    }

    /** What the stand-in answers a request made with this token (its "code"). */
    private int codeFor(String token) throws Exception {
        // Posts an empty JSON body to the withdraw endpoint with the token in a header and returns
        // the reply's code field; the logout test reads 0 as an accepted token and 401 as a
        // rejected one.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + "17songshui/sys/business/income/withdraw").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // fastjson's getIntValue yields 0 when the field is absent, the same value as an accepted
        // token.
        return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getIntValue("code");
    }

    /**
     * Removes the next started intent and asserts it only opens the dialer rather than calling. It
     * returns the data uri, such as tel:4000000000, for comparison.
     */
    private static String startedDial(Activity from) {
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    /** The shop owner's profile, about us through getWebLink, the customer-service call, and logging out on the server, then locally, back to login. */
    @Test
    public void merchantProfileAboutUsServiceCallAndLogout() throws Exception {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        // The token is read before logout so the server can still be asked about it afterwards.
        String token = SPData.getLoginInfo().getToken();
        View mine = openMine(main);
        assertEquals("清泉送水站", text(mine, R.id.tvWaterSiteName));
        assertEquals("账号：13800000001", text(mine, R.id.tvAccount));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlStoreCode).getVisibility());
        // The service phone fills in separately from the profile, so it is polled rather than read
        // at once.
        waitFor("customer service", () -> "4000000000".equals(text(mine, R.id.tvCustomerServicePhone)));

        Host.click(main, R.id.rlAboutUs);
        // The web screen is only started once the link request answers, so the queue is peeked
        // until something is there before it is taken.
        waitFor("about us", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(host.server.url() + "h5/about", web.getStringExtra("url"));
        assertEquals("关于我们", web.getStringExtra("title"));

        Host.click(main, R.id.tvCustomerServicePhone);
        assertEquals("tel:4000000000", startedDial(main));

        // The same token gives code 0 before logout and 401 after it, which shows logout ended the
        // session on the server and did not only clear local state.
        assertEquals(0, codeFor(token));
        Host.click(main, R.id.btnLogout);
        // Logout asks for confirmation first; tapping the dialog's confirm button is what carries
        // it out.
        Views.tapInDialog("确定");
        waitFor("back to login", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, codeFor(token));
        assertTrue(host.service.isEmptyForHxname());
    }

    /** A manager sees the employee's own name and phone, no store code nor account rows, but the invite row. */
    @Test
    public void managerProfileByRole() {
        // Logging in with the manager's number puts the employee's name in the site-name label and
        // hides the store code and account rows.
        View mine = openMine((FragmentActivity) login("13800000002"));
        assertEquals("李店长", text(mine, R.id.tvWaterSiteName));
        assertEquals("账号：13800000002", text(mine, R.id.tvAccount));
        assertEquals(View.GONE, mine.findViewById(R.id.rlStoreCode).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rlAccount).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlInviteMerchantEnter).getVisibility());
    }

    private static String decodeQr(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns null unless a BitmapDrawable is shown, so a waitFor around it keeps polling
        // through placeholders instead of throwing.
        return d instanceof BitmapDrawable ? QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) d).getBitmap()) : null;
    }

    /** The store QR code and the invitation QR code read back as their addresses and save to the album; the invite records list. */
    @Test
    public void storeAndInviteQrCodesSaveToAlbum() {
        // Installed before login and cleared of earlier saves, so indexes 0 and 1 of Media.saved
        // below are the two pictures this test saves.
        Media.install();
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        openMine(main);

        Host.click(main, R.id.rlStoreCode);
        Activity store = follow(main);
        assertTrue(store instanceof MyStoreQrCodeActivity);
        // The QR image appears asynchronously, so decoding is polled until it reads the store page
        // address carrying the site's operation id.
        waitFor("store QR code", () -> (host.server.url() + "h5/store?waterSiteOperationId=WS1001").equals(decodeQr(store.findViewById(R.id.ivQrCode))));
        assertEquals("清泉送水站", text(store.findViewById(android.R.id.content), R.id.tvWaterSiteName));
        Host.click(store, R.id.btnShare);
        waitForToast("保存成功");
        // Decoding the album file by its path shows the share button wrote the same QR image, not
        // just a success toast.
        assertEquals(host.server.url() + "h5/store?waterSiteOperationId=WS1001", QRCodeDecoder.syncDecodeQRCode(Media.saved.get(0).getAbsolutePath()));

        Host.click(main, R.id.rlInviteMerchantEnter);
        Activity invite = follow(main);
        assertTrue(invite instanceof InviteQrCodeActivity);
        ((CheckBox) invite.findViewById(R.id.cbProtocol)).setChecked(true);
        String invitation = host.server.url() + "h5/invite?code=B1001";
        waitFor("invitation QR code", () -> invitation.equals(decodeQr(invite.findViewById(R.id.ivQrCode))));
        assertEquals("每成功邀请一家水站入驻，奖励20元", text(invite.findViewById(android.R.id.content), R.id.tvInvitationRewardText));
        Host.click(invite, R.id.btnShare);
        // Waits for a second entry and a non-empty file both, because Media.insert records the
        // file before the app has written any bytes to it.
        waitFor("saved", () -> Media.saved.size() == 2 && Media.saved.get(1).length() > 0);
        assertEquals(invitation, QRCodeDecoder.syncDecodeQRCode(Media.saved.get(1).getAbsolutePath()));

        // 邀请记录 in the title bar lists the records a page at a time; pulling up adds the next page
        synchronized (host.server) {
            // Eleven more records for owner B1001 plus the one already listed first make 12, more
            // than one page of 10, so a second page exists.
            for (int i = 1; i <= 11; i++) {
                host.server.data().getJSONArray("invitedRecords").add(new JSONObject().fluentPut("_owner", "B1001").fluentPut("name", "水站" + i));
            }
        }
        Host.click(invite, R.id.rlRight);
        Activity records = follow(invite);
        assertTrue(records instanceof InviteRecordActivity);
        View list = records.findViewById(android.R.id.content);
        waitFor("the first page", () -> rowTexts(list, R.id.recyclerView, R.id.tvName).size() == 10);
        assertEquals("山泉水站", rowTexts(list, R.id.recyclerView, R.id.tvName).get(0));
        SmartRefreshLayout layout = records.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore is tried only after the first refresh has ended, and its result is asserted
        // to show the load actually began.
        waitForRefreshEnd(layout);
        assertTrue(layout.autoLoadMore());
        // 10 rows from the first page plus the 2 remaining records from the second make 12.
        waitFor("the next page", () -> rowTexts(list, R.id.recyclerView, R.id.tvName).size() == 12);
    }

    /** The business managers of the picked area; a call dials the manager, one without a phone gives its message. */
    @Test
    public void businessManagersByAreaAndTheirCall() {
        // A manager with an empty phone is added for region 510100, so that area has two managers
        // and one of them cannot be dialled.
        synchronized (host.server) {
            host.server.data().getJSONArray("managers").add(new JSONObject().fluentPut("realName", "郑经理").fluentPut("phone", "").fluentPut("_region", "510100"));
        }
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        openMine(main);
        Host.click(main, R.id.rlBusinessManager);
        Activity contacts = follow(main);
        assertTrue(contacts instanceof ContactBusinessManagerActivity);
        // The area shown on open has no managers, so the empty-state view appears before any area
        // is chosen.
        waitFor("no managers for the default area", () -> contacts.findViewById(R.id.llState).getVisibility() == View.VISIBLE);

        Host.click(contacts, R.id.nsArea);
        // The area picker is opened for a result; the test answers it directly with a CityBean
        // instead of driving the picker's own screen.
        Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
        CityBean chengdu = new CityBean();
        chengdu.setRegionId("510100");
        chengdu.setRegionName("成都市");
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("CityBean", chengdu));
        View root = contacts.findViewById(android.R.id.content);
        // Two rows are expected: the manager with a phone and the one added above.
        waitFor("Chengdu's managers", () -> rowTexts(root, R.id.recyclerView, R.id.tvBusinessManager).size() == 2);
        assertEquals("成都市", text(root, R.id.nsArea));

        // Row order is not assumed: the dialable manager is found by name, and with exactly two
        // rows 1 - zhou is the other one.
        int zhou = rowTexts(root, R.id.recyclerView, R.id.tvBusinessManager).indexOf("周经理");
        clickInRow(root, zhou, R.id.ivCall);
        assertEquals("tel:13600000001", startedDial(contacts));
        clickInRow(root, 1 - zhou, R.id.ivCall);
        waitForToast("手机号错误，请联系客服");
    }

    /**
     * Advances the main looper by a second before the click, then idles so the click's effects
     * have run before the caller asserts.
     */
    private static void clickInRow(View root, int position, int id) {
        View button = Views.row(root, R.id.recyclerView, position).findViewById(id);
        Host.idleFor(1000);
        button.performClick();
        Host.idle();
    }
}
