/*
 * Adapts an RxJava Observer to three simpler callbacks: onSucceed, onError(String) and
 * onCompleted. A response must be a Result with code 0 to reach onSucceed; a nonzero code or any
 * other type goes to onError. Thrown errors are logged, and a message containing "timeout" is
 * replaced by a fixed timeout text. onCompleted follows errors as well as normal completion.
 */
package com.mj.merchant.net.api;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class MyCallBack<T> implements Observer<T> {

    public abstract void onSucceed(T t);

    public abstract void onError(String message);

    public abstract void onCompleted();

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 已完成事件
     */
    @Override
    public void onComplete() {
        onCompleted();
    }

    /**
     * 请求异常事件
     *
     * @param e : Throwable 异常对象
     */
    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        Logger.e(e, "请求失败：%s", e.getMessage());
        if (e.getMessage() != null && e.getMessage().contains("timeout"))
            onError("请求超时");
        else onError(e.getMessage());
        // RxJava never calls onComplete after onError, so this call lets completion handling run
        // on the error path too.
        onCompleted();
    }

    /**
     * 响应事件
     *
     * @param t : T 泛型对象-响应体
     */
    @Override
    public final void onNext(T t) {
        if (t instanceof Result) {
            Result result = (Result) t;
            // Code 0 means success. Any other code passes the server message to onError and skips
            // onSucceed.
            if (result.getCode() != 0) {
                Logger.e("请求失败：%s", result.getMsg());
                onError(result.getMsg());
                return;
            }
            onSucceed(t);
        } else {
            onError("未能转换到定义的数据返回格式bean类：Result.class");
        }
    }

}
