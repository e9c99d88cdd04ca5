/*
 * Robolectric tests of BaseActivity through a small subclass that records its hooks. They cover
 * the create sequence, progress and loading dialogs, toasts, home navigation, handler dispatch to
 * handleCustomMessage, adding fragments, the fast-click window and vibration. setUp builds a fresh
 * screen for each test, so that screen is the top activity when each test starts.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.ActivityDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Bind;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ScreenActivity extends BaseActivity {
        @Bind(android.R.id.text1)
        TextView text;
        final List<String> calls = new ArrayList<>();
        final List<Integer> handled = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            // Records initView only when the binding has already filled text and this screen is
            // already the top activity. The expected list therefore proves that binding and
            // registration both happen before initView.
            calls.add(text != null && appController.getTopActivity() == this ? "initView" : "not ready");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        @Override
        protected boolean handleCustomMessage(Message msg) {
            // Returning true marks the message as handled, and the list keeps each what value in
            // arrival order.
            handled.add(msg.what);
            return true;
        }
    }

    private ActivityController<ScreenActivity> controller;
    private ScreenActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void createBindsRegistersThenRunsTheHooksInOrder() {
        // The list must hold exactly these three in this order; a not ready entry would fail it.
        assertEquals(Arrays.asList("initView", "initData", "initListener"), activity.calls);
        controller.destroy();
        // Destroying the only screen removes it from the holder, which leaves no top activity.
        assertNull(AppContextHolder.getInstance().getTopActivity());
    }

    @Test
    public void progressShowsKeepsItsMessageAndDismisses() {
        activity.showProgress("wait");
        // A second call while the dialog shows keeps the first message, wait.
        activity.showProgress("ignored");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("wait", shadowOf(dialog).getMessage());
        activity.dismissProgress();
        assertFalse(dialog.isShowing());

        // The earlier reference is showing again, so showCancelableProgress reuses the same dialog
        // and turns cancelling on.
        activity.showCancelableProgress("cancel me");
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void toastShowsTextAndAnEmptyMessageShowsNothing() {
        // An empty string shows no toast at all.
        activity.showToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weakToastShowsItsLayoutWithTheMessage() {
        activity.showWeakToast("weak");
        // The weak toast uses its own layout, so the message is read from its toast_message view
        // rather than from the toast text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("weak", message.getText().toString());
    }

    @Test
    public void loadingDialogShowsOverTheTopScreenAndHides() {
        // The result is an ActivityDialog with the loading text, which is what
        // ConfigManager.showLoading builds over the top screen.
        activity.showLoading();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof ActivityDialog);
        assertTrue(dialog.isShowing());
        assertEquals("加载中…", shadowOf(dialog).getMessage().toString());
        activity.hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeFinishes() {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handlerMessagesReachHandleCustomMessage() {
        activity.handler.sendEmptyMessage(7);
        // The message is queued on the main looper, and only idling the looper delivers it, so
        // handled holds 7 only after this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(7), activity.handled);
    }

    @Test
    public void addFragmentAddsItToTheContainer() {
        BaseFragment fragment = new BaseFragment();
        activity.addFragment(activity.getSupportFragmentManager(), fragment, android.R.id.content);
        // Fragment transactions run later; executing the pending ones makes isAdded and
        // findFragmentById see the add.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment.isAdded());
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void fastClickWithinHalfASecond() throws InterruptedException {
        // The first call records a click and its result is not checked. A call right after it
        // counts as fast, and one after a 600 ms sleep, past the half-second window, does not. The
        // click time is static, so it is shared by every test in the process.
        BaseActivity.isFastClick();
        assertTrue(BaseActivity.isFastClick());
        Thread.sleep(600);
        assertFalse(BaseActivity.isFastClick());
    }

    @Test
    public void vibrateRunsTheVibrator() {
        // The shadow vibrator reports that it is running, for the 200 ms asked.
        activity.vibrate(200);
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        assertEquals(200, shadowOf(activity.vibrator).getMilliseconds());
    }
}
