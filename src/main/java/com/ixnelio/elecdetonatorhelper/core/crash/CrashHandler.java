/*
 * Process-wide uncaught-exception handler kept as a lazily created singleton. init stores the
 * context and the previous default handler, then installs this instance, so crashes are caught
 * only after init has run. On a crash handleException logs the throwable and returns true in every
 * case, so uncaughtException always waits three seconds and then calls AppContextHolder.exitApp
 * instead of the previous handler.
 */
package com.ixnelio.elecdetonatorhelper.core.crash;

import android.content.Context;

import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.common.DebugLog;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    public static final boolean DEBUG = false;

    /** 单例 */
    private static CrashHandler instance;

    /** logger */
    private static Logger logger = Logger.getLogger(TAG);

    /** 当前的context */
    private Context context;

    /** 系统默认的处理器 */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 私有构造方法 */
    private CrashHandler() {

    }

    /**
     * 获得CrashHandler实例
     */
    public static CrashHandler getInstance() {
        if(instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // Read before setDefaultUncaughtExceptionHandler; in the other order the saved handler
        // would be this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if(!handleException(thread, throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // An interrupt during the wait only logs and still goes on to exitApp.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                logger.info("===============CrashHandler================");
                logger.error("", e);
                logger.info("==============CrashHandlerEnd==============");
            }
            AppContextHolder.getInstance().exitApp();
        }
    }

    private boolean handleException(Thread thread, Throwable throwable) {
        if(throwable == null) {
            return true;
        }

        logger.error("收集错误信息： ", throwable);

        return true;
    }

    /**
     * 将异常栈信息转为字符串
     * @param tr 异常
     */
    public String stackTraceToString(Throwable tr) {
        // printStackTrace already includes the cause chain, and the loop then prints each cause's
        // trace again as its own block; the full text is also written to DebugLog between marker
        // lines.
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        tr.printStackTrace(printWriter);
        Throwable t = tr.getCause();
        while (t != null) {
            t.printStackTrace(printWriter);
            t = t.getCause();
        }
        final String result = stringWriter.toString();
        printWriter.close();
        DebugLog.write("=================CrashInfo===============");
        DebugLog.write(result);
        DebugLog.write("================CrashInfoEnd=============");
        return result;
    }
}
