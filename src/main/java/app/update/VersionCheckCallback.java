/*
 * Handles the version-check reply during splash startup. On success it parses a VersionEntity; if
 * the server reports a higher version code with a download URL, it shows an UpdateDialog on the UI
 * thread and stops. Every other outcome calls SplashActivity.scheduleStartup. On a network failure
 * it probes connectivity, first with a DNS lookup and then with a single ping, shows a toast only
 * if both fail, and then continues startup as well.
 */
package app.update;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.SplashActivity;
import com.syvodor.quickstores.network.entity.VersionEntity;
import com.google.gson.Gson;

import app.dialog.UpdateDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class VersionCheckCallback implements Callback {
    public final SplashActivity activity;

    public VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        Log.i("CheckVersion", "检查版本网络请求错误：" + e.getMessage());

        // domain is set to an empty literal, so the isEmpty check always picks the fallback host.
        String domain = "";

        if (TextUtils.isEmpty(domain)) {

            domain = "www.baidu.com";
        }

        InetAddress inetAddress = null;

        boolean success = false;
        try {
            // getByName either returns an address or throws, so success becomes true exactly when
            // the name resolves; this lookup blocks inside the callback.
            inetAddress = InetAddress.getByName(domain);
            if (inetAddress != null) {

                success = true;
            }
        } catch (UnknownHostException unknownHostException) {
            unknownHostException.printStackTrace();

        }

        /**验证Ping是否通**/
        if (!success) {

            // The ping runs only when the lookup failed. dns starts as null, so the fallback
            // address is always used.
            String dns = null;

            if (TextUtils.isEmpty(dns)) {

                dns = "223.5.5.5";
            }

            // ShellUtils runs one ping without root; only an exit result of 0 counts as reachable.
            boolean pingSuccess = ShellUtils.execCmd(String.format("ping -c 1 %s", dns), false).result == 0;

            if (pingSuccess) {

                success = true;
            }
        }

        /**判断完毕**/
        if (!success) {

            // The toast appears only when both checks fail; startup is scheduled either way.
            ToastUtils.showShort("请检查网络连接");
        }

        SplashActivity.scheduleStartup(this.activity);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is read once; an empty body still continues startup.
        String content = response.body().string();

        if (TextUtils.isEmpty(content)) {

            Log.i("CheckVersion", "检查版本失败：无返回值");

            SplashActivity.scheduleStartup(activity);
            return;
        }

        try {
            Gson gson = new Gson();

            VersionEntity entity = gson.fromJson(content, VersionEntity.class);

            if (entity.code == 200) {

                VersionEntity.VersionBean bean = entity.body;

                if (bean != null) {

                    // An update needs a positive server version code and a non-empty version name;
                    // anything else is logged as no new version.
                    if (bean.getVersionCode() > 0 && !TextUtils.isEmpty(bean.getVersionName())) {

                        int code = AppUtils.getAppVersionCode();

                        // The local value from AppUtils.getAppVersionCode() is compared against the
                        // server's version code; equal values mean no update.
                        boolean update = code < bean.getVersionCode();

                        // Example: a local code of 12 against a server code of 13 gives an update,
                        // while a local code of 13 or 14 against 13 does not.
                        if (update) {

                            String downloadUrl = bean.getDownloadUrl();

                            // A newer version without a download URL is handled like no update,
                            // and startup continues.
                            if (!TextUtils.isEmpty(downloadUrl)) {


                                // The dialog is built on the UI thread. The return that follows
                                // skips scheduleStartup, so startup does not continue from this
                                // callback while the dialog is offered.
                                this.activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        SplashActivity holderActivity = VersionCheckCallback.this.activity;
                                        // The URL and the updateInstall value are copied onto the
                                        // activity's fields before the dialog appears.
                                        holderActivity.downloadUrl = bean.getDownloadUrl();
                                        holderActivity.pendingState = bean.getUpdateInstall();
                                        String versionName = bean.getVersionName();
                                        holderActivity.updateDialog = new UpdateDialog(holderActivity, "检查更新",
                                                String.format("检查到新的版本%s，是否立即更新？", versionName));
                                        holderActivity.updateDialog.show();
                                        // The listener is attached after show(), so it is set only
                                        // once the dialog is already visible.
                                        holderActivity.updateDialog.listener = new UpdateDialogListener(holderActivity);
                                    }
                                });

                                return;
                            } else {

                                Log.i("CheckVersion", "检查版本失败：没有检查到新的版本");
                            }
                        } else {

                            Log.i("CheckVersion", "检查版本失败：没有检查到新的版本");
                        }

                    } else {

                        Log.i("CheckVersion", "检查版本失败：没有检查到新的版本");

                    }
                } else {
                    Log.i("CheckVersion", "检查版本失败：没有检查到新的版本");

                }
            } else {

                Log.i("CheckVersion", "检查版本失败：服务器返回失败代码");

            }

            // Every non-update path continues startup, a parse exception in the catch below too.
            SplashActivity.scheduleStartup(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("CheckVersion", "检查版本失败：服务器返回版本数据处理失败：" + e.getMessage());

            SplashActivity.scheduleStartup(activity);
        }
    }
}
