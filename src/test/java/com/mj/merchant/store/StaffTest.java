/*
 * Drives the staff screen and its add and edit forms, checking toasts and the employees collection
 * on the host server. openStaff logs in and stores the activity in the staff field the tests read.
 * Adding a deliveryman follows a fixed order: ID photos and avatar are uploaded through the form's
 * picture views, a save without a code is refused, then code requests an SMS code and types the
 * one the server recorded for that phone. Rows are counted through rows, which waits on the list
 * in the activity's decor view.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.EmployeeManageActivity;
import com.mj.merchant.view.UploadImageLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Delivery staff listed, on/off duty, added with SMS code and ID photos, edited, batch deleted. */
public class StaffTest extends StoreTestBase {
    /**
     * Phone of the deliveryman being added; row("employees", "phone", NEW_PHONE) finds the added
     * employee by it.
     */
    private static final String NEW_PHONE = "13800000006";

    private EmployeeManageActivity staff;

    private EmployeeManageActivity openStaff() {
        login(MERCHANT_PHONE);
        staff = host.start(EmployeeManageActivity.class);
        return staff;
    }

    /**
     * Resetting toasts first keeps an earlier success toast from ending the wait below; the code
     * is read only afterwards, since lastSmsCode gives what the server issued for this request.
     */
    private void code(Activity form, String phone) {
        ShadowToast.reset();
        Host.click(form, R.id.tvRequestCode);
        waitForToast("获取验证码成功"); // the screen keeps the request's key with it
        Host.type(form, R.id.etCode, host.server.lastSmsCode(phone));
    }

    /** The ID side is taken with the orcameralib camera (its stand-in writes a picture) and uploaded. */
    private void idPhoto(Activity form, int id) {
        // The click starts the camera screen; back passes its result to the form, which then
        // uploads the picture.
        Host.click(form, id);
        Activity camera = follow(form);
        back(form, camera);
        UploadImageLayout photo = form.findViewById(id);
        // The cloud path is set once the upload returns and must point at the host server.
        waitFor("ID upload", () -> photo.getCloudPath() != null && photo.getCloudPath().startsWith(host.server.url()));
    }

    /** The avatar: taken with the system camera, cropped, then uploaded. */
    private void avatar(Activity form) {
        ShadowToast.reset(); // the ID photos' uploads showed the same toast
        Host.click(form, R.id.ivAvatar);
        // takePhoto answers the source sheet, then the capture and the crop, in that order.
        takePhoto(form);
        waitForToast("上传成功");
    }

    @Test
    public void deliverymanIsAddedWithCodeAndIdPhotos() {
        allowCamera();
        // The two seeded staff show first; rows counts them plus the footer.
        rows(openStaff().getWindow().getDecorView(), 2);
        Host.click(staff, R.id.btnAddDeliveryman);
        Activity add = follow(staff);
        Host.type(add, R.id.etName, "赵小六");
        // Choosing this gender button is stored as sex 1, asserted below.
        add.findViewById(R.id.rbGirl).performClick();
        Host.type(add, R.id.etPhone, NEW_PHONE);
        // Toggling the job switch is stored as workingStatus 1.
        add.findViewById(R.id.sJobState).performClick();
        idPhoto(add, R.id.uilUploadIdCardFront);
        idPhoto(add, R.id.uilUploadIdCardBackground);
        avatar(add);
        // Saving before a code is typed is refused, so the code is requested only after this
        // check.
        Host.click(add, R.id.rlRight);
        waitForToast("请输入验证码");
        code(add, NEW_PHONE);
        Host.click(add, R.id.rlRight);
        waitForToast("添加成功");

        JSONObject e = row("employees", "phone", NEW_PHONE);
        assertEquals("赵小六", e.getString("realName"));
        assertEquals(1, e.getIntValue("sex"));
        assertEquals(1, e.getIntValue("workingStatus"));
        // Each of the three image fields must hold a server URL; the field name doubles as the
        // failure message.
        for (String image : new String[]{"imgFrontId", "imgBackId", "imgLifePhoto"}) {
            assertTrue(image, e.getString(image).startsWith(host.server.url()));
        }
        back(staff, add);
        // Once the result is handed back, the list reloads with three staff.
        rows(staff.getWindow().getDecorView(), 3);
    }

    @Test
    public void dutySwitchEditAndBatchDelete() {
        RecyclerView list = rows(openStaff().getWindow().getDecorView(), 2);
        // Waits for layout; the switch on row 1 belongs to employee E2003, checked below.
        Host.idleFor(1000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sbState).performClick(); // 孙小哥 back on duty
        waitForToast("修改成功");
        assertEquals(1, row("employees", "businessOperationId", "E2003").getIntValue("workingStatus"));

        // Tapping a row opens the same form for editing, shown by its title.
        clickRow(list, 0);
        Activity edit = follow(staff);
        assertEquals("修改员工信息", ((TextView) edit.findViewById(R.id.textCenter)).getText().toString());
        Host.type(edit, R.id.etName, "王大师傅");
        // An edit also needs a fresh code, sent to the employee's own phone.
        code(edit, "13800000003");
        Host.click(edit, R.id.rlRight);
        waitForToast("修改成功");
        assertEquals("王大师傅", row("employees", "businessOperationId", "E2002").getString("realName"));
        back(staff, edit);
        // The list reloads after back, and row 0 shows the new name once it has.
        waitFor("renamed row", () -> ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString().equals("王大师傅"));

        Host.click(staff, R.id.rlRight); // edit mode
        Host.click(staff, R.id.btnAddDeliveryman);
        // Confirming a delete with no employee picked only toasts.
        click(dialog(), R.id.tvPositive);
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
        // In edit mode a row tap selects the row rather than opening the form.
        clickRow(list, 1);
        Host.click(staff, R.id.btnAddDeliveryman);
        click(dialog(), R.id.tvPositive);
        waitForToast("删除成功");
        // E2003 is gone from the server data, and one row remains on screen.
        assertNull(row("employees", "businessOperationId", "E2003"));
        rows(staff.getWindow().getDecorView(), 1);
    }

    @Test
    public void formChecksGiveTheirMessages() {
        openStaff();
        Host.click(staff, R.id.btnAddDeliveryman);
        Activity add = follow(staff);
        // Each pair is the typed phone and the toast the code button must give: empty, seven
        // digits, and an eleven-digit number the screen rejects.
        String[][] phoneChecks = {{"", "请输入手机号"}, {"1380000", "手机号长度不正确"}, {"23800000006", "手机号不正确"}};
        for (String[] c : phoneChecks) {
            Host.type(add, R.id.etPhone, c[0]);
            Host.click(add, R.id.tvRequestCode);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of these refusals reached the server, so no SMS code exists for the rejected
        // number.
        assertNull("no code sent", host.server.lastSmsCode("23800000006"));
        // Save checks name, then phone, then the front ID photo, and each failing check stops the
        // save with its toast.
        Host.click(add, R.id.rlRight);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Host.type(add, R.id.etName, "赵小六");
        Host.type(add, R.id.etPhone, "");
        Host.click(add, R.id.rlRight);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        Host.type(add, R.id.etPhone, NEW_PHONE);
        Host.click(add, R.id.rlRight);
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        // After every refused save the form stays open.
        assertFalse(add.isFinishing());
    }
}
