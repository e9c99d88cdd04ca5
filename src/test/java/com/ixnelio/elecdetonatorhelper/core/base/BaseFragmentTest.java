/*
 * Robolectric tests of BaseFragment's dialogs and toasts while it is attached to a
 * BaseFragmentActivity. A last test checks that a detached fragment shows nothing. The fragment
 * has no view; it is added by tag and committed at once, so it is attached before each test runs.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.FragmentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private BaseFragment fragment;

    @Before
    public void setUp() {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        fragment = new BaseFragment();
        // commitNow attaches the fragment right away, so it already has its host when the tests
        // call into it.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "fragment").commitNow();
    }

    @Test
    public void messageDialogShowsTheMessageAndHides() {
        fragment.showDialogMessage("message");
        // The fragment keeps its FragmentDialog in the dialog field, which lets the test compare
        // it with the latest alert shown.
        FragmentDialog dialog = fragment.dialog;
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        assertEquals("message", shadowOf(dialog).getMessage().toString());
        fragment.hideDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressShowsItsMessageAndDismisses() {
        fragment.showProgress();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without text, showProgress sets an empty message and makes the dialog non-cancelable.
        assertEquals("", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        fragment.dismissProgress();
        assertFalse(dialog.isShowing());

        // Later calls reuse the same progress dialog, so the earlier reference sees each new
        // message.
        fragment.showProgressWithMessage("loading");
        assertEquals("loading", shadowOf(dialog).getMessage().toString());
        fragment.dismissProgress();
        fragment.showCancelableProgress("cancel me");
        assertTrue(dialog.isShowing());
        assertEquals("cancel me", shadowOf(dialog).getMessage().toString());
        // Pressing back closes the dialog, which proves that showCancelableProgress turned
        // cancelling on.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weakToastShowsTheMessage() {
        fragment.showWeakToast("weak");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("weak", message.getText().toString());
    }

    @Test
    public void detachedFragmentShowsNothing() {
        // A fragment that was never added has no host activity. Progress and toast calls must then
        // return without showing anything or throwing.
        BaseFragment detached = new BaseFragment();
        detached.showProgress();
        detached.showWeakToast("weak");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
