/*
 * Wraps an Rx interval so a caller can start a repeating tick, delivered on the main thread, and
 * stop it. The single Disposable field holds at most one running timer.
 */
package com.mj.merchant.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 基于Rx的定时器，回调在主线程执行。
 */
public class RxTimer {

    private Disposable mDisposable;

    /**
     * 每隔period执行一次action，首次在一个period之后；再次调用会先取消上一个定时。
     */
    public void interval(long period, TimeUnit unit, final RxAction action) {
        cancel();
        // Ticks are emitted on Rx's computation scheduler and moved to the main thread. The first
        // arrives one period after the call, with number 0.
        mDisposable = Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (action != null) {
                        action.action(number);
                    }
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Cleared so that a second cancel does nothing and the next interval starts clean.
        mDisposable = null;
    }

    public interface RxAction {
        /**
         * @param number 从0开始的次数
         */
        void action(long number);
    }
}
