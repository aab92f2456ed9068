package app.dialog;

import android.view.View;

import app.update.UpdateDialogListener;

import com.syvodor.quickstores.SplashActivity;

/**
 * 更新按钮的点击监听器，隐藏按钮并显示下载进度
 */
public class UpdateProgressClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public UpdateProgressClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both the update and close buttons are hidden; SplashActivity shows them again when the
        // permission is refused or the download fails.
        dialog.updateButton.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.progressText.setVisibility(View.VISIBLE);
        dialog.closeButton.setVisibility(View.GONE);
        UpdateDialog.Listener listener = dialog.listener;
        if (listener != null) {
            // The download itself begins from the storage permission check in SplashActivity; with
            // no listener set, only the views change.
            SplashActivity.checkStoragePermission(((UpdateDialogListener) listener).activity);
        }
    }
}
