/*
 * Robolectric tests of app start-up and shutdown. They check that the app object initialises
 * AppContextUtils, that exitApp finishes every registered screen and kills the process, and that
 * the installed crash handler logs an uncaught exception and then exits. A last test checks that a
 * crash trace reaches the debug log between two marker lines. Screens are registered with
 * AppContextHolder once set up, so getTopActivity follows the order in which they were opened.
 */
package com.ixnelio.elecdetonatorhelper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.ixnelio.elecdetonatorhelper.core.base.AppContextUtils;
import com.ixnelio.elecdetonatorhelper.core.base.BaseFragmentActivity;
import com.ixnelio.elecdetonatorhelper.core.common.DebugLog;
import com.ixnelio.elecdetonatorhelper.core.crash.CrashHandler;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    private static Activity openScreen() {
        // After setup the screen is registered with the holder, as BaseFragmentActivityTest also
        // checks.
        return Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    }

    @Test
    public void appStartInitialisesTheAppContext() {
        assertSame(RuntimeEnvironment.getApplication(), AppContextUtils.getContext());
        assertTrue(AppContextUtils.getContext() instanceof AppContextHolder);
        assertEquals("加载中…", AppContextUtils.getString(R.string.loading));
        // The loading string has no format placeholder, so the extra argument 1 leaves it
        // unchanged.
        assertEquals("加载中…", AppContextUtils.getStringWithArgs(R.string.loading, 1));
    }

    @Test
    public void exitAppFinishesEveryOpenScreenAndKillsTheProcess() {
        Activity first = openScreen();
        Activity second = openScreen();
        // The screen opened second is last in the list, which makes it the top.
        assertSame(second, AppContextHolder.getInstance().getTopActivity());

        AppContextHolder.getInstance().exitApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // exitApp clears the list before finishing the screens, so no top activity is left.
        assertNull(AppContextHolder.getInstance().getTopActivity());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void uncaughtExceptionIsLoggedThenTheAppExits() {
        final List<LoggingEvent> events = new ArrayList<>();
        // An appender on the CrashHandler logger collects every event logged through it, so the
        // test can count them.
        Logger.getLogger(CrashHandler.TAG).addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                events.add(event);
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });
        Activity screen = openScreen();
        RuntimeException crash = new RuntimeException("boom");

        // Calls the default handler directly instead of throwing, so the test thread goes on. That
        // handler is the one installed when the app started.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // The crash is logged exactly once, with the same exception object attached.
        assertEquals(1, events.size());
        assertSame(crash, events.get(0).getThrowableInformation().getThrowable());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void stackTraceHoldsTheCausesAndGoesToTheDebugLog() throws Exception {
        Throwable crash = new RuntimeException("outer", new IllegalStateException("inner"));

        String trace = CrashHandler.getInstance().stackTraceToString(crash);

        assertTrue(trace.contains("RuntimeException: outer"));
        assertTrue(trace.contains("IllegalStateException: inner"));
        // The whole file is compared, so this test relies on the debug log starting empty. The
        // trace sits between a start marker line and an end marker line, each ending in a newline.
        String log = new String(Files.readAllBytes(DebugLog.getFile().toPath()), StandardCharsets.UTF_8);
        assertEquals("=================CrashInfo===============\n" + trace + "\n"
                + "================CrashInfoEnd=============\n", log);
    }
}
