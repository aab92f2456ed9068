/*
 * OkHttp callback for the login screen's send-code request. On code 200 it sets isCounting and
 * toasts success. On a network failure or any other code, it re-enables the code button, restores
 * the button's primary color, and toasts either the error or the server's message.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.business.view.LoginActivity;
import com.syvodor.quickstores.network.entity.StringEntity;
import com.google.gson.Gson;
import com.kunminx.linkage.R;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class SendCodeCallback implements Callback {
    public final LoginActivity activity;

    public SendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls back on a background thread, so the button changes go through
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tvBtnCode.setEnabled(true);
                activity.tvBtnCode.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            }
        });
        // The exception message may be null, in which case the string concatenation shows the word
        // null.
        ToastUtils.showShort("获取验证码失败，" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        StringEntity entity = new Gson().fromJson(response.body().string(), StringEntity.class);
        if (entity.code == 200) {
            activity.isCounting = true;
            ToastUtils.showShort("发送成功！");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.tvBtnCode.setEnabled(true);
                    activity.tvBtnCode.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                }
            });
            ToastUtils.showShort(entity.message);
        }
    }
}
