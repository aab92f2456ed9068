/*
 * Startup screen that asks the version service for the latest version, then either moves on to
 * MainActivity after a one-second delay or drives an update dialog through a permission check, an
 * APK download and the hand-off to the system installer. The download path runs
 * checkStoragePermission, then startDownload, then the ProgressCallback methods start, update and
 * finally onFinish or onError. downloadUrl and updateDialog are read but never assigned in this
 * class, so both must be set before that path starts, because every progress callback dereferences
 * updateDialog. The callbacks may arrive off the main thread, so each one posts its view work with
 * runOnUiThread.
 */
package com.syvodor.quickstores;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.syvodor.quickstores.business.view.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.dialog.UpdateDialog;
import app.mvp.presenter.BasePresenter;
import app.net.HttpUtils;
import app.progress.ProgressCallback;
import app.update.ApkDownloadCallback;
import app.update.VersionCheckCallback;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页：检查版本，没有新版本或检查失败时进入首页；有新版本时弹出更新对话框，下载安装包并交给系统安装。
 */
public class SplashActivity extends BaseActivity implements ProgressCallback, EasyPermissions.PermissionCallbacks {

    /**
     * 1 为必须更新的版本，更新对话框不能关闭
     */
    public int pendingState;
    /**
     * Address the APK is fetched from; startDownload passes it to HttpUtils.get unchanged.
     */
    public String downloadUrl;
    public UpdateDialog updateDialog;
    /**
     * Created by startDownload and read again by onFinish to build the install URI, so onFinish
     * relies on startDownload having run first.
     */
    public File apkFile;

    /**
     * Checked as a pair: hasPermissions is true only when every entry is granted.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; this screen makes its requests through HttpUtils directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }

    @Override
    public void initView() {
        //检查版本，结果交给 VersionCheckCallback
        HttpUtils.getWithTag("https://service.example/api/general/version/info", null, new VersionCheckCallback(this));
    }

    /**
     * 稍后进入首页；可从任意线程调用
     */
    public static void scheduleStartup(SplashActivity activity) {
        // Posting to the main looper lets a caller on a network thread schedule the switch, and
        // the 1000 ms delay keeps the splash on screen for one second first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A back press during the delay finishes the activity, and this check then stops
                // MainActivity from opening anyway.
                if (activity.isFinishing()) return;
                // 可选更新被关闭时对话框还在显示，离开前关掉
                if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
                    activity.updateDialog.dismiss();
                }
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                activity.finish();
            }
        }, 1000);
    }

    /**
     * 有存储权限时开始下载，否则先申请
     */
    public static void checkStoragePermission(SplashActivity activity) {
        // With either permission missing, the system dialog is shown instead, and its outcome
        // comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startDownload();
        } else {
            // Request code 1 tags this request; onPermissionsGranted and onPermissionsDenied do
            // not look at it.
            EasyPermissions.requestPermissions(activity, "需要存储权限以下载新版本", 1, STORAGE_PERMISSIONS);
        }
    }

    public final void startDownload() {
        // Fixed name in the app's internal files directory, so every download targets the same
        // path.
        apkFile = new File(getFilesDir(), "update.apk");
        // Resets the bar and label to 0% before the request goes out.
        start();
        HttpUtils.get(downloadUrl, new ApkDownloadCallback(apkFile, this));
    }

    /**
     * 下载失败或没有权限时恢复对话框的按钮，可重试或关闭
     */
    public final void resetUpdateDialog() {
        updateDialog.progressBar.setVisibility(View.GONE);
        updateDialog.progressText.setVisibility(View.GONE);
        updateDialog.updateButton.setVisibility(View.VISIBLE);
        updateDialog.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void start() {
        runOnUiThread(() -> {
            updateDialog.progressBar.setProgress(0);
            updateDialog.progressText.setText("0%");
        });
    }

    @Override
    public void update(int read) {
        runOnUiThread(() -> {
            // One value drives both the bar and the label, so it is treated as a percentage: 37
            // puts the bar at 37 and shows 37%.
            updateDialog.progressBar.setProgress(read);
            updateDialog.progressText.setText(read + "%");
        });
    }

    @Override
    public void onFinish() {
        runOnUiThread(() -> {
            //交给系统安装
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI, and NEW_TASK starts it in a
            // task of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onError() {
        runOnUiThread(() -> {
            ToastUtils.showShort("下载失败，请重试");
            resetUpdateDialog();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The granted list may hold only one of the two permissions, so both are checked again
        // before the download starts.
        if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
            startDownload();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort("未获得存储权限，无法下载新版本");
        // No download is attempted here; the user can tap update again to repeat the permission
        // request.
        resetUpdateDialog();
    }
}
