/*
 * Abstract base for the app's activities: onCreate sets the subclass layout, binds views,
 * registers the activity with AppContextHolder, builds one ProgressDialog and fetches system
 * services, then calls initView, initData and initListener in that order. The progress and toast
 * helpers post their UI work through runOnUiThread, so they may be called from other threads. The
 * one progress dialog is reused by every show and dismiss call, and onDestroy unregisters the
 * activity and dismisses that dialog if it is still showing.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Preconditions;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.common.ConfigManager;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.ActivityDialog;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public abstract class BaseActivity extends AppCompatActivity {
    protected static final String EMPTY_STRING = "";

    private static Logger logger = Logger.getLogger("activity基类");

    /** app控制器 */
    protected final AppContextHolder appController = AppContextHolder.getInstance();

    /** 上下文环境 */
    protected Context context;

    /** toast */
    protected Toast toast;

    /** 振动*/
    protected Vibrator vibrator;

    /** 网络连接管理器 */
    protected ConnectivityManager connectivityManager;

    /** SharedPreferences，用于本地存储，类似于 javaSE的properties文件 */
    protected SharedPreferences preferences;

    /** 进度框 */
    private ProgressDialog progressDialog = null;

    /** 防止快速点击事件 */
    private static long lastClickTime = 0;

    /** handler */
    protected final Handler handler = new Handler() {

        // A Handler built with no Looper argument binds to the Looper of the thread that
        // constructs the activity, normally the main thread; each message reaches the default
        // handling only when handleCustomMessage returns false.
        @Override
        public void handleMessage(Message msg) {
            if(handleCustomMessage(msg))
                return;
            super.handleMessage(msg);
        }
    };

    /** 处理自定义消息 */
    protected boolean handleCustomMessage(Message msg) {
        // The default consumes nothing; a subclass returns true for each message it handles, which
        // skips super.handleMessage.
        return false;
    }

    /** 输入管理器对象 */
    protected InputMethodManager inputMethodManager;

    /** 消息显示控件 */
    private TextView messageView;

    /** 加载布局 */
    private LinearLayout progressLayout;

    /**
     * Set in onCreate, so showLoading and hideLoading need onCreate to have run.
     */
    private ConfigManager configManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up views in the current
        // content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        context = this; // this代表的就是context


        // Paired with removeActivity in onDestroy.
        AppContextHolder.getInstance().addActivity(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false); // 设置在加载框上点击返回键时，不会使加载框消失
        progressDialog.setCanceledOnTouchOutside(false);

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        configManager = ConfigManager.getInstance();

        // The three hooks run last, after every field above is set, so subclasses may use
        // preferences, vibrator, inputMethodManager and configManager inside them.
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    /* 设置消息文字 */
    protected void setMessageText(String text){
        // Does nothing while messageView is null; null or empty text clears the view.
        if(messageView != null){
            if(StringUtils.isEmpty(text)){
                messageView.setText(EMPTY_STRING);
                return;
            }
            messageView.setText(text);
        }
    }

    /* 显示或隐藏加载进度 */
    protected void setLoadingVisible(boolean flag) {
        if(progressLayout != null){
            if(flag){
                progressLayout.setVisibility(View.VISIBLE);
            }else{
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 菜单项被单击后的响应
        // item.getItemId 获得菜单项的id值
        // android.R.id.home 菜单项的固定id值
        if(item.getItemId()==android.R.id.home){
            // Home closes the activity, and the item is still passed on to the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showProgress(final String message) {
        // The isShowing check runs on the calling thread, while the message and show run later on
        // the UI thread; a dialog already showing keeps its old message.
        if (progressDialog != null && !progressDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            });
        }
    }

    /**
     * 显示可取消的等待框
     *
     * @param message 提示消息
     */
    public void showCancelableProgress(final String message) {
        // Unlike showProgress this also skips when the activity is finishing, and it makes the
        // shared dialog cancelable by the back key, a setting that stays on the dialog for later
        // shows.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    progressDialog.setMessage(message);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            });
        }
    }

    public void dismissProgress() {
        // Nothing is dismissed here once the activity is finishing; onDestroy dismisses it then.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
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

    /** 初始化视图 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    /** 初始化事件 */
    protected abstract void initListener();

    /** 震动 */
    protected void vibrate(int ms) {
        // vibrator is set in onCreate, so this needs onCreate to have run; the int is widened to a
        // duration in milliseconds.
        vibrator.vibrate(ms);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 显示 toast
     *
     * @param message
     */
    public void showToast(final String message) {
        // The body runs on the UI thread, the only place the toast field is touched; null or empty
        // messages show nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(message)) {
                    // One Toast is reused, so a later call replaces the text of the current toast
                    // instead of queuing another.
                    if(toast == null) {

                        toast = Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(message);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            }
        });
    }

    /**
     * 显示加载弹框
     */
    public void showLoading() {
        configManager.showLoading();
    }

    /**
     * 关闭加载弹框
     */
    public void hideLoading() {
        configManager.hideLoading();
    }

    public void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    protected ActivityDialog createLoadingDialog() {
        return new ActivityDialog(this);
    }

    /**
     * 防止快速点击事件
     */
    public static synchronized boolean isFastClick() {
        // lastClickTime is static, so the 500 ms window spans every activity, and every call
        // updates it. Example: calls at t, t+300, t+700 and t+1300 give false, true, true and
        // false, since each is compared with the call just before it.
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
        // Both steps run before super.onDestroy, while the activity's window still exists.
        AppContextHolder.getInstance().removeActivity(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 显示弱提示toast
     * @param message 消息
     */
    public void showWeakToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showToast, each call builds a new Toast from the custom_toast layout, so
                // several can queue.
                logger.info("弱提示：" + message);
                // 弱提示
                View toastRoot = ((LayoutInflater) appController.getSystemService( Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.custom_toast, null);
                TextView toastInfo = toastRoot.findViewById(R.id.toast_message);
                toastInfo.setText(message);

                Toast toast = new Toast(BaseActivity.this);
                toast.setDuration(Toast.LENGTH_SHORT);     //Toast.LENGTH_SHORT显示时间很短  Toast.LENGTH_LONG时间比较长
                // Bottom-centred and raised by a seventh of the display height: on a
                // 1920-pixel-tall display the offset is 1920 / 7 = 274 pixels after integer
                // division.
                toast.setGravity(Gravity.BOTTOM, 0, ((WindowManager) appController.getSystemService(Context.WINDOW_SERVICE)).
                        getDefaultDisplay().getHeight() / 7);
                toast.setView(toastRoot);

                //显示自定义的toast信息
                toast.show();
            }
        });
    }

    /**
     * 添加fragment
     * @param fragmentManager fm
     * @param fragment fragment
     * @param frameId 容器id
     */
    @SuppressLint("RestrictedApi")
    protected void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit schedules the add rather than running it at once, and throws
        // IllegalStateException if the activity's state has already been saved.
        transaction.commit();
    }
}
