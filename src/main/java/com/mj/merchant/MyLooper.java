/*
 * Singleton Handler bound to the main looper with static helpers. They run code on the UI thread,
 * directly when already there or else by posting it, post delayed work to the main thread, and run
 * work on a shared background pool.
 */
package com.mj.merchant;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用于在主线程操作UI
 */
public class MyLooper extends Handler {
	private static MyLooper instance = new MyLooper(Looper.getMainLooper());

	private MyLooper(Looper looper) {
		super(looper);
	}

	/**
	 * Keeps 20 core threads, with no upper limit, and reclaims extra threads after 60 s idle.
	 * SynchronousQueue holds no tasks, so a submission with no idle thread starts a new one.
	 */
	private ExecutorService mExecutor = new ThreadPoolExecutor(20, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue());

	/** 取得后台线程池 */
	public ExecutorService getExecutor() {
		return mExecutor;
	}

	public static MyLooper getInstance() {
		return instance;
	}

	/**
	 * 在主线程执行，当前已是主线程时直接执行
	 */
	public static void runOnUiThread(Runnable runnable) {
		// A thread without a looper gets null from myLooper, so its runnable is posted.
		if (Looper.getMainLooper().equals(Looper.myLooper())) {
			runnable.run();
		} else {
			instance.post(runnable);
		}
	}

	/**
	 * 发送无阻塞延迟消息
	 */
	public static void post(long delayMillis, Runnable runnable) {
		// Delay is in milliseconds; the runnable runs on the main thread.
		instance.postDelayed(runnable, delayMillis);
	}

	/** 在后台线程执行 */
	public static void runOnBackgroundThread(Runnable runnable) {
		instance.getExecutor().execute(runnable);
	}

	/**用于打印当前运行线程*/
	public static void printLogRunningLooper() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Log.d(MyLooper.class.getSimpleName(), "执行线程-->UI");
		} else {
			Log.d(MyLooper.class.getSimpleName(), "执行线程-->非UI");
		}
	}
}
