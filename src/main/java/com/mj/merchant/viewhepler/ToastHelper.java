/*
 * Shows a message as a toast from any thread by passing the work to MyLooper.runOnUiThread. Up to
 * API level R it inflates toast_layout, puts the text in tvMsg and shows a long toast with that
 * custom view, raised by def_50dp above the bottom centre. Newer versions get a plain short text
 * toast instead.
 */
package com.mj.merchant.viewhepler;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.mj.merchant.MyLooper;
import com.mj.merchant.R;

public class ToastHelper {
    /**
     * Resolves the string resource on the calling thread, then passes the text to the String
     * overload.
     */
    public static void showMayBeLost(final Context context, @StringRes int msgResId) {
        showMayBeLost(context, context.getString(msgResId));
    }

    public static void showMayBeLost(final Context context, final String msg) {
        MyLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    ToastViewHolder toastViewHolder = getToastViewHolder(context);
                    toastViewHolder.tvMsg.setText(msg);
                    Toast toast = new Toast(context);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.def_50dp));
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastViewHolder.view);
                    toast.show();
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static void showMust(Context context, final String msg) {
    }

    private static ToastViewHolder getToastViewHolder(Context context) {
        // Inflated without a parent because the toast, not a view group, holds this view; each
        // call builds a fresh view and holder.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        return new ToastViewHolder(view);
    }

    static class ToastViewHolder {
        View view;
        TextView tvMsg;

        ToastViewHolder(View view) {
            this.view = view;
            tvMsg = view.findViewById(R.id.tvMsg);
        }
    }
}
