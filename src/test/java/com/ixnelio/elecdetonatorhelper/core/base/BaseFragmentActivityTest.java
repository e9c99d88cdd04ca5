/*
 * Robolectric tests of BaseFragmentActivity. They cover registration with the app holder, progress
 * dialogs, toasts, the shared state in ConfigManager, message dialogs, the double-click window,
 * handler dispatch, home navigation and Bluetooth auto-connect. Auto-connect is driven with a
 * connector subclass that only records the MACs it is given. The test thus sees which device would
 * be connected, while the saved device is read from AppSettings and copied into BtState's static
 * fields.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.ixnelio.bluetooth.driver.BluetoothConnector;
import com.ixnelio.bluetooth.driver.BtState;
import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.common.ConfigManager;
import com.ixnelio.elecdetonatorhelper.core.common.EnumConstant;
import com.ixnelio.elecdetonatorhelper.core.db.settings.AppSettings;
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

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    public static class ScreenActivity extends BaseFragmentActivity {
        final List<Integer> handled = new ArrayList<>();

        @Override
        protected boolean handleCustomMessage(Message msg) {
            handled.add(msg.what);
            return true;
        }
    }

    /** Records the MACs it is asked to connect to. */
    private static class RecordingConnector extends BluetoothConnector {
        final List<String> macs = new ArrayList<>();

        @Override
        public void connect(String mac) {
            macs.add(mac);
        }
    }

    private ActivityController<ScreenActivity> controller;
    private ScreenActivity activity;
    private AppSettings settings;
    private RecordingConnector connector;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        activity = controller.get();
        settings = AppSettings.getInstance(activity);
        connector = new RecordingConnector();
        // BtState's fields are static and outlive a single test, so they are cleared here to keep
        // one test's device out of the next.
        BtState.macAddress = null;
        BtState.deviceName = null;
    }

    @Test
    public void screenIsRegisteredWhileOpen() {
        assertSame(activity, AppContextHolder.getInstance().getTopActivity());
        controller.destroy();
        assertNull(AppContextHolder.getInstance().getTopActivity());
    }

    @Test
    public void progressShowsNonCancelableAndHides() {
        activity.showProgress();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Plain showProgress leaves the dialog cancelable. showProgressNonCancelable then reuses
        // the same dialog and turns cancelling off.
        assertTrue(shadowOf(dialog).isCancelable());
        activity.hideProgress();
        assertFalse(dialog.isShowing());

        activity.showProgressNonCancelable();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void toastsShowTheirText() {
        // Null shows no toast, as an empty string does in BaseActivity.
        activity.showToast(null);
        assertEquals(0, ShadowToast.shownToastCount());
        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        activity.showWeakToast("weak");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("weak", message.getText().toString());
    }

    @Test
    public void resetAndActivateWriteTheSharedState() {
        // The two calls set ConfigManager's state to 1 and then 0. ConfigManager is one object for
        // the whole process, so every screen sees the same value.
        activity.activateState();
        assertEquals(1, ConfigManager.getInstance().getState());
        activity.resetState();
        assertEquals(0, ConfigManager.getInstance().getState());
    }

    @Test
    public void createDialogShowsAMessageOverTheScreen() {
        // createDialog only builds the dialog; the caller sets the message and shows it.
        ActivityDialog dialog = activity.createDialog();
        dialog.setMessage("message");
        dialog.show();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("message", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void fastDoubleClickWithinHalfASecond() {
        // The first call records a click, and a call right after it reports a fast double click.
        // The click time is static, so it carries over between tests.
        BaseFragmentActivity.isFastDoubleClick();
        assertTrue(BaseFragmentActivity.isFastDoubleClick());
    }

    @Test
    public void homeFinishesAndMessagesReachTheScreen() {
        activity.handler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), activity.handled);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoConnectConnectsToTheSavedDevice() {
        // The connect mode is left at its AUTO default. Auto-connecting must copy both saved
        // values into BtState and pass the MAC to the connector exactly once.
        settings.setBluetoothMac("00:11:22:33:44:55");
        settings.setBluetoothDeviceName("detonator-1");

        activity.autoConnectBluetooth(connector);

        assertEquals("00:11:22:33:44:55", BtState.macAddress);
        assertEquals("detonator-1", BtState.deviceName);
        assertEquals(Arrays.asList("00:11:22:33:44:55"), connector.macs);
    }

    @Test
    public void autoConnectDoesNothingWithoutAMacOrInManualMode() {
        // A MAC of a single space counts as no saved device, so nothing is connected even in AUTO
        // mode.
        settings.setBluetoothMac(" ");
        activity.autoConnectBluetooth(connector);

        settings.setBluetoothMac("00:11:22:33:44:55");
        // With a real MAC saved, MANUAL mode still skips connecting. The single check at the end
        // covers both calls.
        settings.setAutoConnectMode(EnumConstant.EnumAutoConnect.MANUAL.getValue());
        activity.autoConnectBluetooth(connector);

        assertNull(BtState.macAddress);
        assertTrue(connector.macs.isEmpty());
    }
}
