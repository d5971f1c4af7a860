/*
 * Tests the add and edit goods screen reached from goods management. openAdd and editScreen return
 * the GoodEditActivity that GoodManageActivity started, once that screen's own queries have
 * answered. Helpers then type into fields by id and press submit or save. Results are checked in
 * toasts, dialogs and the goods records host.server holds, read with record and good from
 * GoodsTestBase. Image uploads go through an image list's add cell, the image source dialog and a
 * simulated gallery result. The field a must be reassigned whenever a new edit screen opens,
 * because every helper acts on it.
 */
package com.mj.merchant.goods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.dialog.GoodTemplateDialog;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.money.Media;
import com.mj.merchant.ui.activity.GoodEditActivity;
import com.mj.merchant.ui.activity.GoodManageActivity;
import com.mj.merchant.utils.UploadImageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import host.Host;

/** Adding and editing a good on GoodEditActivity, from goods management. */
public class GoodEditTest extends GoodsTestBase {

    /**
     * The management screen that starts each edit screen; editScreen follows the activity it
     * launched.
     */
    private GoodManageActivity manage;
    /**
     * The edit screen that type, submit, pickBrand and uploadImage act on.
     */
    private GoodEditActivity a;

    private void openAdd() {
        manage = (GoodManageActivity) fromStoreGrid(0);
        // Page 0 of the management tabs holds the add-good button.
        tap(page(manage, 0).requireView().findViewById(R.id.btnAddGood));
        a = editScreen();
    }

    /** The edit screen that the goods list opened, once its own queries (brands) have answered. */
    private GoodEditActivity editScreen() {
        GoodEditActivity edit = (GoodEditActivity) follow(manage);
        // Host::answered is polled so fields filled from the brand query are not overwritten after
        // the test types.
        waitFor("the edit screen's queries", Host::answered);
        return edit;
    }

    private void type(int id, String text) {
        Host.type(a, id, text);
    }

    private void submit() {
        Host.click(a, R.id.btnSubmitAudit);
    }

    private void pickBrand(String name) {
        EditText brand = a.findViewById(R.id.et_brand);
        // The field is focused before text is set, as typing would do, so the suggestion list
        // reacts to it.
        brand.requestFocus();
        // Only the first character is entered; the full name must then appear as a suggestion row,
        // which is tapped.
        brand.setText(name.substring(0, 1));
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitForRow(list, R.id.tv_str, name, true);
        tap(row(list, R.id.tv_str, name).findViewById(R.id.tv_str));
    }

    /** Taps the add cell of an image list, picks {@code bytes} in the gallery and waits for the upload; returns the image's URL. */
    private String uploadImage(int listId, byte[] bytes) throws Exception {
        File file = File.createTempFile("pick", ".jpg", a.getCacheDir());
        // The given bytes become the picked file, and its path is passed through Media.picked.
        Files.write(file.toPath(), bytes);
        Media.picked = file.getAbsolutePath();
        com.mj.merchant.view.UploadImageRecycler images = a.findViewById(listId);
        // The add cell sits after the existing images, at adapter position before. For example,
        // with no images before is 0: the add cell is row 0, and the new URL is read at index 0.
        int before = images.getCurrentSize();
        tap(images.findViewHolderForAdapterPosition(before).itemView);
        // Lets the image source dialog show before its album button is tapped.
        Host.idleFor(200);
        tap(dialog(a, ImageSourceDialog.class).findViewById(R.id.btnOpAlbum));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The album button must start an ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Both conditions are needed: the count grows when the image is added, but the URL is only
        // final once isUploading is false.
        waitFor("upload done", () -> images.getCurrentSize() == before + 1 && !images.isUploading());
        return images.getImagePaths().get(before);
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the uploaded image back from its URL, so the stored bytes can be compared with the
        // picked ones.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void addBarrelledWaterWithImagesAndSubmitForReview() throws Exception {
        // UploadImageUtil.STORAGE_PERMISSIONS is granted before the screen opens, so the album
        // pick runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadImageUtil.STORAGE_PERMISSIONS); // the user allows storage
        Media.install();
        openAdd();
        // A new good starts on the barrelled-water type, which shows the brand, spec, pH and
        // water-report fields used below.
        assertEquals("桶装水", ((android.widget.TextView) a.findViewById(R.id.nsGoodType)).getText().toString());
        pickBrand("怡宝");
        type(R.id.etBarrelledWaterSpecification, "18.9L");
        type(R.id.etName, "怡宝 桶装水");
        // Prices are typed in yuan and stored times 1000: 18.5 becomes 18500 and 20 becomes 20000
        // (see the asserts after submit).
        type(R.id.etPrice, "18.5");
        type(R.id.etMarketPrice, "20");
        type(R.id.etGoodInventory, "50");
        type(R.id.etAlertInventory, "6");
        type(R.id.etWaterPhValue, "7.1");
        // Arbitrary bytes; the test only needs them to come back unchanged from the returned URL.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        String image = uploadImage(R.id.uirGoodsImage, picture);
        assertArrayEquals("the picture is in the stand-in's bucket", picture, fetch(image));
        RecyclerView images = a.findViewById(R.id.uirGoodsImage);
        Host.idle();
        // Rows 0 and 1 at the same top mean the add cell is laid out in the same row as the
        // picture, not below it.
        assertEquals("the add cell stands beside the picture", images.findViewHolderForAdapterPosition(0).itemView.getTop(),
                images.findViewHolderForAdapterPosition(1).itemView.getTop());
        submit();
        // Submitting without the water-quality report only toasts; the report is uploaded to its
        // own list next.
        assertEquals("请上传水质检测报告", ShadowToast.getTextOfLatestToast());
        String report = uploadImage(R.id.uirWaterQuality, new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});

