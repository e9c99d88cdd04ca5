/*
 * Common base for the app's fragment activities. onCreate registers the activity with
 * AppContextHolder and fetches system services, preferences and ConfigManager; onDestroy
 * unregisters it and dismisses any open progress dialog. Subclasses get a shared Handler whose
 * messages go first to handleCustomMessage, progress-dialog helpers that post to the UI thread,
 * toast helpers, a global double-click guard, ConfigManager state switches and Bluetooth
 * auto-connection from saved settings. The service fields and configManager are only set in
 * onCreate, so helpers that use them must not run before it.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnelio.bluetooth.driver.BtState;
import com.ixnelio.bluetooth.driver.BluetoothConnector;
import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.common.ConfigManager;
import com.ixnelio.elecdetonatorhelper.core.common.EnumConstant;
import com.ixnelio.elecdetonatorhelper.core.db.settings.AppSettings;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.ActivityDialog;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class BaseFragmentActivity extends FragmentActivity {
    private static Logger logger = Logger.getLogger("碎片activity基类");
    //application 核心管理器
    protected final AppContextHolder manager = AppContextHolder.getInstance();
    //进度条
    private ProgressDialog progressDialog = null;
    protected ConnectivityManager connectivityManager;
    protected InputMethodManager inputMethodManager;
    protected SharedPreferences sharedPreferences;
    protected Vibrator vibrator;
    protected Context context = this;
    protected Toast toast;
    private TextView titleView;
    private ConfigManager configManager;
    private LinearLayout contentLayout;

    @SuppressLint("HandlerLeak")
    protected final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (BaseFragmentActivity.this.handleCustomMessage(msg))
                return;
            super.handleMessage(msg);
        }

    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将当前的activity加入管理
        AppContextHolder.getInstance().addActivity(this);
        // 进度条初始化
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);

        connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        configManager = ConfigManager.getInstance();


    }

    protected void setTitleText(String text) {
        // No-op until titleView is set; null or empty text clears the title.
        if (titleView != null) {
            if (StringUtils.isEmpty(text)) {
                titleView.setText("");
            } else {
                titleView.setText(text);
            }
        }
    }

    protected void setContentVisible(boolean flag) {
        if (contentLayout != null) {
            if (flag) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void onSetup() {

    }

    protected void onRefresh() {

    }

    protected void onTeardown() {

    }

    /**
     * Hook for the handler; the default false passes every message on to Handler.handleMessage.
     */
    protected boolean handleCustomMessage(final Message msg) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes this activity, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示进度对话框
     */
    public void showProgress() {
        // isShowing is checked on the calling thread, then show is posted to the UI thread, so
        // this can be called from worker threads.
        if (progressDialog != null && !progressDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        }
    }

    /**
     * 显示进度对话框,无法被取消
     */
    public void showProgressNonCancelable() {
        if (progressDialog != null && !progressDialog.isShowing()
                && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These flags stay off afterwards, so later showProgress calls also get a
                    // dialog that cannot be cancelled.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

    /**
     * 取消进度对话框
     */
    public void hideProgress() {
        // Skipped while finishing; onDestroy dismisses the dialog then.
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    protected void vibrate(int milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    /**
     * 显示提示信息
     */
    public void showToast(final String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // A single Toast is reused, so a new message replaces the one on screen rather than
            // queuing behind it; null or empty messages are ignored.
            if (toast == null) {
                toast = Toast.makeText(this, msg,
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    public void resetState() {
        // resetState writes 0 and activateState writes 1 to the shared ConfigManager state; both
        // need onCreate to have run.
        configManager.setState(0);
    }

    public void activateState() {
        configManager.setState(1);
    }

    public void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    protected ActivityDialog createDialog(){
       return new ActivityDialog(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static, so the guard is shared by every activity and is not reset between screens.
     */
    private static long lastClickTime = 0;

    // 两次调用间隔小于500毫秒视为快速重复点击
    public synchronized static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onDestroy() {
        AppContextHolder.getInstance().removeActivity(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showWeakToast(String msg) {
        logger.info("弱提示：" + msg);
        // Uses the holder's Context, not this activity, for the inflater, the Toast and the
        // WindowManager.
        LayoutInflater inflater = (LayoutInflater)manager.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_toast, null);

        TextView text = layout.findViewById(R.id.toast_message);
        text.setText(msg);

        Toast toast = new Toast(manager);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The offset from the bottom is one seventh of the display height, e.g. a 1920 px high
        // display gives 274 px.
        toast.setGravity(Gravity.BOTTOM, 0, ((WindowManager) manager.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 7);
        toast.setView(layout);
        toast.show();
    }

    //自动连接蓝牙
    protected void autoConnectBluetooth(BluetoothConnector bluetoothConnector){
        AppSettings appSettings = AppSettings.getInstance(this);
        if(StringUtils.isBlank(appSettings.getBluetoothMac())){
            return;
        }
        if(appSettings.getAutoConnectMode() == EnumConstant.EnumAutoConnect.MANUAL.getValue()){
            return;
        }

        logger.info("保存的蓝牙MAC："+appSettings.getBluetoothMac());
        BtState.macAddress =appSettings.getBluetoothMac();
        BtState.deviceName = appSettings.getBluetoothDeviceName();
        bluetoothConnector.connect(BtState.macAddress);
    }

}
