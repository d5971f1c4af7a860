/*
 * A singleton that tracks live activities and whether the app is in the foreground, fed by the
 * lifecycle callbacks that getActivityLifecycleCallbacks returns. A create event pushes the
 * activity onto a static synchronized list, and a destroy event removes it. The last element of
 * that list is treated as the current activity. Start and stop events keep a count of shown
 * activities; its moves between zero and one raise the optional front or background listener and
 * set the exit flag that isExitAppFlag reads and clears. The finish methods walk the list and call
 * finish, and the list entries themselves are removed later, in onActivityDestroyed.
 */
package com.mj.merchant.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mj.merchant.MyLooper;
import com.mj.merchant.net.api.PageTag;
import com.mj.merchant.ui.activity.MainActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * activity 管理类
 *
 */
public class MyActivityManager {

    public static final String TAG = "MyActivityManager";
    /**
     * Created lazily by getManager.
     */
    private static MyActivityManager manager;
    /**
     * Collections.synchronizedList locks each single call, but iterating over it needs a manual
     * lock on the list. That is why the loops below synchronize on mActivities.
     */
    private static final List<Activity> mActivities = Collections.synchronizedList(new LinkedList<>());
    /**
     * 接口回调：判断是否真正的退出程序
     */
    private boolean mExitAppFlag = true;
    /**
     * 被引用进入系统其他应用界面
     */
    private boolean mReferenceSystemInterface = false;
    private MainActivity mainActivity;
    private OnApplicationFrontBackgroundListener mFrontBackgroundListener;
    /**
     * A plain flag held for callers; no method here acts on it.
     */
    private boolean showSplashActEnable;
    /**
     * 当前显示的Activity的数量
     */
    private int showActivityCount = 0;

