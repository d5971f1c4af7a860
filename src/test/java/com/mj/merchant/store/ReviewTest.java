/*
 * Drives the customer review screen and its detail, reply and appeal screens under Robolectric,
 * checking both what they show and what the host server's JSON data holds afterwards. Each test
 * calls open() first, which logs in and stores the activity in the reviews field that tabCount and
 * list read. list goes into the first outer page, then into its nested pager of sub-tabs, and
 * waits through rows for the expected number of reviews. tap then presses a view inside one row.
 * Saved data is checked against server rows matched by orderAppraisesOperationId.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.CommentDetailActivity;
import com.mj.merchant.ui.activity.CustomerCommentActivity;
import com.mj.merchant.view.UploadImageRecycler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Reviews counted and listed by reply state, replied with a template, appealed with reason and picture, appeal cancelled. */
public class ReviewTest extends StoreTestBase {

    /**
     * Current review screen; open() and host.recreate replace it, and tabCount and list always
     * read whichever instance it holds.
     */
    private CustomerCommentActivity reviews;

    private CustomerCommentActivity open() {
        login(MERCHANT_PHONE);
        return reviews = host.start(CustomerCommentActivity.class);
    }

    /**
     * Reads the badge in the custom view of the given tab; a hidden badge counts as "0", so a tab
     * with nothing pending compares equal to "0" rather than to leftover text.
     */
    private String tabCount(int tab) {
        TabLayout tabs = reviews.findViewById(R.id.tabLayout);
        TextView count = tabs.getTabAt(tab).getCustomView().findViewById(R.id.countTv);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }

    /** The list of the review sub-tab (0 all, 1 no reply, 2 replied) once it shows {@code count} reviews. */
    private RecyclerView list(int subTab, int count) {
        // page(reviews, 0) shows the first outer page, whose own viewPager holds the sub-tabs;
        // rows adds the footer, so list(0, 2) waits for three adapter items.
        return rows(page((ViewPager) page(reviews, 0).findViewById(R.id.viewPager), subTab), count);
    }

