/*
 * Drives the store tab of the main screen: its business switch, menu grid and banner, checking
 * toasts, started intents and the sites collection on the host server. Each grid tap is checked
 * against the next intent the main activity recorded, and that intent is taken off the queue
 * before the next tap.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.ui.activity.CustomerCommentActivity;
import com.mj.merchant.ui.activity.EmployeeManageActivity;
import com.mj.merchant.ui.activity.GoodManageActivity;
import com.mj.merchant.ui.activity.StoreActActivity;
import com.mj.merchant.ui.activity.WebActivity;
import com.mj.merchant.ui.fragment.StoreFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The store tab's operating switch, menu grid, banners and help centre. */
public class StoreTabTest extends StoreTestBase {

    @Test
    public void switchClosesTheShopAndRollsBackOnError() {
        Switch open = tab(R.id.rlMenuStore, StoreFragment.class).findViewById(R.id.sBusinessState);
        // The switch shows the site as open only once the site has loaded.
        waitFor("site loaded", open::isChecked);
        open.performClick();
        waitForToast("修改成功");
        // The server stores the closed state as the string "0".
        assertEquals("0", row("sites", "waterSiteOperationId", "WS1001").getString("operateState"));

        synchronized (host.server) {
            // Renaming the site's id in the server data makes the app's next request name a site
            // the server no longer finds.
            row("sites", "waterSiteOperationId", "WS1001").put("waterSiteOperationId", "WS-other"); // the server now refuses the app's site id
        }
        open.performClick();
        waitForToast("无权操作该水站");
        // On the refusal the screen puts the switch back to off.
        assertFalse("switch rolled back", open.isChecked());
        // The renamed row keeps "0", so the refused request changed nothing.
        assertEquals("0", row("sites", "waterSiteOperationId", "WS-other").getString("operateState"));
    }

    @Test
    public void gridOpensEachScreenAndBannerOpensItsLink() {
        View tab = tab(R.id.rlMenuStore, StoreFragment.class);
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        // Expected screen for each grid position; null marks the item that starts nothing and only
        // toasts.
        Class<?>[] screens = {GoodManageActivity.class, EmployeeManageActivity.class, StoreActActivity.class, CustomerCommentActivity.class, null, WebActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickRow(grid, i);
            // getNextStartedActivity removes the intent, so each pass sees only the intent of its
            // own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(next);
                assertEquals("该功能暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
            // Item 5 opens WebActivity on the help-centre page.
            if (i == 5) assertTrue("help centre", next.getStringExtra("url").endsWith("/h5/u_helpful.html"));
        }

        Banner<?, ?> banner = tab.findViewById(R.id.banner);
        waitFor("banners", () -> banner.getVisibility() == View.VISIBLE && banner.getRealCount() == 2);
        // ViewPager2 keeps its pages in a RecyclerView child, so the shown page is read from it.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Host.idleFor(1000); // the banner plays on; tap the page it shows
        View shown = pages.getChildAt(0);
        // The banner loops, so the adapter position is mapped back to a real index, 0 or 1.
        int real = banner.getAdapter().getRealPosition(pages.getChildViewHolder(shown).getLayoutPosition());
        shown.performClick();
        Host.idle();
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Real index 0 opens the invite link and 1 the help link, both on the host server.
        assertEquals(host.server.url() + (real == 0 ? "h5/invite" : "h5/help"), web.getStringExtra("url"));
    }
}
