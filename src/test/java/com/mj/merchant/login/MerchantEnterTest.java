/*
 * Walks a new shop's entry through its three pager steps: store information, qualification and
 * shopkeeper. It then submits the entry and checks what the stub backend stored. Before each test,
 * permissions are granted and an unregistered phone is registered, which leaves the test on
 * MerchantEnterActivity. Pictures come from a fake camera and crop: takePhoto answers both
 * requests by writing a JPEG to the file the app names. Other picker screens run through
 * runForResult, which hands their result back. Other tests cover re-editing a rejected entry and
 * the order in which the submit check names missing fields.
 */
package com.mj.merchant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.ui.activity.AuditResultActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MerchantEnterActivity;
import com.mj.merchant.ui.fragment.QualificationFragment;
import com.mj.merchant.ui.fragment.ShopkeeperFragment;
import com.mj.merchant.ui.fragment.StoreInfoFragment;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.UploadImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import backend.StubServer;
import host.Host;

/** MerchantEnterActivity: the three steps of a new shop's entry, submitted for audit. */
public class MerchantEnterTest extends AppTestBase {
    private MerchantEnterActivity enter;

    @Before
    public void registerShop() {
        // the user allows storage, camera and location when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadImageUtil.STORAGE_PERMISSIONS);
        // Granting these in advance keeps permission prompts away from the camera, storage and
        // location-based address picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadImageUtil.CAMERA_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The login screen is started in register mode, so logging in with an unregistered phone
        // leads to the entry screen.
        LoginActivity register = host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.TYPE, LoginActivity.TYPE_REGISTER));
        assertTrue(host.login(register, StubServer.UNREGISTERED_PHONE, null));
        enter = (MerchantEnterActivity) follow(register);
    }

    /**
     * Idles first so the pager's pending fragment work is done. It returns the view of the first
     * fragment of that class.
     */
    private View page(Class<? extends Fragment> cls) {
        Host.idle();
        for (Fragment f : enter.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void tap(View page, int id) {
        // Waits a second before the click so that delayed work from the previous step has run
        // first.
        Host.idleFor(1000);
        page.findViewById(id).performClick();
        Host.idle();
    }

    /** Runs the screen {@code enter} started for a result and hands its result back, as Android does. */
    private void runForResult(Consumer<Activity> onScreen) {
        // The request is peeked before follow consumes it, so the result can be addressed to it.
        Intent request = shadowOf(enter).peekNextStartedActivity();
        Activity screen = follow(enter);
        onScreen.accept(screen);
        Host.idle();
        // The screen's result code and intent are handed back as set, so an empty onScreen returns
        // whatever the screen set by itself.
        shadowOf(enter).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle();
    }

    /** Taps the row of the list that shows {@code text}, once the list has it. */
    private static void tapRow(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // A one-element array carries the found row out of the lambda, since a captured local must
        // stay effectively final.
        View[] row = new View[1];
        waitFor("a row " + text, () -> {
            // Only rows the list has laid out as children are searched.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        Host.idle();
    }

    private static boolean shows(View view, String text) {
        // Searches depth-first through the view tree for a TextView whose text equals text
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The system camera, then the crop screen: each writes a picture to the file the app names and answers OK. */
    private void takePhoto(View page, int uploadId, Supplier<String> uploaded) {
        tap(page, uploadId);
        // The image source sheet is tapped only if it is showing; otherwise the upload view is
        // expected to start the camera directly.
        for (Fragment f : enter.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageSourceDialog) {
                tap(f.requireView(), R.id.btnOpPhotography);
            }
        }
        // Exactly two requests are expected, camera first and crop second. Each request's action
        // is checked, so any other order fails.
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            Intent request = shadowOf(enter).getNextStartedActivity();
            assertEquals(action, request.getAction());
            writePicture(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            // No data intent is returned: the picture is already at the request's EXTRA_OUTPUT
            // file.
            shadowOf(enter).receiveResult(request, Activity.RESULT_OK, null);
        }
        // The upload counts only once the field holds a URL on the stub server, not a local path.
        waitFor("the upload", () -> uploaded.get() != null && uploaded.get().startsWith(host.server.url()));
    }

    private static void writePicture(Uri uri) {
        // Any decodable bitmap will do: a 64×48 image of one colour, written as a JPEG at quality
        // 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3080C0);
        try (OutputStream out = new FileOutputStream(FileUtil.getFilePathByUri(uri))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void entryInThreeStepsIsSubmittedForAudit() {
        // The activity keeps this object, and the steps write into it. So the upload checks and
        // the steps below read it after each action.
        MerchantEnterInfo info = enter.getMerchantEnterInfo();
        View store = page(StoreInfoFragment.class);
        type(store, R.id.etStoreName, "新泉水站");
        tap(store, R.id.nsArea);
        runForResult(cities -> tapRow(cities, R.id.rv, "成都市"));
        tap(store, R.id.ivLocation);
        runForResult(map -> {
            Host.type(map, R.id.etKeyword, "东大街");
            tapRow(map, R.id.rvSearchAddress, "东大街100号");
            Host.click(map, R.id.btnOk);
        });
        type(store, R.id.etDetailAddress, "2号门面");
        type(store, R.id.etLinkman, "钱新");
        // Ten digits on purpose: the steps pass, but submitting fails on the phone check, which
        // sends the test back to step 1.
        type(store, R.id.etPhone, "1391234567");
        type(store, R.id.etInvitation, "B1001");
        takePhoto(store, R.id.uilUploadDoorHeadImg, () -> info.getSiteInfo().getIcon());
        takePhoto(store, R.id.uilUploadStoreGoodsImg, () -> info.getSiteInfo().getIndoorPic());
        // Moves the pager to the qualification step.
        tap(store, R.id.btnNextStep);

        View qualification = page(QualificationFragment.class);
        type(qualification, R.id.etRegisterNumber, "91510100MA6C000009");
        type(qualification, R.id.etOrganizationName, "成都新泉商贸有限公司");
        type(qualification, R.id.etBusinessAddress, "成都市青羊区西大街1号");
        type(qualification, R.id.etLegalRepresentative, "钱新");
        tap(qualification, R.id.btnNextStep);

        View shopkeeper = page(ShopkeeperFragment.class);
        // the ID card sides come from the card camera screen
        tap(shopkeeper, R.id.uilUploadIdCardFront);
        // The card camera screen is left untouched, and the result it sets by itself is handed
        // back. An upload is still expected from it.
        runForResult(camera -> {
        });
        waitFor("the upload", () -> info.getImgFrontId() != null);
        tap(shopkeeper, R.id.uilUploadIdCardBackground);
        runForResult(camera -> {
        });
        waitFor("the upload", () -> info.getImgBackId() != null);
        takePhoto(shopkeeper, R.id.uilUploadInHandIdCard, info::getImgHandId);
        ((CheckBox) shopkeeper.findViewById(R.id.cbProtocol)).setChecked(true);
        tap(shopkeeper, R.id.btnSubmitAudit);
        // The short phone from step 1 is caught only at the final submit.
        waitForToast(enter.getString(R.string.phone_number_err));
        // back on step 1, whose view the pager made anew: it shows what was typed and takes the correction
        Host.click(enter, R.id.tvStoreInfo);
        store = page(StoreInfoFragment.class);
        assertEquals("1391234567", ((TextView) store.findViewById(R.id.etPhone)).getText().toString());
        type(store, R.id.etPhone, StubServer.UNREGISTERED_PHONE);
        Host.click(enter, R.id.tvShopkeeperInfo);
        // Resubmits from the shopkeeper step with the corrected phone.
        tap(page(ShopkeeperFragment.class), R.id.btnSubmitAudit);

        waitFor("the audit screen", () -> shadowOf(enter).peekNextStartedActivity() != null);
        assertTrue(follow(enter) instanceof AuditResultActivity);
        JSONObject entry = null;
        // Finds the new merchant by phone. The entry it submitted is stored under "_entry".
        for (Object m : host.server.data().getJSONArray("merchants")) {
            if (StubServer.UNREGISTERED_PHONE.equals(((JSONObject) m).getString("phone"))) {
                entry = ((JSONObject) m).getJSONObject("_entry");
            }
        }
        // A stored review status of 0 is expected right after submission.
        assertEquals(0, entry.getIntValue("reviewStatus"));
        assertEquals("新泉水站", entry.getJSONObject("siteInfo").getString("waterSiteName"));
        assertEquals("成都新泉商贸有限公司", entry.getJSONObject("certification").getString("companyName"));
        assertEquals("成都市", entry.getJSONObject("siteInfo").getString("cityName"));
        assertEquals(StubServer.UNREGISTERED_PHONE, entry.getJSONObject("siteInfo").getString("phoneNumber"));
        // The stored address is the full address from the map pick. It does not include the detail
        // typed into etDetailAddress.
        assertEquals("四川省成都市锦江区东大街100号", entry.getJSONObject("siteInfo").getString("siteAddress"));
        assertTrue(entry.getString("imgFrontId").startsWith(host.server.url()));
    }

    @Test
    public void reEditingARejectedEntryKeepsItsLoadedFields() {
        // The entry is rejected with a remark on the phone field, so logging in opens the entry
        // screen to edit it.
        host.server.rejectEntry(StubServer.REVIEWING_PHONE, Map.of("phoneNumber", "电话无法接通"));
        enter = (MerchantEnterActivity) login(StubServer.REVIEWING_PHONE);
        // The fields are checked only after the saved entry has loaded into the activity.
        waitFor("the entry loaded", () -> enter.getMerchantEnterInfo() != null);
        View store = page(StoreInfoFragment.class), qualification = page(QualificationFragment.class);
        // Each row holds the step view, the field id and the value the loaded entry should show.
        Object[][] shown = {{store, R.id.etStoreName, "山泉水站"}, {store, R.id.etStoreAddress, "成都市武侯区人民南路四段1号"},
                {store, R.id.etDetailAddress, "底商3号"}, {store, R.id.etLinkman, "赵山"}, {store, R.id.etPhone, StubServer.REVIEWING_PHONE},
                {store, R.id.etInvitation, "B1001"}, {qualification, R.id.etOrganizationName, "成都山泉商贸有限公司"},
                {qualification, R.id.etLegalRepresentative, "赵山"}, {qualification, R.id.etBusinessAddress, "成都市武侯区人民南路四段1号"}};
        for (Object[] field : shown) {
            assertEquals(field[2], ((TextView) ((View) field[0]).findViewById((Integer) field[1])).getText().toString());
        }
        // The linkman shown on screen is also held in the entry's master name, which a
        // resubmission sends.
        assertEquals("赵山", enter.getMerchantEnterInfo().getSiteInfo().getMasterName()); // what a resubmission sends
    }

    @Test
    public void checksNameTheMissingField() {
        View store = page(StoreInfoFragment.class);
        EditText name = store.findViewById(R.id.etStoreName);
        // Moving focus out of the name field starts the duplicate-name check. The name used here
        // is expected to be taken.
        name.requestFocus();
        name.setText("清泉送水站");
        store.findViewById(R.id.etLinkman).requestFocus();
        waitFor("the duplicate name dialog", () -> AuditResultActivityTest.alert(enter, "店铺名重复") != null);
        AuditResultActivityTest.alert(enter, "店铺名重复").findViewById(R.id.tvPositive).performClick();
        // Clearing the name makes the store-name check the first to fail later.
        name.setText("");

        Host.click(enter, R.id.tvShopkeeperInfo);
        View shopkeeper = page(ShopkeeperFragment.class);
        tap(shopkeeper, R.id.btnSubmitAudit);
        // The agreement box is checked before any field.
        waitForToast("请务必仔细阅读并同意《商家入驻协议》");
        ((CheckBox) shopkeeper.findViewById(R.id.cbProtocol)).setChecked(true);
        // each field as its picker, upload or box leaves it in the form; the check names the first one missing
        MerchantEnterInfo info = enter.getMerchantEnterInfo();
        MerchantEnterInfo.SiteInfo site = info.getSiteInfo();
        String picture = host.server.url() + "gzmjkj/seed/id-front.png";
        // Each row holds the message expected on submit and the change that makes that check pass.
        // The changes go straight into the entry object, so the next submit names the next missing
        // field. The phone is first set to 1390000, which is too short, to trigger the phone
        // format message before a valid number goes in.
        Object[][] steps = {
                {R.string.store_name_hint, (Runnable) () -> site.setWaterSiteName("新泉水站")},
                {R.string.store_area_hint, (Runnable) () -> site.setCityCode("510100")},
                {R.string.store_address_hint, (Runnable) () -> site.setSiteAddress("四川省成都市锦江区东大街100号")},
                {R.string.detail_address_hint, (Runnable) () -> site.setAddressDetail("2号门面")},
                {R.string.link_man_hint, (Runnable) () -> site.setMasterName("钱新")},
                {R.string.link_phone_hint, (Runnable) () -> site.setPhoneNumber("1390000")},
                {R.string.phone_number_err, (Runnable) () -> site.setPhoneNumber(StubServer.UNREGISTERED_PHONE)},
                {R.string.upload_door_head_img_hint, (Runnable) () -> site.setIcon(picture)},
                {R.string.upload_store_goods_img_hint, (Runnable) () -> site.setIndoorPic(picture)},
                {R.string.upload_id_card_font_hint, (Runnable) () -> info.setImgFrontId(picture)},
                {R.string.upload_id_card_background_hint, (Runnable) () -> info.setImgBackId(picture)},
                {R.string.in_hand_id_card_hint, (Runnable) () -> info.setImgHandId(picture)}};
        for (Object[] step : steps) {
            tap(shopkeeper, R.id.btnSubmitAudit);
            waitForToast(enter.getString((Integer) step[0]));
            ((Runnable) step[1]).run();
        }
        // Once every step's change is applied, the entry passes the full check.
        assertTrue(enter.checkMerchantEnterInfo());
    }
}
