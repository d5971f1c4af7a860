// Stand-in for the AlipayPassDialog library (com.lzj.pass.dialog): a pay-password panel built in code: close button,
// six digit boxes, a "forget" link and a digit pad. The sixth digit hands the password to the listener.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {
    private static final int PASS_LENGTH = 6;

    private final StringBuilder pass = new StringBuilder();
    private final TextView[] boxes = new TextView[PASS_LENGTH];
    private final TextView forgetView;
    private OnPayClickListener payClickListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 24, Color.DKGRAY);
        close.setOnClickListener(v -> {
            if (payClickListener != null) payClickListener.onPayClose();
        });
        header.addView(close, new LayoutParams(dp(48), dp(48)));
        header.addView(text("请输入支付密码", 17, Color.BLACK), new LayoutParams(0, dp(48), 1));
        header.addView(new TextView(context), new LayoutParams(dp(48), dp(48)));
        addView(header);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASS_LENGTH; i++) {
            boxes[i] = text("", 20, Color.BLACK);
            boxes[i].setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
            LayoutParams params = new LayoutParams(dp(44), dp(44));
            params.setMargins(dp(2), 0, dp(2), 0);
            boxRow.addView(boxes[i], params);
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        forgetView = text("", 14, Color.BLUE);
        forgetView.setGravity(Gravity.END);
        forgetView.setPadding(dp(16), dp(12), dp(16), dp(12));
        forgetView.setOnClickListener(v -> {
            if (payClickListener != null) payClickListener.onPayForget();
        });
        addView(forgetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = text(key, 22, Color.BLACK);
                keyView.setBackgroundColor(Color.rgb(0xF7, 0xF7, 0xF7));
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> onKey(key));
                }
                LayoutParams params = new LayoutParams(0, dp(52), 1);
                params.setMargins(1, 1, 1, 1);
                keyRow.addView(keyView, params);
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            if (pass.length() > 0) pass.deleteCharAt(pass.length() - 1);
        } else if (pass.length() < PASS_LENGTH) {
            pass.append(key);
        } else {
            return;
        }
        for (int i = 0; i < PASS_LENGTH; i++) {
            boxes[i].setText(i < pass.length() ? "●" : "");
        }
        if (pass.length() == PASS_LENGTH && !"⌫".equals(key) && payClickListener != null) {
            payClickListener.onPassFinish(pass.toString());
        }
    }

    private TextView text(String content, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(content);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public PayPassView setForgetText(String text) {
        forgetView.setText(text);
        return this;
    }

    public PayPassView setForgetColor(int color) {
        forgetView.setTextColor(color);
        return this;
    }

    public PayPassView setForgetSize(float sizeSp) {
        forgetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        payClickListener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
