/*
 * OkHttp callback for the forget-password screen's verification-code request. A network failure
 * toasts a failure text followed by the exception message. A response is parsed into a
 * StringEntity; code 200 sets the screen's isCounting flag, and the server's message is toasted
 * whatever the code.
 */
package app.business.goods.listener;

import com.blankj.utilcode.util.ToastUtils;

import com.syvodor.quickstores.business.view.ForgetPasswordActivity;
import com.syvodor.quickstores.network.entity.StringEntity;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ForgetPasswordCallback implements Callback {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtils.showShort(new StringBuilder("获取验证码失败，")
                .append(e.getMessage())
                .toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        StringEntity entity = new Gson().fromJson(response.body().string(), StringEntity.class);
        if (entity.code == 200) {
            activity.isCounting = true;
        }
        ToastUtils.showShort(entity.message);
    }
}
