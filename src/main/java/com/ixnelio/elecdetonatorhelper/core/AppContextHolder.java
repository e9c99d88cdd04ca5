package com.ixnelio.elecdetonatorhelper.core;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import com.ixnelio.elecdetonatorhelper.core.base.AppContextUtils;
import com.ixnelio.elecdetonatorhelper.core.crash.CrashHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The app object, named in the manifest. At start it initialises AppContextUtils and installs the
 * CrashHandler; it keeps the open activities so that the app can be exited from anywhere.
 */
public class AppContextHolder extends Application {

    /** 单例 */
    private static AppContextHolder instance;

    /** 打开的activity，最后打开的在最后 */
    private final List<Activity> activities = new ArrayList<>();

    public static AppContextHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextUtils.init(this);
        CrashHandler.getInstance().init(this);
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 最上层的activity，没有打开的activity时为null */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 退出应用：关闭所有activity并结束进程
     */
    public void exitApp() {
        final List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
