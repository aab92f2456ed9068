/*
 * Handles the server's reply to an update check on the settings screen. Both the failure path and
 * the response path first dismiss the activity's progress dialog on the UI thread. An update is
 * offered only when the reply parses, has code 200, and carries a positive version code above the
 * installed one, a non-empty name and a download URL. Every other outcome, including exceptions,
 * shows the same no-new-version toast.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.business.view.SettingsActivity;
import com.syvodor.quickstores.network.entity.VersionEntity;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class VersionCheckCallback implements Callback {
    public final SettingsActivity activity;

    public VersionCheckCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls back on a worker thread, so the dialog dismissal is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog();
            }
        });
        ToastUtils.showShort("未检测到新的版本");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog();
            }
        });
        // The body can be read only once; an IOException here leaves this method before any toast
        // is shown.
        String resultText = response.body().string();
        if (TextUtils.isEmpty(resultText)) {
            ToastUtils.showShort("未检测到新的版本");
            return;
        }
        try {
            Gson gson = new Gson();
            VersionEntity entity = gson.fromJson(resultText, VersionEntity.class);
            if (entity.code != 200) {
                ToastUtils.showShort("未检测到新的版本");
                return;
            }
            VersionEntity.VersionBean version = entity.body;
            // For example, installed code 5 with server code 6, a name and a URL passes. A server
            // code of 5 or 0 fails and falls through to the toast.
            if (version != null && version.getVersionCode() > 0
                    && !TextUtils.isEmpty(version.getVersionName())
                    && AppUtils.getAppVersionCode() < version.getVersionCode()
                    && !TextUtils.isEmpty(version.getDownloadUrl())) {
                // Changes to activity state and dialog creation are posted to the UI thread
                // because this callback runs on a worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is stored on the activity before branching, so it is set
                        // whichever way the update proceeds.
                        activity.downloadUrl = version.getDownloadUrl();
                        // updateInstall 1 starts the download without asking. Any other value
                        // shows a non-cancelable dialog with confirm and cancel buttons.
                        if (version.getUpdateInstall() == 1) {
                            ToastUtils.showShort(String.format("检查到新的版本%s，开始下载更新",version.getVersionName()));
                            SettingsActivity.startDownload(activity);
                        } else {
                            new AlertDialog.Builder(activity).setCancelable(false).setTitle("检查更新")
                                    .setMessage(String.format("检查到新的版本%s，是否立即更新？", version.getVersionName()))
                                    .setPositiveButton("确定", new UpdateConfirmClickListener(activity))
                                    .setNegativeButton("取消", new UpdateCancelClickListener(activity)).show();
                        }
                    }
                });
            } else {
                ToastUtils.showShort("未检测到新的版本");
            }

        } catch (Exception e) {
            // Any exception from parsing or the checks ends here and is reported to the user as no
            // new version.
            e.printStackTrace();
            ToastUtils.showShort("未检测到新的版本");
        }
    }
}
