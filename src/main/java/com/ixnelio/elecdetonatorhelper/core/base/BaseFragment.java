/*
 * Base fragment that owns one ProgressDialog and one FragmentDialog, both built in onCreate
 * against the host activity, with helpers to show and hide them and to show a custom toast. The
 * progress helpers return at once when there is no host activity, check isShowing on the calling
 * thread, and post the flag, message and show changes to the UI thread. Each show variant sets the
 * cancelable flag itself, so the last one called decides whether back cancels the dialog.
 * onDestroy dismisses the progress dialog if it is still showing.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnelio.elecdetonatorhelper.core.AppContextHolder;
import com.ixnelio.elecdetonatorhelper.core.R;
import com.ixnelio.elecdetonatorhelper.core.widget.dialog.FragmentDialog;

import org.apache.log4j.Logger;

public class BaseFragment extends Fragment {

    protected static final String EMPTY_STRING = "";

    private static Logger logger = Logger.getLogger("fragment基类");

    /** app控制器 */
    protected final AppContextHolder appController = AppContextHolder.getInstance();

    /** 等待进度弹框 */
    private ProgressDialog progressDialog = null;

    /** 对话框 */
    protected FragmentDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fragment's default returns null, so a subclass that needs a view must override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here; both dialogs are bound to the host activity and
        // kept until this fragment's onDestroy.
        progressDialog = new ProgressDialog(getActivity());

        // Neither the back key nor a touch outside closes it, except that the back key cancels it
        // while showCancelableProgress shows it; the cancel listener below runs then.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The listener only logs; nothing else reacts to a cancel.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                logger.info("点击了取消按键,关闭了加载弹窗");
            }
        });
        dialog = new FragmentDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showProgress() {
        if (getActivity() == null) return;
        if (progressDialog != null && !progressDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resets cancelable to false, undoing showCancelableProgress, and clears any
                    // old message.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(EMPTY_STRING);
                    progressDialog.show();
                }
            });
        }
    }

    public void showProgressWithMessage(final String message) {
        if (getActivity() == null) return;
        if (progressDialog != null && !progressDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);

                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            });
        }
    }

    public void dismissProgress() {
        if (getActivity() == null) return;
        // Nothing is dismissed here once the host activity is finishing; onDestroy dismisses it then.
        if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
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
        if (getActivity() == null) return;
        if (progressDialog != null && !progressDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelable stays true until showProgress or showProgressWithMessage resets
                    // it; pressing back meanwhile runs the logging cancel listener.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);

                    progressDialog.setMessage(message);

                    progressDialog.show();
                }
            });
        }
    }

    /**
     * 显示弱提示toast
     * @param message 消息
     */
    public void showWeakToast(final String message) {
        // Logging happens on the calling thread before posting; the toast is placed a seventh of
        // the display height above the bottom, as in the activity version.
        if (getActivity() == null) return;
        logger.info("弱提示：" + message);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 弱提示
                View toastRoot = ((LayoutInflater) appController.getSystemService( Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.custom_toast, null);
                TextView toastInfo = toastRoot.findViewById(R.id.toast_message);
                toastInfo.setText(message);

                // getContext() is read when the runnable runs on the UI thread, not when
                // showWeakToast is called.
                Toast toast = new Toast(getContext());
                toast.setDuration(Toast.LENGTH_SHORT);     //Toast.LENGTH_SHORT显示时间很短  Toast.LENGTH_LONG时间比较长
                toast.setGravity(Gravity.BOTTOM, 0, ((WindowManager) appController.getSystemService(Context.WINDOW_SERVICE)).
                        getDefaultDisplay().getHeight() / 7);
                toast.setView(toastRoot);

                //显示自定义的toast信息
                toast.show();
            }
        });
    }

    /**
     * 显示自定义弹窗
     * @param message 消息
     */
    public void showDialogMessage(String message){
        // dialog is created in onCreate, so these need onCreate to have run; unlike the progress
        // helpers they neither check for a host activity nor post to the UI thread.
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void hideDialog(){
        dialog.dismiss();
    }
}
