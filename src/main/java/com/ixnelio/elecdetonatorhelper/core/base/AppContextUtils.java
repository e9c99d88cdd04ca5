/*
 * Keeps one process-wide application Context, set by init, and resolves string resources through
 * it; every lookup throws NullPointerException until init has run. The private constructor throws,
 * so the class is only used through its static methods.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public final class AppContextUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContextUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * <p>在允许初始化AppContext的地方执行init()函数</p>
     */
    public static void init(@NonNull Context context) {
        // Stores the application Context, not the one passed in, so an Activity given here is not
        // held by the static field.
        appContext = context.getApplicationContext();
    }

    /**
     * 返回应用级的Context,即App的Context
     *
     * @return app context
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("should be initialized in application");
        }
        return appContext;
    }

    public static String getString(@StringRes int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String getStringWithArgs(@StringRes int stringId, Object... args) {
        return getContext().getResources().getString(stringId, args);
    }

}
