package com.mj.merchant.money;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** Finding and tapping what the screens show, for the money, chat and mine tests. */
public final class Views {
    private Views() {
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view {@code textId} in each row of the list with id {@code listId} (rows without it are skipped). */
    public static List<String> rowTexts(View root, int listId, int textId) {
        RecyclerView list = layOut(root, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View v = holder == null ? null : holder.itemView.findViewById(textId);
            if (v != null) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The view of row {@code position} of the list with this id. */
    public static View row(View root, int listId, int position) {
        return layOut(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row {@code position} of the list with this id, as a finger does. */
    public static void clickRow(View root, int listId, int position) {
        View row = row(root, listId, position);
        Host.idleFor(1000);
        row.performClick();
        Host.idle();
    }

    /** Lays the list out tall enough for all its rows. */
    private static RecyclerView layOut(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        Host.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The first view under {@code root} whose text is {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view showing {@code text} in a dialog that is showing now (the latest first), or null. */
    public static TextView inDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view showing {@code text} in a dialog that is showing. */
    public static void tapInDialog(String text) {
        TextView v = inDialogs(text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in a dialog");
        Host.idleFor(1000);
        v.performClick();
        Host.idle();
    }

    /** Taps the view with this id in a dialog that is showing. */
    public static void tapInDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).getWindow().getDecorView().findViewById(id) : null;
            if (v != null) {
                Host.idleFor(1000);
                v.performClick();
                Host.idle();
                return;
            }
        }
        throw new AssertionError("no view " + id + " in a dialog");
    }
}
