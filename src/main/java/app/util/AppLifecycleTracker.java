/*
 * Tracks whether the app is in the foreground from Activity lifecycle callbacks, once
 * lifecycleCallbacks is registered with an Application. Started-activity counting drives listener
 * events: ForegroundListeners hear onForeground when the count goes from 0 to 1 and onBackground
 * when it returns to 0. Created-activity counting drives the foreground flag and the list of live
 * activities instead, so isForeground stays true while any activity exists, even when all of them
 * are stopped. Both lists are unsynchronized ArrayLists and are updated from the lifecycle
 * callbacks on the main thread.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleTracker {
    public static volatile AppLifecycleTracker instance;

    public final List<ForegroundListener> foregroundListeners = new ArrayList<>();

    public final List<Activity> activities = new ArrayList<>();

    public Boolean foreground;

    public static AppLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleTracker.class) {
                if (instance == null) {
                    instance = new AppLifecycleTracker();
                }
            }
        }
        return instance;
    }

    public void registerForegroundListener(ForegroundListener listener) {
        // Duplicates are ignored, so a listener is notified once per transition however often it
        // registers.
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
        }
    }

    public void unregisterForegroundListener(ForegroundListener listener) {
        foregroundListeners.remove(listener);
    }

    /**
     * foreground is null before the first activity is created, and null counts as not in the
     * foreground.
     */
    public boolean isForeground() {
        return Boolean.TRUE.equals(foreground);
    }

    public List<Activity> getActivities() {
        // Returns a copy, so callers can iterate over it while activities are created or
        // destroyed.
        return new ArrayList<>(activities);
    }

    /**
     * 前后台切换监听接口
     */
    public interface ForegroundListener {
        /**
         * 监测到从后台回到前台
         */
        void onForeground();

        /**
         * 监测到从前台回到后台
         */
        void onBackground();
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
        public int startedCount = 0;

        public int createdCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
            createdCount++;
            // foreground stays null until the first create, becomes true when createdCount
            // reaches 1, and becomes false when it returns to 0.
            if (createdCount == 1) {
                // 第一个Activity被创建
                foreground = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            Logger.log(2, "AppLifecycleCallback", "startActivityCount %s", startedCount);
            // Example: launching A raises the count to 1 and fires onForeground. Starting B raises
            // it to 2, and when A then stops it drops back to 1, so switching between activities
            // fires nothing.
            if (startedCount == 1 && !foregroundListeners.isEmpty()) {
                // 由后台转为前台
                for (ForegroundListener listener : foregroundListeners) {
                    // registerForegroundListener does not reject null, so null entries are skipped
                    // here rather than called.
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            Logger.log(2, "AppLifecycleCallback", "startActivityCount %s", startedCount);
            // Fires only when the last started activity stops, which means no activity of the app
            // is visible.
            if (startedCount == 0 && !foregroundListeners.isEmpty()) {
                // 由前台转为后台
                for (ForegroundListener listener : foregroundListeners) {
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            createdCount--;
            // Only the destruction of the last live activity clears the flag; stopping activities
            // alone never does.
            if (createdCount == 0) {
                // 所有Activity均已销毁
                foreground = false;
            }
        }
    };
}