        submit();
        waitForToast("提交成功，等待审核");
        // A successful submit finishes the edit screen.
        assertTrue(a.isFinishing());
        JSONObject g = notNull(record("goods", "goodsName", "怡宝 桶装水"));
        // A new good is submitted with reviewStatus 0, the same value the edit test waits for when
        // a change is sent for review.
        assertEquals(0, g.getIntValue("reviewStatus"));
        assertEquals("BR02", g.getString("brandOperationId"));
        assertEquals(18500, g.getLongValue("waterSitePrice"));
        assertEquals(20000, g.getLongValue("marketPrice"));
        assertEquals(50, g.getIntValue("goodsStock"));
        assertEquals(6, g.getIntValue("warnStock"));
        assertEquals("7.1", g.getString("phValue"));
        // The first picture's URL is stored as both image and goodsImg; the report URL is stored
        // separately.
        assertEquals(image, g.getString("image"));
        assertEquals(image, g.getString("goodsImg"));
        assertEquals(report, g.getString("waterInspectionReport"));
    }

    @Test
    public void quickAddFromATemplate() {
        openAdd();
        Host.click(a, R.id.ivQuickAdd);
        // Quick add opens GoodTemplateDialog. A template row is selected first, then confirmed
        // with the positive button.
        View d = dialog(a, GoodTemplateDialog.class);
        RecyclerView templates = d.findViewById(R.id.recyclerView);
        waitForRow(templates, R.id.tvName, "怡宝 纯净水 18.9L", true);
        tap(row(templates, R.id.tvName, "怡宝 纯净水 18.9L"));
        tap(d.findViewById(R.id.tvPositive));

        EditText name = a.findViewById(R.id.etName);
        assertEquals("怡宝 纯净水 18.9L", name.getText().toString());
        // Fields copied from the template are disabled. The price is shown as "19" and submitted
        // as 19000.
        assertFalse("template fields are locked", name.isEnabled());
        assertEquals("怡宝", ((EditText) a.findViewById(R.id.et_brand)).getText().toString());
        assertEquals("19", ((EditText) a.findViewById(R.id.etPrice)).getText().toString());
        type(R.id.etGoodInventory, "30");
        type(R.id.etAlertInventory, "5");
        Host.click(a, R.id.btnSave);
        // Saving a template good as a draft is refused with a toast and nothing is stored.
        assertEquals("模板商品不能保存到草稿", ShadowToast.getTextOfLatestToast());

        submit();
        waitForToast("提交成功，等待审核");
        // The submitted good is found by the template's id, T02, rather than by name.
        JSONObject g = notNull(record("goods", "templateOperationId", "T02"));
        assertEquals("BR02", g.getString("brandOperationId"));
        assertEquals(19000, g.getLongValue("waterSitePrice"));
        assertEquals(30, g.getIntValue("goodsStock"));
    }

    @Test
    public void editApprovedGoodAndDraft() {
        // Locks host.server while changing its data, as record does when reading it.
        synchronized (host.server) {
            // saleState 0 moves G1002 onto the off-shelf tab, page 1, which the test opens next.
            good("G1002").put("saleState", 0); // the merchant took it off the shelf
        }
        manage = (GoodManageActivity) fromStoreGrid(0);
        RecyclerView offShelf = page(manage, 1).requireView().findViewById(R.id.recyclerView);
        String name = "怡宝 纯净水 18.9L";
        waitForRow(offShelf, R.id.tvGoodName, name, true);
        tap(row(offShelf, R.id.tvGoodName, name).findViewById(R.id.llEdit));
        a = editScreen();
        assertEquals("19", ((EditText) a.findViewById(R.id.etPrice)).getText().toString());
        assertEquals("the good's brand shows", "怡宝", ((EditText) a.findViewById(R.id.et_brand)).getText().toString());
        type(R.id.etGoodInventory, "30");
        Host.click(a, R.id.btnSave);
        // An approved good cannot be saved as a draft; the submit that follows goes through.
        assertEquals("已审核通过的商品不能存为草稿", ShadowToast.getTextOfLatestToast());
        type(R.id.etPrice, "18");
        submit();
        waitForToast("修改成功");
        // Changing only price and stock keeps reviewStatus at 1. A price of 18 is stored as 18000.
        assertEquals("only price and stock changed: no review", 1, good("G1002").getIntValue("reviewStatus"));
        assertEquals(18000, good("G1002").getLongValue("waterSitePrice"));
        assertEquals(30, good("G1002").getIntValue("goodsStock"));
        // The untouched delivery fee keeps its stored 2000.
        assertEquals("the delivery fee stays", 2000, good("G1002").getLongValue("deliveryFee"));
        // The edit screen's result code is handed back to the management screen's pending request
        // by hand; the list refreshes on that result.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, shadowOf(a).getResultCode(), null);
        waitFor("list follows", () -> "¥18".contentEquals(((android.widget.TextView) row(offShelf, R.id.tvGoodName, name).findViewById(R.id.tvPrice)).getText()));

        tap(row(offShelf, R.id.tvGoodName, name).findViewById(R.id.llEdit));
        a = editScreen();
        // Changing the spec, a field other than price and stock, brings up a confirmation.
        // Confirming sends the good back to review (reviewStatus 0).
        type(R.id.etBarrelledWaterSpecification, "18L");
        submit();
        View confirm = dialog(a, CommonAlertDialog.class);
        assertEquals("修改了商品价格、库存之外的信息需要重新审核，是否继续修改", ((android.widget.TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        tap(confirm.findViewById(R.id.tvPositive));
        waitFor("sent for review", () -> good("G1002").getIntValue("reviewStatus") == 0);
        assertEquals("18L", good("G1002").getString("spec"));

        // Page 2 holds the warehouse list. There a tap on the row content, llContent, opens the
        // edit screen, not the llEdit button.
        RecyclerView warehouse = page(manage, 2).requireView().findViewById(R.id.recyclerView);
        waitForRow(warehouse, R.id.tvGoodName, "五常大米 5kg", true);
        tap(row(warehouse, R.id.tvGoodName, "五常大米 5kg").findViewById(R.id.llContent));
        a = editScreen();
        assertEquals("粮油", ((android.widget.TextView) a.findViewById(R.id.nsGoodType)).getText().toString());
        // The brand row is hidden for the type this good has.
        assertEquals(View.GONE, a.findViewById(R.id.llBrand).getVisibility());
        type(R.id.etName, "五常大米 10kg");
        type(R.id.etAlertInventory, "5");
        Host.click(a, R.id.btnSave);
        waitForToast("保存成功");
        assertEquals("五常大米 10kg", good("G1004").getString("goodsName"));
        // A saved draft keeps the new name and has reviewStatus -1.
        assertEquals(-1, good("G1004").getIntValue("reviewStatus"));
    }

    @Test
    public void checksGiveTheirMessages() {
        openAdd();
        // Each step gives a field key, the value to type (or the brand to pick) and the toast
        // expected after submit. The first row submits an empty form. Each check passes only once
        // the earlier ones do. For example, price 21 against market 20 gives a new toast, and
        // price 18 then moves on to stock. Stock 4 still gives the same toast as an empty stock.
        String[][] steps = {
                {null, null, "请选择桶装水品牌"},
                {"brand", "怡宝", "请输入规格"},
                {"spec", "18.9 L", "商品规格不能包含特殊字符、空格、多个小数点"},
                {"spec", "18.9L", "请输入商品名称"},
                {"name", "怡宝", "请输入价格"},
                {"price", "21", "请输入市场价"},
                {"market", "20", "优惠价不能大于原价"},
                {"price", "18", "请输入商品库存"},
                {"stock", "4", "请输入商品库存"},
                {"stock", "50", "请输入库存预警值"},
                {"warn", "5", "请上传商品图片"},
        };
        for (String[] s : steps) {
            if ("brand".equals(s[0])) pickBrand(s[1]);
            else if (s[0] != null) {
                // Maps a key to its field id. Any key not named here, which is only "warn", falls
                // through to etAlertInventory.
                int id = s[0].equals("spec") ? R.id.etBarrelledWaterSpecification : s[0].equals("name") ? R.id.etName : s[0].equals("price") ? R.id.etPrice
                        : s[0].equals("market") ? R.id.etMarketPrice : s[0].equals("stock") ? R.id.etGoodInventory : R.id.etAlertInventory;
                type(id, s[1]);
            }
            submit();
            // The key is put into the failure message, so a wrong toast shows which step failed.
            assertEquals("after " + s[0], s[2], ShadowToast.getTextOfLatestToast());
        }
        EditText stock = a.findViewById(R.id.etGoodInventory);
        // The value 3 is set while the field has focus; moving focus to the name field must raise
        // it to 5 and show a toast.
        stock.setText("3");
        stock.requestFocus();
        a.findViewById(R.id.etName).requestFocus();
        assertEquals("corrected when leaving the field", "5", stock.getText().toString());
        assertEquals("库存不能小于5", ShadowToast.getTextOfLatestToast());

        // Clears the earlier dialogs, so getLatestAlertDialog returns the type picker this click
        // opens.
        ShadowAlertDialog.reset();
        Host.click(a, R.id.nsGoodType);
        // Picking item 2 switches to a type without the water-quality section.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Host.idle();
        assertEquals(View.GONE, a.findViewById(R.id.llWaterQuality).getVisibility());
        assertNull("nothing was saved", record("goods", "goodsName", "怡宝"));
    }
}
