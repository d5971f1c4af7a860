// Stand-in for the AlipayPassDialog library (com.lzj.pass.dialog): a dialog holding a PayPassView. The window is set
// up by the chained setters; setGravity, the last of them, shows the dialog.
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class PayPassDialog {
    private final Dialog dialog;
    private final PayPassView payPassView;

    public PayPassDialog(Context context, int themeResId) {
        dialog = new Dialog(context, themeResId);
        payPassView = new PayPassView(context);
        dialog.setContentView(payPassView);
    }

    /** Whether the dialog is shown as a system alert window (over other apps). */
    public PayPassDialog setAlertDialog(boolean alert) {
        if (alert) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        return this;
    }

    /** Window width and height (pixels or a ViewGroup.LayoutParams constant) and how far the screen behind dims. */
    public PayPassDialog setWindowSize(int width, int height, float dimAmount) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public PayPassDialog setOutColse(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
        return this;
    }

    /** Sets the window animation and gravity, then shows the dialog. */
    public PayPassDialog setGravity(int animStyle, int gravity) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(animStyle);
        window.setGravity(gravity);
        dialog.show();
        return this;
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
