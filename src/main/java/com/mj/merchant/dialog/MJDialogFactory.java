/*
 * Central place for creating the app's dialogs: each static method takes the hosting BaseActivity
 * and returns a new dialog instance, with no caching or shared state between calls. The input
 * price, input stock and loading dialogs have package-private constructors, so code elsewhere
 * reaches them only through these methods. Callers then chain the dialog's own setters before its
 * view is created.
 */
package com.mj.merchant.dialog;

import com.mj.merchant.base.BaseActivity;

public class MJDialogFactory {

    /**
     * Returns a fresh LoadingDialog on every call, so the caller must keep the instance it wants
     * to dismiss later.
     */
    public static LoadingDialog loadingDialog(BaseActivity activity) {
        return new LoadingDialog(activity);
    }

    public static NotApprovedDialog notApprovedDialog(BaseActivity activity) {
        return new NotApprovedDialog(activity);
    }

    public static CommonAlertDialog alertDialog(BaseActivity activity) {
        return new CommonAlertDialog(activity);
    }

    public static ExplanationDialog explanationDialog(BaseActivity activity) {
        return new ExplanationDialog(activity);
    }

    public static BindingWeChatDialog bindingWeChatDialog(BaseActivity activity) {
        return new BindingWeChatDialog(activity);
    }

    public static InputPriceDialog inputPriceDialog(BaseActivity activity) {
        return new InputPriceDialog(activity);
    }

    public static TimeRangeDialog timeRangeDialog(BaseActivity activity) {
        return new TimeRangeDialog(activity);
    }

    public static DaySelectorDialog daySelectorDialog(BaseActivity activity) {
        return new DaySelectorDialog(activity);
    }

    public static DayMonth2SelectorDialog dayMonth2SelectorDialog(BaseActivity activity) {
        return new DayMonth2SelectorDialog(activity);
    }

    public static MonthSelectorDialog monthSelectorDialog(BaseActivity activity) {
        return new MonthSelectorDialog(activity);
    }

    /**
     * The returned dialog shows 0 until stock is called, since mStock defaults to zero.
     */
    public static InputStockDialog inputStockDialog(BaseActivity activity) {
        return new InputStockDialog(activity);
    }

    public static GoodTemplateDialog goodTemplateDialog(BaseActivity activity) {
        return new GoodTemplateDialog(activity);
    }

    public static CancelOrderDialog cancelOrderDialog(BaseActivity activity) {
        return new CancelOrderDialog(activity);
    }

    public static TransferOrderManDialog transferOrderManDialog(BaseActivity activity) {
        return new TransferOrderManDialog(activity);
    }

    public static SecurityCallDialog securityCallDialog(BaseActivity activity) {
        return new SecurityCallDialog(activity);
    }
}
