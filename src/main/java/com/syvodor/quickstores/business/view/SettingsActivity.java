/*
 * Runs the settings screen. On start it styles a white title bar and shows the combined size of
 * the app's internal and external cache directories. Every bound tap lands in onViewClicked, which
 * does one of four things: closes the screen, clears the cache, starts a version request whose
 * callback gets this activity, or asks for confirmation before logging out. Cache clearing runs on
 * a worker thread, and the size is then refreshed on the UI thread. The static helpers take the
 * activity as a parameter. startDownload reads the public downloadUrl field, so that field must
 * hold a URL before it is called.
 */
package com.syvodor.quickstores.business.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvodor.quickstores.R;

import app.base.BaseActivity;
import app.business.goods.listener.SettingsDialogListener;
import app.business.goods.listener.SettingsLogoutListener;
import app.business.goods.listener.VersionCheckCallback;
import app.image.CacheClearTask;
import app.image.FileSizeUtils;
import app.mvp.presenter.BasePresenter;
import app.net.HttpUtils;
import app.util.ActivityUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 设置：清除缓存、检查更新、退出登录
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;

    /**
     * 检查更新得到的安装包地址
     */
    public String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        tvTitle.setText("设置");
        showCacheSize();
    }

    /**
     * 缓存大小：内部和外部缓存目录之和
     */
    public void showCacheSize() {
        // If a directory walk throws, the shown size is whatever was summed before the failure.
        // That is 0 if the internal walk fails, or the internal size alone if the external one
        // fails. For example, 3 MB internal with a null external cache dir shows the formatted 3
        // MB.
        long size = 0;
        try {
            size = FileSizeUtils.INSTANCE.getDirSize(getCacheDir());
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null) {
                size += FileSizeUtils.INSTANCE.getDirSize(externalCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(FileSizeUtils.formatFileSize(size));
    }

    @OnClick({R.id.iv_left, R.id.rl_clear_cache, R.id.rl_check_update, R.id.tv_btn_logout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.rl_clear_cache) {
            showLoading();
            final CacheClearTask task = new CacheClearTask(FileSizeUtils.INSTANCE, this);
            // 清除磁盘缓存不能在主线程进行
            new Thread(() -> {
                task.run();
                // Dismissing the loading dialog, re-reading the size and toasting all touch views,
                // so they are posted back to the UI thread only after task.run() returns; the size
                // shown is therefore the one after clearing.
                runOnUiThread(() -> {
                    dismissDialog();
                    showCacheSize();
                    ToastUtils.showShort("缓存已清除");
                });
            }).start();
        } else if (id == R.id.rl_check_update) {
            showLoading();
            // Nothing in this method dismisses the loading shown above; the request's callback is
            // handed this activity.
            HttpUtils.get("https://service.example/api/general/version/info", new VersionCheckCallback(this));
        } else if (id == R.id.tv_btn_logout) {
            new AlertDialog.Builder(this).setTitle("退出登录").setMessage("确定要退出登录吗？")
                    .setPositiveButton("确定", new SettingsLogoutListener(this))
                    .setNegativeButton("取消", new SettingsDialogListener(this)).show();
        }
    }

    /**
     * 退出登录：清除用户信息并回到登录页
     */
    public static void logout(Activity activity) {
        ActivityUtil.reLogin(activity);
    }

    /**
     * 交给系统下载新版本安装包
     */
    public static void startDownload(SettingsActivity activity) {
        // Enqueues one download of downloadUrl into the app's external files Downloads directory
        // as update.apk, with a notification that stays after completion; the returned download id
        // is not kept.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.downloadUrl))
                .setTitle(activity.getString(R.string.app_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter and no subscribed tags are supplied for this screen.
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }
}
