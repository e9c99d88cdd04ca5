package com.ixnelio.elecdetonatorhelper.core.common;

import android.app.Activity;

import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.ActivityDialog;

/**
 * Shared settings of the running app: the loading dialog over the top activity and the state that
 * the screens reset (0) and activate (1).
 */
public class ConfigManager {

    private static ConfigManager instance;

    /** 加载弹框，同一时间只有一个 */
    private ActivityDialog loadingDialog;

    private int state;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Shows the loading dialog over the activity on top; does nothing while it shows or when no
     * activity is open.
     */
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        final Activity activity = AppContextHolder.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new ActivityDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
