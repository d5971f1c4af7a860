/*
 * Connects an InputCommentReplyDialog to the views of its layout and sends clicks from five of
 * them to its onViewClicked(View). unbind() undoes both. The constructor finds each id under the
 * source view, casts it to the field's type and stores it on the dialog. It also keeps its own
 * reference to each clickable view, so unbind can detach their listeners after the dialog's fields
 * are cleared. unbind works once per binding, because it clears the target reference first and a
 * second call then throws IllegalStateException.
 */
package com.mj.merchant.dialog.sheet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;

public class InputCommentReplyDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. It stays set until unbind, and null means the bindings were already
     * cleared.
     */
    private InputCommentReplyDialog target;

    /**
     * Each clickable view is kept here as well as on the dialog, so its listener can still be
     * removed after the dialog's fields are nulled.
     */
    private View tvAddCommentTemplateClickTarget, tvManagementCommentTemplateClickTarget, ivReplyCommentClickTarget, ivFaceClickTarget, ivSendClickTarget;

    @UiThread
    public InputCommentReplyDialog_ViewBinding(InputCommentReplyDialog target, View source) {
        this.target = target;
        // A required lookup fails with an IllegalStateException when the id is absent from source.
        // The quoted description names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        View view;
        // Lookup and cast are done in two steps, so the same View can be both the typed field and
        // the stored click target.
        view = Utils.findRequiredView(source, R.id.tvAddCommentTemplate, "field 'tvAddCommentTemplate' and method 'onViewClicked'");
        target.tvAddCommentTemplate = Utils.castView(view, R.id.tvAddCommentTemplate, "field 'tvAddCommentTemplate'", TextView.class);
        tvAddCommentTemplateClickTarget = view;
        // ButterKnife's debouncing listener shares one enabled flag across all of its instances. A
        // second tap on any bound view is dropped until the main loop re-enables the flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same onViewClicked(View). The dialog tells
                // them apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvManagementCommentTemplate, "field 'tvManagementCommentTemplate' and method 'onViewClicked'");
        target.tvManagementCommentTemplate = Utils.castView(view, R.id.tvManagementCommentTemplate, "field 'tvManagementCommentTemplate'", TextView.class);
        tvManagementCommentTemplateClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivReplyComment, "field 'ivReplyComment' and method 'onViewClicked'");
        target.ivReplyComment = Utils.castView(view, R.id.ivReplyComment, "field 'ivReplyComment'", ImageView.class);
        ivReplyCommentClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etReplyComment = Utils.findRequiredViewAsType(source, R.id.etReplyComment, "field 'etReplyComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivFace, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.ivFace, "field 'ivFace'", ImageView.class);
        ivFaceClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
        target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
        ivSendClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlReplyComment = Utils.findRequiredViewAsType(source, R.id.rlReplyComment, "field 'rlReplyComment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCommentReplyDialog target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled click
        // targets below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding no longer counts as live even if
        // a later step throws.
        this.target = null;
        target.recyclerView = null;
        target.vEmpty = null;
        target.tvAddCommentTemplate = null;
        target.tvManagementCommentTemplate = null;
        target.llAction = null;
        target.ivReplyComment = null;
        target.etReplyComment = null;
        target.ivFace = null;
        target.ivSend = null;
        target.rlReplyComment = null;

        // Removing each listener drops the anonymous listener's hold on the dialog, so the views
        // no longer reference it after unbinding.
        tvAddCommentTemplateClickTarget.setOnClickListener(null);
        tvAddCommentTemplateClickTarget = null;
        tvManagementCommentTemplateClickTarget.setOnClickListener(null);
        tvManagementCommentTemplateClickTarget = null;
        ivReplyCommentClickTarget.setOnClickListener(null);
        ivReplyCommentClickTarget = null;
        ivFaceClickTarget.setOnClickListener(null);
        ivFaceClickTarget = null;
        ivSendClickTarget.setOnClickListener(null);
        ivSendClickTarget = null;
    }
}