    private MyActivityManager() {
        Logger.d("创建Activity管理类");
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static MyActivityManager getManager() {
        if (MyActivityManager.manager == null) {

            synchronized (MyActivityManager.class) {
                if (MyActivityManager.manager == null) {
                    MyActivityManager.manager = new MyActivityManager();
                }
            }

        }
        return MyActivityManager.manager;
    }

    /**
     * Call this before opening another app's screen. The stop that follows then does not count as
     * going to the background. onActivityResumed clears the flag again.
     */
    public void toReferenceSystemInterface() {
        this.mReferenceSystemInterface = true;
    }

    /**
     * 3 退出app
     *
     * @return
     */
    public boolean isExitAppFlag() {
        //读取一次后重置为false
        boolean flag = mExitAppFlag;
        // Read-and-clear: returns true once, either at start-up (the initial value) or after a
        // background transition, and false after that until the next background transition.
        if (mExitAppFlag) {
            mExitAppFlag = false;
        }
        return flag;
    }

    public boolean isShowSplashActEnable() {
        return showSplashActEnable;
    }

    public void setShowSplashActEnable(boolean showSplashActEnable) {
        this.showSplashActEnable = showSplashActEnable;
    }

    public void setOnApplicationFrontBackgroundListener(OnApplicationFrontBackgroundListener listener) {
        mFrontBackgroundListener = listener;
    }

    public interface OnApplicationFrontBackgroundListener {
        /**
         * 程序切换至前台
         *
         * @param activity
         */
        void onApplicationFront(Activity activity);

        /**
         * 程序切换至后台
         *
         * @param activity
         */
        void onApplicationBackground(Activity activity);
    }

    //==================================== 生命周期 start =======================================

    /**
     * 1 在Activity生命周期的执行前后，获取当前Activity, 计算当前有多少个当前正在显示的Activity
     * <p>
     * onActivityCreated(),
     * onActivityStarted(),
     * onActivityResumed()    Activity 可见，这个方法里你需要加载的数据
     * <p>
     * onActivityPaused(),    Activity 不可见，这个方法是它在后台时所做的操作，如果退出Activity，释放资源
     * onActivityStopped(),
     * onActivitySaveInstanceState(),
     * onActivityDestroyed(),
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
            Logger.d("ActivityLife -> %s - onActivityCreated ", activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.d("ActivityLife -> %s - onActivityStarted ", activity.getClass().getName());
            // Example: A starts (count 1), which fires onApplicationFront. When A opens B, B
            // normally starts (2) before A stops (1), so no transition fires. When B stops (0),
            // the app has gone to the background.
            showActivityCount++;
            if (showActivityCount == 1) {
                if (mFrontBackgroundListener != null) {
                    mFrontBackgroundListener.onApplicationFront(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Clearing the flag here limits its effect to the stop that happens while the other
            // screen is in front.
            mReferenceSystemInterface = false;
            Logger.d("ActivityLife -> %s - onActivityResumed ", activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.d("ActivityLife -> %s - onActivityPaused ", activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.d("ActivityLife -> %s - onActivityStopped ", activity.getClass().getName());
            showActivityCount--;
            // If the flag is set, the count still drops but the background callback and the exit
            // flag are skipped. Coming back still raises the count to 1, so onApplicationFront
            // does fire.
            if (showActivityCount <= 0) {
                if (!mReferenceSystemInterface) {
                    // A negative count means more stops than starts were seen, for example when
                    // these callbacks were registered after an activity had already started. The
                    // count is reset to 0 so the next start counts as going to the front.
                    if (showActivityCount < 0) {
                        Logger.d("异常情况，已显示的界面不能小于0，当前: %d", showActivityCount);
                        showActivityCount = 0;
                    }
                    if (mFrontBackgroundListener != null) {
                        mFrontBackgroundListener.onApplicationBackground(activity);
                    }
                    mExitAppFlag = true;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.d("ActivityLife -> %s - onActivitySaveInstanceState ", activity.getClass().getName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.d("ActivityLife -> %s - onActivityDestroyed ", activity.getClass().getName());
            popActivity(activity);
        }
    };

    /**
     * These callbacks must be registered with the Application; otherwise the list and the count
     * never change.
     */
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    /**
     * 判断集合是否包含某个 activity 标识
     *
     * @param tag
     * @return
     */
    public boolean existTag(String tag) {
        // Iterates over a snapshot so the shared list is not held during the loop. Only activities
        // that implement PageTag and have a non-null tag are compared.
        List<Activity> activities = new ArrayList<>(MyActivityManager.mActivities);
        for (Activity activity : activities) {
            if (!(activity instanceof PageTag)) continue;
            String curTag = ((PageTag) activity).getPageTag();
            if (curTag == null) continue;
            if (curTag.equals(tag)) return true;
        }
        return false;
    }

    public synchronized boolean runInBackground() {
        Logger.d("当前显示界面数量: %d", showActivityCount);
        // True when the count is 0, meaning no activity is currently started.
        return showActivityCount < 1;
    }

    //==================================== 生命周期 end =========================================

    /**
     * 1 给管理类，添加activity 对象
     *
     * @param activity
     */
    public synchronized void pushActivity(Activity activity) {
        MyActivityManager.mActivities.add(activity);
        Logger.d("ActivityLife -> %s - onActivityStarted ", activity.getClass().getName());
    }

    /**
     * 2 关闭管理类 中 集合 保存的  当前 activity
     *
     * @param activity
     */
    public synchronized void popActivity(Activity activity) {
        // remove returns false when the activity is not in the list, for example after
        // finishActivityAll has already cleared it.
        boolean isDelOK = MyActivityManager.mActivities.remove(activity);
        Logger.d("删除一个Activity: %s,删除结果：%s,当前集合数量：%d", (activity != null ? activity.getClass().getName() : "(未知)"), isDelOK, MyActivityManager.mActivities.size());
    }

    /**
     * 3 获取当前 管理类中保存的 最近加入 的activity
     *
     * @return
     */
    public synchronized Activity currentActivity() {
        // The last element is the most recently created activity that has not yet been destroyed.
        if (MyActivityManager.mActivities.isEmpty()) {
            return null;
        }
        //获取栈顶的Activity
        Activity active = MyActivityManager.mActivities.get(MyActivityManager.mActivities.size() - 1);
        Logger.d("当前栈顶的Activity被获取:%s", active.getClass().getName());
        return active;
    }

    /**
     * 4  获取当前 管理类中保存的 最近加入 的activity, 并将他关闭 , LIFO
     */
    public synchronized void finishCurrentActivity() {
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        // finishActivity only asks the activity to finish. It stays in the list until
        // onActivityDestroyed removes it.
        Activity activity = MyActivityManager.mActivities.get(MyActivityManager.mActivities.size() - 1);
        finishActivity(activity);
    }

    /**
     * 5 关闭 指定 activity
     *
     * @param activity
     */
    public synchronized void finishActivity(Activity activity) {
        // An empty list makes this return without finishing anything, even when the activity
        // passed in is not null.
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        if (activity != null) {
            // Skips activities that are already finishing or destroyed, so finish is never
            // requested twice.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
            Logger.d("Activity被关闭:%s", activity.getClass().getName());
        }
    }

    /**
     * 6 通过Activity的名称，关闭Activity
     *
     * @param cls
     */
    public synchronized void finishActivity(Class<?> cls) {
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        for (Activity activity : mActivities) {
            // Classes are compared exactly, so subclasses do not match. Only the first (oldest)
            // matching instance is finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 7 通过Activity的名称，寻找Activity对象
     *
     * @param cls
     * @return
     */
    public synchronized Activity findActivity(Class<?> cls) {
        Activity result = null;
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                // Uses exact class equality and returns the oldest match, or null when none is
                // found.
                if (activity.getClass().equals(cls)) {
                    result = activity;
                    break;
                }
            }
        }
        Logger.d("按类名：%s 检索到的Activity: %s", cls, result);
        return result;
    }


    /**
     * 8 结束 所有activity
     */
    public synchronized void finishActivityAll() {
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                activity.finish();
            }
        }
        // The list is cleared right away, so the destroy callbacks that follow find nothing to
        // remove and log a false result.
        MyActivityManager.mActivities.clear();
    }

    /**
     * 注销除了传递过来的类以外的其他类
     *
     * @param cls
     */
    public synchronized void finishActivityAllExcept(Class<? extends Activity> cls) {
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                String className = activity.getClass().getName();
                String exitCls = cls.getName();
                // Compares class names. Every instance of cls is kept, and every other activity is
                // finished.
                if (!className.equals(exitCls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 注销除了MainActivity以外的其他类
     */
    public synchronized void finishAllActivityInAdditionToMain() {
        if (MyActivityManager.mActivities.isEmpty()) {
            return;
        }
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                String className = activity.getClass().getName();
                String mainCls = MainActivity.class.getName();
                // Same rule as finishActivityAllExcept, with MainActivity fixed as the class to
                // keep.
                if (!className.equals(mainCls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 9 退出 app
     * <p>
     * 9.1
     * finishActivityAll()
     * <p>
     * 9.2
     * System.exit(0);
     */
    public synchronized void exitApp() {
        try {
            // All activities are finished first. After that, a runnable that calls System.exit(0)
            // is handed to MyLooper.post with 1000L.
            finishActivityAll();
            //安全关闭整个应用程序
            MyLooper.post(1000L, new Runnable() {
                @Override
                public void run() {
                    try {
                        System.exit(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.d("退出应用程序");
        }

    }

    /**
     * 10 获取管理类集合的数量
     *
     * @return
     */
    public synchronized int size() {
        // Counts the activities created but not yet destroyed, or fewer if finishActivityAll has
        // cleared the list.
        return MyActivityManager.mActivities.size();
    }
}
