package com.mj.merchant.goods;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.StoreFragment;

import host.Host;

/** Goods screens: the ways in, and taps on rows and dialogs as a user makes them. */
abstract class GoodsTestBase extends AppTestBase {
    /** The main screen that {@link #fromStoreGrid} logged in to. */
    protected Activity main;

    /** Logs in as the seed merchant and taps store grid item {@code position}; returns the screen it opens. */
    protected Activity fromStoreGrid(int position) {
        main = login(MERCHANT_PHONE);
        Host.click(main, R.id.rlMenuStore);
        StoreFragment store = (StoreFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(StoreFragment.class.getName());
        RecyclerView grid = store.requireView().findViewById(R.id.recyclerView);
        tap(scrolledTo(grid, position)); // a lower row: bring it in first
        return follow(main);
    }

    protected static void tap(View v) {
        Host.idleFor(1000);
        v.performClick();
        Host.idle();
    }

    /** Taps tab {@code index} of a TabPageActivity and returns that page's fragment. */
    protected static Fragment page(FragmentActivity a, int index) {
        com.google.android.material.tabs.TabLayout tabs = a.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(index).getCustomView());
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
    }

    /** The row of a list whose text view {@code textId} shows {@code text}; null when none does. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
            if (vh == null) { // scrolled out of sight: bring it in as a finger would
                list.scrollToPosition(i);
                Host.idleFor(50);
                vh = list.findViewHolderForAdapterPosition(i);
            }
            TextView tv = vh == null ? null : vh.itemView.findViewById(textId);
            if (tv != null && text.contentEquals(tv.getText())) return vh.itemView;
        }
        return null;
    }

    protected static void waitForRow(RecyclerView list, int textId, String text, boolean present) {
        waitFor((present ? "row " : "no row ") + text, () -> (row(list, textId, text) != null) == present);
    }

    /** The content of the app dialog of class {@code cls} that is showing. */
    protected static View dialog(FragmentActivity a, Class<? extends DialogFragment> cls) {
        waitFor(cls.getSimpleName(), () -> {
            Host.idleFor(50);
            return showing(a, cls);
        });
        return shown(a, cls).requireDialog().getWindow().getDecorView();
    }

    protected static boolean showing(FragmentActivity a, Class<? extends DialogFragment> cls) {
        return shown(a, cls) != null;
    }

    private static DialogFragment shown(FragmentActivity a, Class<? extends DialogFragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** Long-presses row {@code from} and drags it onto row {@code to}, as ItemTouchHelper expects a finger to. */
    protected static void drag(RecyclerView list, int from, int to) {
        Host.idleFor(100); // a frame, so the list is laid out
        View a = list.findViewHolderForAdapterPosition(from).itemView, b = list.findViewHolderForAdapterPosition(to).itemView;
        float x = a.getX() + a.getWidth() / 2f, y0 = a.getY() + a.getHeight() / 2f, y1 = b.getY() + b.getHeight() / 2f;
        y1 += Math.signum(y1 - y0) * b.getHeight() / 4f; // a little past the target's middle, so the two swap
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        Host.idleFor(800);
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10f, 0));
            Host.idleFor(30);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0));
        Host.idleFor(1000);
    }

    /** A record of the stand-in's list {@code table} by its {@code key}; null once it is gone. */
    protected JSONObject record(String table, String key, String id) {
        synchronized (host.server) {
            for (Object o : host.server.data().getJSONArray(table)) {
                if (id.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
            }
        }
        return null;
    }

    protected JSONObject good(String id) {
        return record("goods", "goodsOperationId", id);
    }

    protected static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
