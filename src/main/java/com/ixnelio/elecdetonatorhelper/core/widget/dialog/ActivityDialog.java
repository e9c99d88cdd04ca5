package com.ixnelio.elecdetonatorhelper.core.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Message dialog shown over the given activity.
 */
public class ActivityDialog extends AlertDialog {

    public ActivityDialog(Activity activity) {
        super(activity);
    }
}
