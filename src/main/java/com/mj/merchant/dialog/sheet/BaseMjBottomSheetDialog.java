/*
 * Base for the app's bottom-sheet dialog fragments: a subclass supplies its layout through
 * getLayoutRes and may ask for a transparent look through isTransparentBackground. The host
 * BaseActivity reaches mContext either through the constructor or through onAttach, and
 * onCreateView needs it for the navigation bar colour. The lifecycle order matters. onCreate picks
 * the style, onCreateDialog builds a BottomSheetDialog, onCreateView inflates and binds views with
 * ButterKnife, and onStart pins the window to the bottom. onDestroyView then releases the binding,
 * after which isBindView reports false.
 */
package com.mj.merchant.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

public abstract class BaseMjBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Host activity; it stays null if the no-argument constructor is used and the attaching
     * context is not a BaseActivity.
     */
    protected BaseActivity mContext;
    private Unbinder unbinder;
    private BottomSheetBehavior<FrameLayout> behavior;
    private int topOffset = 0;
    /**
     * Gives show() a fragment manager before the fragment is attached, since show reads it from
     * mContext.
     */
    public BaseMjBottomSheetDialog(BaseActivity activity) {
        mContext = activity;
    }

    public BaseMjBottomSheetDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Refreshes the host on attach, which also covers instances the framework recreates
        // through the no-argument constructor.
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, before the dialog is built, for the full-screen style to apply
        // to it.
        if (isTransparentBackground()) {
            setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        }
    }

    /**
     * Caller-owned value that can be attached and read back; nothing in this class reads it.
     */
    private Object mTag;

    public BaseMjBottomSheetDialog setExtraTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getExtraTag() {
        return mTag;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the platform default when there is no context; otherwise builds a
        // BottomSheetDialog, which onStart later casts the dialog back to.
        return getContext() == null ? super.onCreateDialog(savedInstanceState) : new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, and nulling the unbinder is what makes
        // isBindView false for async callbacks that finish after the view is gone.
        unbinder.unbind();
        unbinder = null;
    }


    /**
     * True between onCreateView and onDestroyView; subclasses use it to avoid touching views that
     * are already unbound.
     */
    protected boolean isBindView() {
        return unbinder != null;
    }


    /**
     * 是否为透明背景
     *
     * @return boolean 默认为false
     */
    protected boolean isTransparentBackground() {
        return false;
    }

    /**
     * 获取对话框布局
     *
     * @return {@link LayoutRes}
     */


    protected abstract
    @LayoutRes
    int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding must follow inflation so that the subclass's @BindView fields point into this
        // view.
        unbinder = ButterKnife.bind(this, view);
        // mContext must be non-null here, because the navigation bar colour is read from it.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).navigationBarColor(mContext.getNavigationBarColorRes()).autoDarkModeEnable(true).init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the keyboard closed when the sheet first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog dialog = ((BottomSheetDialog) getDialog());
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (isTransparentBackground()) {
            //无背景
            windowParams.dimAmount = 0f;
        }
        // Anchors the window to the bottom of the screen, whatever the style sets.
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }


    /**
     * 是否自动修改对话框高度
     *
     * @return 默认为true
     */
    protected boolean autoHeight() {
        return true;
    }


    public void show() {
        // Uses the runtime class name as the fragment tag, so two dialogs of the same class share
        // one tag.
        show(mContext.getSupportFragmentManager(), this.getClass().toString());
    }

    /**
     * 根据屏幕高度自动获取对话框高度
     *
     * @return int
     */
    private int getHeight() {
        // Returns the screen height minus topOffset; for example, a 2000-pixel display with
        // topOffset 200 gives 1800. It returns 1920 when there is no context or window manager.
        if (getContext() != null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
                return point.y - getTopOffset();
            }
        }
        return 1920;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
