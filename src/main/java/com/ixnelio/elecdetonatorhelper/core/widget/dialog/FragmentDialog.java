package com.ixnelio.elecdetonatorhelper.core.widget.dialog;

import android.app.Activity;

/**
 * Message dialog of a fragment, shown over its host activity.
 */
public class FragmentDialog extends ActivityDialog {

    public FragmentDialog(Activity activity) {
        super(activity);
    }
}