    /**
     * The one-second idle lets the list lay out its rows, since findViewHolderForAdapterPosition
     * gives null for a row that is not bound.
     */
    private static void tap(RecyclerView list, int row, int id) {
        Host.idleFor(1000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        Host.idle();
    }

    @Test
    public void countsListsAndReplyWithATemplate() {
        open();
        // Tab 0 badges two reviews and tab 1 one unreplied review; both badges must settle before
        // the lists are read.
        waitFor("counts", () -> tabCount(0).equals("2") && tabCount(1).equals("1"));
        list(0, 2);
        list(2, 1);
        // After recreate the field holds the new activity, so the list calls below read the
        // rebuilt pages.
        reviews = host.recreate(reviews); // each rebuilt tab keeps its own filter
        list(0, 2);
        // The single unreplied review is opened by its reply button; follow returns the activity
        // that tap started.
        tap(list(1, 1), 0, R.id.tvReply);
        Activity detail = follow(reviews);
        assertEquals("服务 5.0", ((TextView) detail.findViewById(R.id.tvServiceScore)).getText().toString());
        Host.click(detail, R.id.rlReplyComment);
        // The latest dialog is the reply sheet; its template list loads asynchronously, hence the
        // wait for two templates.
        RecyclerView templates = dialog().findViewById(R.id.recyclerView);
        waitFor("templates", () -> templates.getAdapter().getItemCount() == 2);
        // Picking the first template copies its text into the reply field.
        clickRow(templates, 0);
        assertEquals("感谢您的好评，欢迎再次光临！", ((EditText) dialog().findViewById(R.id.etReplyComment)).getText().toString());
        click(dialog(), R.id.ivSend);
        // This is the live server row, so the wait below sees its reply list grow once the server
        // stores the reply.
        JSONObject review = row("comments", "orderAppraisesOperationId", "CM6001");
        waitFor("reply saved", () -> review.getJSONArray("replyAppraisesEntityList").size() == 1);
        assertEquals("感谢您的好评，欢迎再次光临！", review.getJSONArray("replyAppraisesEntityList").getJSONObject(0).getString("content"));
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        // The detail screen refreshes its own reply list after the send succeeds.
        waitFor("reply shown", () -> replies.getAdapter().getItemCount() == 1);
    }

    @Test
    public void detailNamesTheCustomerUnlessTheReviewIsAnonymous() {
        open();
        tap(list(1, 1), 0, R.id.tvReply);
        assertEquals("刘女士", ((TextView) follow(reviews).findViewById(R.id.tvUserName)).getText().toString());
        tap(list(2, 1), 0, R.id.tvReply);
        assertEquals("匿名用户", ((TextView) follow(reviews).findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void appealWithReasonAndPictureThenCancelIt() {
        allowCamera();
        open();
        // The complain button of the unreplied review opens the appeal form.
        tap(list(1, 1), 0, R.id.tvCommentComplain);
        Activity appeal = follow(reviews);
        // A reason made only of spaces is refused with the same toast as an empty one.
        Host.type(appeal, R.id.etComplainReason, "   ");
        Host.click(appeal, R.id.rlRight);
        assertEquals("请输入申诉事由", ShadowToast.getTextOfLatestToast());
        Host.type(appeal, R.id.etComplainReason, "顾客未收货就评价");
        // The counter shows typed characters out of 50; the eight-character reason gives "8/50".
        assertEquals("8/50", ((TextView) appeal.findViewById(R.id.tvInputCount)).getText().toString());
        UploadImageRecycler pictures = appeal.findViewById(R.id.uirComplain);
        // The first cell of the picture grid opens the image source sheet that takePhoto answers;
        // allowCamera at the start grants what this needs.
        clickRow(pictures, 0);
        takePhoto(appeal);
        // Saving waits until the upload has finished and one path is held, so the appeal is filed
        // with its picture.
        waitFor("picture uploaded", () -> !pictures.isUploading() && pictures.getImagePaths().size() == 1);
        Host.click(appeal, R.id.rlRight);
        waitForToast("添加成功");
        JSONObject filed = row("appeals", "orderAppraisesOperationId", "CM6001");
        assertEquals("顾客未收货就评价", filed.getString("content"));
        // The stored image is a URL on the host server, so the uploaded path was sent rather than
        // a local file.
        assertTrue(filed.getString("images").startsWith(host.server.url()));

        // Outer page 1 lists appeals; two rows must show, and the badge of that tab must agree.
        RecyclerView appeals = rows(page(reviews, 1), 2);
        waitFor("appeal count", () -> tabCount(1).equals("2"));
        tap(appeals, 0, R.id.rlViewDetail);
        Activity detail = follow(reviews);
        Host.click(detail, R.id.btnCancel);
        click(dialog(), R.id.tvPositive);
        waitForToast("撤销成功");
        // filed is still the live server row, so the cancel shows as status 10 without another
        // lookup.
        assertEquals(10, filed.getIntValue("status"));
    }

    @Test
    public void missingReviewEndsTheScreensAndAFailedReplyOffersToResend() {
        login(MERCHANT_PHONE);
        // Started with no extras, the detail screen has no review to show; it toasts and finishes
        // itself.
        Activity noBean = host.start(CommentDetailActivity.class);
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(noBean.isFinishing());

        open();
        tap(list(1, 1), 0, R.id.tvReply);
        Activity detail = follow(reviews);
        Host.click(detail, R.id.rlReplyComment);
        click(dialog(), R.id.ivSend); // an empty reply is sent; the server refuses it
        // The resend prompt can appear after the reply sheet, so a dialog without a subject view
        // just keeps the wait going.
        waitFor("resend dialog", () -> {
            TextView subject = dialog().findViewById(R.id.tvSubject);
            return subject != null && subject.getText().toString().equals("发送失败，是否重新发送？");
        });
        // The refused reply left the review's reply list empty.
        assertEquals(0, row("comments", "orderAppraisesOperationId", "CM6001").getJSONArray("replyAppraisesEntityList").size());
    }
}
