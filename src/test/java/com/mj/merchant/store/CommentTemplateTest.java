/*
 * Robolectric tests drive the reply-template screens: the list's title counts templates out of
 * ten, rows are edited through their edit button, and in sort mode a row is moved by synthetic
 * touch events. Results are checked in toasts and in the server's commentTemplates rows, looked up
 * by templateAppraisesOperationId through row from StoreTestBase. The second test seeds eight more
 * templates so the list starts full, then checks the refusals for adding past ten and for empty
 * content.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.CommentTemplateActivity;
import com.mj.merchant.ui.activity.CommentTemplateEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Reply templates added, edited and sorted; the limit of 10 and the empty checks. */
public class CommentTemplateTest extends StoreTestBase {

    /**
     * Logs in first, then starts the list screen.
     */
    private CommentTemplateActivity open() {
        login(MERCHANT_PHONE);
        return host.start(CommentTemplateActivity.class);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.textCenter)).getText().toString();
    }

    private static void edit(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list gets a
        // second of looper time first.
        Host.idleFor(1000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvEdit).performClick();
        Host.idle();
    }

    /** Long-presses the row and drags it below the next one, as the user sorts. */
    private static void dragDown(RecyclerView list, int row) {
        Host.idleFor(100);
        View from = list.findViewHolderForAdapterPosition(row).itemView, to = list.findViewHolderForAdapterPosition(row + 1).itemView;
        // The touch point is the middle of the row in the list's coordinates, since getTop is
        // relative to the list.
        float x = from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus 100 ms, starts the drag; a shorter hold would
        // count as a tap.
        Host.idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        // Moves in 10 px steps, one 16 ms frame each, down to the next row's bottom; e.g. a start
        // at y=50 with the next row ending at 200 gives moves at dy 0, 10, … 150.
        for (float dy = 0; dy <= to.getBottom() - y; dy += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy, 0));
            Host.idleFor(16);
        }
        // Released at the next row's bottom; the second of looper time after it lets the drop and
        // its request complete.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to.getBottom(), 0));
        Host.idleFor(1000);
    }

    @Test
    public void templatesAreAddedEditedAndSorted() {
        CommentTemplateActivity templates = open();
        // The seed has two templates, so the title starts at 2 of 10.
        waitFor("list", () -> title(templates).equals("回复模板2/10"));
        Host.click(templates, R.id.btnAddCommentTemplate);
        Activity add = follow(templates);
        assertEquals("新增模板", title(add));
        Host.type(add, R.id.etContent, "您的满意是我们的动力");
        Host.click(add, R.id.rlRight);
        waitForToast("添加成功");
        back(templates, add);
        waitFor("added", () -> title(templates).equals("回复模板3/10"));

        RecyclerView list = templates.findViewById(R.id.recyclerView);
        edit(list, 1);
        Activity edit = follow(templates);
        assertEquals("非常抱歉给您带来不好的体验，我们会尽快改进。", ((TextView) edit.findViewById(R.id.etContent)).getText().toString());
        Host.type(edit, R.id.etContent, "抱歉，我们会改进");
        Host.click(edit, R.id.rlRight);
        waitForToast("修改成功");
        assertEquals("抱歉，我们会改进", row("commentTemplates", "templateAppraisesOperationId", "TA7002").getString("content"));
        back(templates, edit);
        Dialog reload = ShadowDialog.getLatestDialog(); // the saved edit reloads the list
        waitFor("the list reloaded", () -> !reload.isShowing());

        Host.click(templates, R.id.rlRight); // 排序
        // Reset so the wait matches the sort request's toast, not the earlier edit's with the same
        // text.
        ShadowToast.reset();
        dragDown(list, 0);
        waitForToast("修改成功");
        JSONObject first = row("commentTemplates", "templateAppraisesOperationId", "TA7001");
        // After the first row is dragged below the second, TA7001 holds sort 1 and TA7002 sort 0.
        assertEquals(1, first.getIntValue("sort"));
        assertEquals(0, row("commentTemplates", "templateAppraisesOperationId", "TA7002").getIntValue("sort"));
    }

    @Test
    public void limitOfTenAndEmptyTemplatesAreRefused() {
        synchronized (host.server) {
            // Ids TA703 to TA7010 with sort 3 to 10, added to the two seeded rows, give ten, the
            // limit.
            for (int i = 3; i <= 10; i++) {
                host.server.data().getJSONArray("commentTemplates").add(new JSONObject().fluentPut("templateAppraisesOperationId", "TA70" + i)
                        .fluentPut("waterSiteOperationId", "WS1001").fluentPut("content", "模板" + i).fluentPut("sort", i));
            }
        }
        CommentTemplateActivity templates = open();
        waitFor("list", () -> title(templates).equals("回复模板10/10"));
        // At the limit the add button is hidden, yet a direct click still gives the limit toast
        // rather than opening the add screen.
        assertEquals(View.GONE, templates.findViewById(R.id.btnAddCommentTemplate).getVisibility());
        templates.findViewById(R.id.btnAddCommentTemplate).performClick();
        assertEquals("添加的模板数量已达上限", ShadowToast.getTextOfLatestToast());

        edit(templates.findViewById(R.id.recyclerView), 0);
        Activity edit = follow(templates);
        // Whitespace-only content counts as empty.
        Host.type(edit, R.id.etContent, "  ");
        Host.click(edit, R.id.rlRight);
        assertEquals("不能修改为空模板", ShadowToast.getTextOfLatestToast());
        // Eighty NUL characters each replaced give an 80-character string; the counter shows that
        // length.
        Host.type(edit, R.id.etContent, new String(new char[80]).replace('\0', '好'));
        assertEquals("80", ((TextView) edit.findViewById(R.id.tvCount)).getText().toString());

        // Started directly with type 0, as the reply sheet starts it; saving with no text is
        // refused.
        CommentTemplateEditActivity add = host.start(CommentTemplateEditActivity.class,
                new Intent(templates, CommentTemplateEditActivity.class).putExtra("type", 0)); // as the reply sheet starts it
        Host.click(add, R.id.rlRight);
        assertEquals("不能添加空模板", ShadowToast.getTextOfLatestToast());
        // Still ten rows: none of the refused actions reached the server.
        assertEquals(10, host.server.data().getJSONArray("commentTemplates").size());
    }
}
