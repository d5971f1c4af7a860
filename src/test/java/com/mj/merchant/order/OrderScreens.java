package com.mj.merchant.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.OrderFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import host.Host;

/** Ways a user reaches the order lists of the main screen and their rows. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** The tab pages fragment (OrderHandleFragment or OrderHistoryFragment) inside the order tab. */
    static Fragment pages(FragmentActivity main, Class<? extends Fragment> cls) {
        Fragment order = main.getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getName());
        return order.getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Taps tab {@code i} of the pages fragment and returns the page's list. */
    static RecyclerView openTab(Fragment pages, int i) {
        TabLayout tabs = pages.getView().findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(i).getCustomView());
        ViewPager pager = pages.getView().findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** The count badge of tab {@code i}. */
    static TextView tabCount(Fragment pages, int i) {
        TabLayout tabs = pages.getView().findViewById(R.id.tabLayout);
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.countTv);
    }

    /** Pulls the list down to refresh it and waits for the refresh to close. */
    static void pull(RecyclerView list) {
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        AppTestBase.pullDown((SmartRefreshLayout) v);
    }

    /** The items a list shows now, laid out as on a phone screen. */
    static List<View> items(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) items.add(list.getChildAt(i));
        return items;
    }

    /** The order rows now shown (the "no more" footer left out). */
    static List<View> rows(RecyclerView list) {
        List<View> rows = items(list);
        rows.removeIf(v -> v.findViewById(R.id.tvOrderNo) == null);
        return rows;
    }

    /** The showing dialog (the latest one) that holds a view with this id. */
    static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog with view " + id, Host.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--)
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            return found[0] != null;
        }));
        return found[0];
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The order as the stand-in holds it now. */
    static JSONObject order(StubServer server, String id) {
        synchronized (server) {
            for (Object o : server.data().getJSONArray("orders"))
                if (id.equals(((JSONObject) o).getString("orderOperationId"))) return (JSONObject) o;
        }
        throw new AssertionError("no order " + id);
    }

    /** Taps the view {@code id} of row {@code i} (rows are looked up after the double-tap guard's interval). */
    static void tapRow(RecyclerView list, int i, int id) {
        Host.idleFor(1000);
        rows(list).get(i).findViewById(id).performClick();
        Host.idle();
    }

    /** Taps a view as a user does, after the double-tap guard's interval. */
    static void tap(View v) {
        Host.idleFor(1000);
        v.performClick();
        Host.idle();
    }
}
