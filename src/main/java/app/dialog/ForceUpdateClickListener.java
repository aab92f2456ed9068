/*
 * Handles a tap on the update dialog's close icon. When the dialog has a listener, it reads the
 * splash activity from that listener and either shows a toast saying the update is required
 * (pendingState 1) or schedules the app's startup.
 */
package app.dialog;

import android.view.View;

import app.update.UpdateDialogListener;

import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.SplashActivity;

/**
 * 更新对话框关闭按钮的点击监听器，必须更新的版本不允许关闭
 */
public class ForceUpdateClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public ForceUpdateClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        UpdateDialog.Listener listener = dialog.listener;
        if (listener != null) {
            // The listener must be an UpdateDialogListener; any other Listener implementation
            // makes this cast throw ClassCastException.
            SplashActivity activity = ((UpdateDialogListener) listener).activity;
            if (activity.pendingState == 1) {
                ToastUtils.showShort("此版本为必须更新版本");
            } else {
                SplashActivity.scheduleStartup(activity);
            }
        }
    }
}
